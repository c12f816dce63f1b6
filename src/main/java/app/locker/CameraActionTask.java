/*
 * Runs one of two camera steps for a CameraHolder, chosen by action. Action 0 finds the first
 * front-facing camera, opens it into the holder's camera field and starts a preview on an
 * off-screen SurfaceTexture. Any other action takes a picture with that stored camera and hands
 * the JPEG to PhotoSaver. The capture step does nothing while no camera is stored, so action 0
 * must run first.
 */
package app.locker;

import app.media.CameraHolder;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

public final class CameraActionTask implements Runnable
{
  public final CameraHolder owner;
  public final int action;

  public CameraActionTask(CameraHolder owner, int action)
  {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    switch (this.action) {
      case 0: {
        try {
          Camera.CameraInfo cameraInfo;
          int numberOfCameras = Camera.getNumberOfCameras();
          int i = 0;
          // The loop leaves i at the matching index, or sets it to -1 once every camera was
          // checked without a front-facing one; facing 1 is CAMERA_FACING_FRONT.
          while (true) {
            if (i < numberOfCameras) {
              cameraInfo = new Camera.CameraInfo();
              Camera.getCameraInfo(i, cameraInfo);
              if (cameraInfo.facing == 1) {
                Log.d("b", "Camera found");
                break;
              }
            } else {
              i = -1;
              break;
            }
            i++;
          }
          if (i < 0) {
            Log.d("b", "No front facing camera found");
            return;
          }
          this.owner.camera = Camera.open(i);
          cameraInfo = new Camera.CameraInfo();
          Camera.getCameraInfo(i, cameraInfo);
          // Adding 360 before the modulo keeps the value in 0..359, e.g. 270 stays 270.
          int orientation = (cameraInfo.orientation + 360) % 360;
          Camera.Parameters parameters = ((Camera) this.owner.camera).getParameters();
          // The rotation parameter goes into the JPEG output only; the preview itself is never
          // shown.
          parameters.setRotation(orientation);
          ((Camera) this.owner.camera).setParameters(parameters);
          ((Camera) this.owner.camera).setPreviewTexture(new SurfaceTexture(0));
          ((Camera) this.owner.camera).startPreview();
          return;
        } catch (Exception e) {
          Log.d("b","Camera exception: " + e.getMessage());
          return;
        }
      }
      default: {
        try {
          Camera camera = (Camera) this.owner.camera;
          if (camera != null) 
            camera.takePicture(null, null, new PhotoSaver(this.owner));
        } catch (Exception e) {
          Log.d("b", "Exception when take photo: " + e.getMessage());
        }
      }
    }
  }
}
