/*
 * Gives androidx AppCompatResources the second name DrawableResources, with identical members.
 */
package compatdrawables

typealias DrawableResources = androidx.appcompat.content.res.AppCompatResources
