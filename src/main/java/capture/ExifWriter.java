package capture;

import exif.ExifBuilder;

// Adds a capture result's metadata to the exif data being built.
public interface ExifWriter {
    /**
     * Writes into the given builder; nothing is returned.
     */
    void addCaptureMetadata(ExifBuilder builder);
}
