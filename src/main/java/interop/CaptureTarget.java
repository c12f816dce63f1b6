package interop;

// The target class CaptureRequestBuilder mode 1 records (CameraX use case).
public final class CaptureTarget {
}
