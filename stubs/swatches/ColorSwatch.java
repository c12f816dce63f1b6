// Stands in for a colour cell of com.flask.colorpicker's wheel (QuadFlask colorpicker 0.0.15, not served).
package swatches;

public class ColorSwatch {
    public float x, y, radius;
    public int color;
}
