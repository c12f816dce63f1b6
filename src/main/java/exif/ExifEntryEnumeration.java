/*
 * Enumerates the builder's tag-group maps in order. Each call returns a fresh HashMap copy, so
 * changing a returned map does not change the builder.
 */
package exif;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

// CameraX's enumeration over copies of the builder's tag groups.
public final class ExifEntryEnumeration implements Enumeration {
    public final ExifBuilder builder;
    public int index;

    public ExifEntryEnumeration(ExifBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean hasMoreElements() {
        // The size is read on every call; with the four groups the builder makes, four elements
        // are returned.
        return index < builder.attributes.size();
    }

    @Override
    public Object nextElement() {
        return new HashMap((Map) builder.attributes.get(index++));
    }
}
