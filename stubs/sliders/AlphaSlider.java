// Stands in for com.flask.colorpicker.slider.AlphaSlider (QuadFlask colorpicker 0.0.15, not served).
package sliders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class AlphaSlider extends ColorSlider {
    public Paint clearPaint;

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int colorAt(float value) {
        return (color & 0xFFFFFF) | (Math.round(value * 255) << 24);
    }

    @Override
    protected void apply(float value) {
        picker.setAlphaValue(value);
    }

    @Override
    protected void drawIndicator(Canvas canvas, float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, clearPaint);
        indicatorPaint.setColor(colorAt(value));
        canvas.drawCircle(x, y, radius * 0.75f, indicatorPaint);
    }
}
