/*
 * Collects EXIF tags as string values in four tag-group maps created up front. setAttribute and
 * addDefault write only into the first map of the list they are given. setOrientation and
 * setRotation store the value under the Orientation tag.
 */
package exif;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// CameraX's ExifData.Builder, reduced: the four tag groups, every tag kept in the first.
public final class ExifBuilder {
    public static Object tagGroups;
    public final ByteOrder byteOrder;
    public final ArrayList attributes = new ArrayList();

    public ExifBuilder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
        // Making exactly four maps ensures get(0) in the setters succeeds on this builder's own
        // list.
        for (int i = 0; i < 4; i++) {
            attributes.add(new HashMap());
        }
    }

    public void setAttribute(String tag, String value, ArrayList groups) {
        ((Map) groups.get(0)).put(tag, value);
    }

    public void setRotation(int rotation) {
        setAttribute("Orientation", String.valueOf(rotation), attributes);
    }

    public void setOrientation(int orientation) {
        setRotation(orientation);
    }

    /**
     * putIfAbsent keeps any existing value, so setRotation(90) followed by
     * addDefault("Orientation", "1") leaves "90".
     */
    public void addDefault(String tag, String value, ArrayList groups) {
        ((Map) groups.get(0)).putIfAbsent(tag, value);
    }
}
