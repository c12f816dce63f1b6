/*
 * Dispatches taps on the security settings screen by action index. The actions are opening the
 * intruders list, choosing a relock delay, closing the screen, starting unlock creation in mode 1
 * or 2, changing the current PIN or pattern, and editing security questions. The relock choice is
 * an alert dialog whose list items go to RelockOptionListener and whose OK button gets a
 * DialogDismissListener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.CreateNewPatternActivity;
import com.app.protector.locker.free.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.free.activities.IntrudersActivity;
import com.app.protector.locker.free.activities.SecuritySettingsActivity;

import app.ui.AlertDialogBuilder;
import app.support.DialogParams;

public final class SecurityItemClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final SecuritySettingsActivity activity;

    public SecurityItemClickListener(SecuritySettingsActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SecuritySettingsActivity activity = this.activity;
        switch (actionIndex) {
            case 0:
                activity.startActivity(new Intent(activity, IntrudersActivity.class));
                break;
            case 1:
                AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.App_AlertDialogTheme);
                // Six choices in fixed order, immediate first. The position the user picks in the
                // dialog indexes into this same array.
                String[] values = new String[6];
                values[0] = activity.getResources().getString(R.string.time_immediate);
                String label30Sec = activity.getResources().getString(R.string.time_30_sec);
                String label1Min = activity.getResources().getString(R.string.time_1_min);
                String label5Min = activity.getResources().getString(R.string.time_5_min);
                String label10Min = activity.getResources().getString(R.string.time_10_min);
                String label30Min = activity.getResources().getString(R.string.time_30_min);
                values[1] = label30Sec;
                values[2] = label1Min;
                values[3] = label5Min;
                values[4] = label10Min;
                values[5] = label30Min;
                // RelockOptionListener receives the full array plus the five non-immediate labels
                // separately.
                RelockOptionListener listener = new RelockOptionListener(activity, values, label30Sec, label1Min, label5Min, label10Min, label30Min);

                // Items and the OK button are written straight into the builder's params, so they
                // must be in place before create() builds the dialog.
                DialogParams params = builder.params;
                params.items = values;
                params.itemsListener = listener;

                String okText = activity.getResources().getString(R.string.ok);
                DialogDismissListener okListener = new DialogDismissListener(0);
                params.positiveButtonText = okText;
                params.positiveButtonListener = okListener;

                builder.create().show();
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                activity.openCreateUnlock(1);
                break;
            case 4:
                activity.openCreateUnlock(2);
                break;
            case 5:
                Intent intent = new Intent(activity, CreateNewPatternActivity.class);
                // create_type_key is 2 when the current unlock mode is pin_code_key and 1 for any
                // other mode. The creation screen therefore opens for the method already in use.
                if (activity.unlockMode.equals("pin_code_key")) {
                    intent.putExtra("create_type_key", 2);
                } else {
                    intent.putExtra("create_type_key", 1);
                }
                activity.startActivity(intent);
                break;
            default:
                // Every index above 5 ends up here.
                activity.startActivity(new Intent(activity, CreateSecurityQuestionsActivity.class));
        }
    }
}
