/*
 * Once the dialog is shown, sets the text of its positive, negative and neutral buttons to one
 * color resource from the activity.
 */
package app.locker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener
{
  public final Activity activity;
  public final AlertDialog dialog;

  public DialogButtonColorizer(AlertDialog dialog, Activity activity)
  {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface)
  {
    // Buttons exist only after the dialog is shown, hence onShow; -1, -2 and -3 are
    // BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL.
    this.dialog.getButton(-1).setTextColor(activity.getResources().getColor(2131100472));
    this.dialog. getButton(-2).setTextColor(activity.getResources().getColor(2131100472));
    this.dialog.getButton(-3).setTextColor(activity.getResources().getColor(2131100472));
  }
}
