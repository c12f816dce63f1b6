// Stands in for the styleable attribute array of the QuadFlask colour picker (colorpicker 0.0.15, not served); no attribute is set.
package colorpicker;

public final class ColorPickerStyleable {
    public static final int[] ATTRS = new int[13];
}
