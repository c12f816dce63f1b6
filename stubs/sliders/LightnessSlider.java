// Stands in for com.flask.colorpicker.slider.LightnessSlider (QuadFlask colorpicker 0.0.15, not served).
package sliders;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends ColorSlider {
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int colorAt(float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void apply(float value) {
        picker.setLightness(value);
    }
}
