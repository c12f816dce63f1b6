/*
 * Exposes a captured frame's format, size, planes and image info.
 */
package camera;

import app.ui.MultiEventHandler;

// CameraX's ImageProxy.
public interface CameraImage {
    int getFormat();

    MultiEventHandler[] getPlanes();

    int getHeight();

    int getWidth();

    CameraImageInfo getImageInfo();
}
