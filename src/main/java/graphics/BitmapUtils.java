package graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public abstract class BitmapUtils {
    /**
     * Returns a copy of the bitmap turned clockwise by the given degrees.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees, width and height swap; true filters the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
