/*
 * Takes the captured JPEG bytes, notifies the holder and writes the bytes to a time-named file in
 * the app's private files directory. It then appends the file's path to the saved_photo_key list
 * in settings.
 */
package app.locker;

import app.media.CameraHolder;
import text.FileNames;

import android.content.Context;
import android.hardware.Camera;
import android.text.format.DateFormat;
import android.util.Log;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public final class PhotoSaver implements Camera.PictureCallback
{
  public final CameraHolder owner;

  public PhotoSaver(CameraHolder owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onPictureTaken(byte[] bytes, Camera camera)
  {
    // The holder is notified before any file work, so it hears of the capture even if saving
    // fails.
    owner.onPictureCaptured();
    // Names have one-second precision, so two captures in the same second write to the same file,
    // and the later one replaces the earlier.
    String fileName = DateFormat.format("dd_MM_yyyy_HH_mm_ss", new Date()).toString();
    fileName = FileNames.join(fileName, ".jpg");
    Context context = (Context) owner.context;
    File file = new File(context.getFilesDir(), fileName);
    try (OutputStream outputStream = new FileOutputStream(file)) 
    {
        outputStream.write(bytes);
        // The path is stored and listed only after the write succeeds; an IOException skips both
        // and is only logged.
        owner.photoPath = file.getAbsolutePath();
        AppSettingsStore.getInstance(context).appendToList("saved_photo_key", (String) owner.photoPath);
        Log.d("b", "Intruders photo path: " + (String) owner.photoPath);
    } 
    catch (IOException e) 
    {
      Log.e("b","Exception occurred while saving picture to external storage ", e);
    }
  }
}
