/*
 * Gives ResourcesCompat.FontCallback the alias FontCallback; it is the same type, so
 * implementations are interchangeable.
 */
package compatwidget

typealias FontCallback = androidx.core.content.res.ResourcesCompat.FontCallback
