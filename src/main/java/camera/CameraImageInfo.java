package camera;

import exif.ExifBuilder;

// CameraX's ImageInfo: writes its own tags into the EXIF builder.
public interface CameraImageInfo {
    /**
     * Adds this image's tags to the given builder rather than returning them.
     */
    void applyTo(ExifBuilder exifBuilder);
}
