// Stands in for the internal colour change listener of com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker 0.0.15, not served).
package colorpicker;

public class ColorChangeListener {
    public final ColorPickerView view;
    public final int kind;

    public ColorChangeListener(ColorPickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /** Kind 0: shows the view's new colour on its sliders. */
    public void onColorChanged(int color) {
        if (view.lightnessSlider != null) {
            view.lightnessSlider.setColor(color);
        }
        if (view.alphaSlider != null) {
            view.alphaSlider.setColor(color);
        }
    }
}
