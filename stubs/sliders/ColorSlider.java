// Stands in for the slider base of the QuadFlask colour picker (colorpicker 0.0.15, not served): a bar whose value is set by touch.
package sliders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorPickerView;

public abstract class ColorSlider extends View {
    public Paint barPaint, checkerPaint, indicatorPaint;
    public Paint borderPaint = new Paint();
    public ColorPickerView picker;
    public int color = -1;
    public float value = 1f;
    public boolean showBorder;

    public ColorSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The slider position (0..1) that shows the colour. */
    protected abstract float valueOf(int color);

    /** The bar's colour at a position (0..1). */
    protected abstract int colorAt(float value);

    /** Passes a new position to the picker. */
    protected abstract void apply(float value);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        apply(value);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        int layer = canvas.saveLayer(0, 0, width, height, null);
        checkerPaint.setColor(0xFFCCCCCC);
        canvas.drawRect(0, 0, width, height, checkerPaint);
        barPaint.setShader(new LinearGradient(0, 0, width, 0, colorAt(0f), colorAt(1f), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, barPaint);
        drawIndicator(canvas, value * width, height / 2f, height / 3f);
        canvas.restoreToCount(layer);
        if (showBorder) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xFF9E9E9E);
            canvas.drawRect(0, 0, width, height, borderPaint);
        }
    }

    protected void drawIndicator(Canvas canvas, float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, indicatorPaint);
    }
}
