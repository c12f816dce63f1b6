// Stands in for the wheel renderer factory of the QuadFlask colour picker (colorpicker 0.0.15, not served).
package rendering;

import renderers.ColorRenderer;

public final class RendererFactory {
    /** 1 = flower wheel (cells grow outwards), 2 = circle wheel (cells of one size). */
    public static ColorRenderer create(int kind) {
        return new ColorRenderer(kind);
    }
}
