package camera;

import android.hardware.camera2.CaptureResult;

// A camera2 capture result (CameraX Camera2CameraCaptureResult).
public final class CaptureResultWrapper {
    /**
     * Mutable, and null until a result is assigned.
     */
    public CaptureResult captureResult;
}
