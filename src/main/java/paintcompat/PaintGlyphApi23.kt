/*
 * Lets code here name androidx PaintCompat as PaintGlyphApi23; it is the same class, with no
 * wrapper.
 */
package paintcompat

typealias PaintGlyphApi23 = androidx.core.graphics.PaintCompat
