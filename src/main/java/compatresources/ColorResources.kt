/*
 * Gives androidx AppCompatResources the second name ColorResources; its members are unchanged.
 */
package compatresources

typealias ColorResources = androidx.appcompat.content.res.AppCompatResources
