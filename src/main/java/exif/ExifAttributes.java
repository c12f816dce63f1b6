package exif;

import java.nio.ByteOrder;
import java.util.ArrayList;

// CameraX's ExifData: byte order and the tag groups.
public final class ExifAttributes {
    /**
     * Static, so one array is shared by every instance; it starts empty.
     */
    public static ExifTagDef[] defaultTags = new ExifTagDef[0];
    public final ByteOrder byteOrder;
    public final ArrayList groups;

    public ExifAttributes(ByteOrder byteOrder, ArrayList groups) {
        this.byteOrder = byteOrder;
        this.groups = groups;
    }
}
