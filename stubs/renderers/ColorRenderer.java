// Stands in for the wheel renderer of the QuadFlask colour picker (colorpicker 0.0.15, not served): lays out the wheel's cells.
package renderers;

import android.graphics.Color;

import colorpicker.ColorPickerView;
import swatches.ColorSwatch;

public class ColorRenderer {
    public final int kind;

    public ColorRenderer(int kind) {
        this.kind = kind;
    }

    /** Fills the view's swatches with rings of cells: hue by angle, saturation by ring, at full lightness. */
    public void build(ColorPickerView view) {
        view.swatches.clear();
        int rings = Math.max(2, view.density);
        float step = Math.min(view.getWidth(), view.getHeight()) / 2f / rings;
        view.wheelRadius = (rings - 1) * step;
        float centerX = view.getWidth() / 2f, centerY = view.getHeight() / 2f;
        for (int ring = 0; ring < rings; ring++) {
            float saturation = ring / (float) (rings - 1);
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count + (ring % 2) * Math.PI / count;
                ColorSwatch swatch = new ColorSwatch();
                swatch.x = centerX + (float) (ring * step * Math.cos(angle));
                swatch.y = centerY - (float) (ring * step * Math.sin(angle));
                swatch.radius = kind == 1 ? step * (0.25f + 0.35f * saturation) : step * 0.45f;
                swatch.color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), saturation, 1f});
                view.swatches.add(swatch);
            }
        }
    }
}
