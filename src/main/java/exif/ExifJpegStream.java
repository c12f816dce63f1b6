/*
 * An OutputStream that forwards each byte, unchanged, to the wrapped stream and keeps the given
 * ExifAttributes alongside it.
 */
package exif;

import java.io.IOException;
import java.io.OutputStream;

// CameraX's ExifOutputStream, reduced: passes the JPEG bytes through.
public final class ExifJpegStream extends OutputStream {
    public static Object defaultTag;
    public final OutputStream out;
    public final ExifAttributes exif;

    public ExifJpegStream(OutputStream out, ExifAttributes exif) {
        this.out = out;
        this.exif = exif;
    }

    @Override
    public void write(int b) throws IOException {
        // Array writes use OutputStream's default write(byte[]), which calls this method once per
        // byte.
        out.write(b);
    }
}
