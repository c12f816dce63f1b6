/*
 * Dialog button handler that finishes the activity whichever button was pressed. Mode 0 first
 * stores should_show_dialog as false, so the setting is saved before the activity closes. Every
 * other mode only finishes.
 */
package app.locker;

import android.app.Activity;
import android.content.DialogInterface;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
  public final int mode;
  public final Activity activity;

  public ExitDialogClickListener(Activity activity, int mode)
  {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (this.mode)
    {
      case 0:
        Activity activity = this.activity;
        AppSettingsStore.getInstance(activity).putBoolean("should_show_dialog", false);
        activity.finish();
        break;

      default:
        this.activity.finish();
        break;
    }
  }
}
