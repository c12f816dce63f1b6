// Stands in for com.flask.colorpicker.builder.ColorPickerDialogBuilder's state (QuadFlask colorpicker 0.0.15, not served).
package colordialog;

import colorpicker.ColorPickerView;
import sliders.AlphaSlider;
import sliders.LightnessSlider;

public class ColorDialogBuilder {
    public boolean hasAlpha;
    public ColorPickerView picker;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
}
