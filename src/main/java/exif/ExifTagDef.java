package exif;

// CameraX's ExifTag.
public final class ExifTagDef {
}
