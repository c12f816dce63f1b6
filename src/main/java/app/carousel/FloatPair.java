/*
 * Mutable holder for two float values, x and y, in public fields.
 */
package app.carousel;

public final class FloatPair{
    public float x;
    public float y;

    public FloatPair() {
    }
}
