// Stands in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker 0.0.15, not served): a colour wheel picked by touch.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import renderers.ColorRenderer;
import sliders.AlphaSlider;
import sliders.LightnessSlider;
import swatches.ColorSwatch;

import java.util.ArrayList;

/**
 * Only the change listener hears of a touch, and it hears of every action; the selection listeners
 * in listeners are never called, unlike the library, which calls each of them with the selected
 * colour when the finger lifts.
 */
public class ColorPickerView extends View {
    public int density;
    public float selectorRadius, selectorStroke;
    public Integer[] presets;
    public int selectedIndex;
    public Paint wheelPaint, selectorPaint, centerPaint;
    public ArrayList listeners;
    public ArrayList<ColorSwatch> swatches;
    public ColorChangeListener changeListener;
    public int initialColor, initialAlpha;
    public int wheelStyleRes, sliderStyleRes;
    public ColorRenderer renderer;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public boolean showBorder;
    public float wheelRadius;
    public float hue, saturation, lightness = 1f, alphaValue = 1f;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
        rebuild();
    }

    public void setDensity(int density) {
        this.density = density;
        rebuild();
    }

    private void rebuild() {
        if (renderer != null && getWidth() > 0) {
            renderer.build(this);
        }
        invalidate();
    }

    public void setSelectedColor(int color, boolean notify) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alphaValue = Color.alpha(color) / 255f;
        if (notify) {
            changeListener.onColorChanged(getSelectedColor());
        }
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        invalidate();
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alphaValue * 255), new float[]{hue, saturation, lightness});
    }

    /** The presets, with the selected slot holding the selected colour. */
    public Integer[] getAllColors() {
        Integer[] colors = presets.clone();
        colors[selectedIndex] = getSelectedColor();
        return colors;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // As tall as it is wide, unless the height is fixed or smaller.
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        rebuild();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ColorSwatch nearest = null;
        float best = Float.MAX_VALUE;
        for (ColorSwatch swatch : swatches) {
            float dx = event.getX() - swatch.x, dy = event.getY() - swatch.y;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = swatch;
            }
        }
        if (nearest != null) {
            float[] hsv = new float[3];
            Color.colorToHSV(nearest.color, hsv);
            hue = hsv[0];
            saturation = hsv[1];
            changeListener.onColorChanged(getSelectedColor());
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] hsv = new float[3];
        for (ColorSwatch swatch : swatches) {
            Color.colorToHSV(swatch.color, hsv);
            hsv[2] = lightness;
            wheelPaint.setColor(Color.HSVToColor(hsv));
            canvas.drawCircle(swatch.x, swatch.y, swatch.radius, wheelPaint);
        }
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        float scale = getResources().getDisplayMetrics().density;
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(2 * selectorStroke * scale);
        if (showBorder) {
            selectorPaint.setColor(0xFF9E9E9E);
            canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) - scale, selectorPaint);
        }
        double angle = Math.toRadians(hue);
        float x = centerX + (float) (saturation * wheelRadius * Math.cos(angle));
        float y = centerY - (float) (saturation * wheelRadius * Math.sin(angle));
        float radius = 10 * selectorRadius * scale;
        centerPaint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, radius, centerPaint);
        selectorPaint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, radius, selectorPaint);
    }
}
