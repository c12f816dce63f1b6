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

/**
 * Dispatches clicks on security settings rows by actionIndex; any index above 5 opens security
 * questions.
 */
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
                // Six lock timeout choices, in the order shown in the dialog.
                String[] values = new String[6];
                values[0] = activity.getResources().getString(R.string.time_immediate);
                String value2 = activity.getResources().getString(R.string.time_30_sec);
                String value3 = activity.getResources().getString(R.string.time_1_min);
                String value4 = activity.getResources().getString(R.string.time_5_min);
                String value5 = activity.getResources().getString(R.string.time_10_min);
                String value6 = activity.getResources().getString(R.string.time_30_min);
                String text2 = values[1] = value2;
                String text3 = values[2] = value3;
                String text4 = values[3] = value4;
                values[4] = value5;
                values[5] = value6;
                // The listener gets the full array and the individual labels for choices 2 to 6.
                RelockOptionListener listener = new RelockOptionListener(activity, values, text2, text3, text4, value5, value6);

                DialogParams controller = (DialogParams) builder.params;
                controller.items = values;
                controller.itemsListener = listener;

                String relativeValue = activity.getResources().getString(R.string.ok);
                // OK only closes the dialog; the choice is handled by the item listener.
                DialogDismissListener okListener = new DialogDismissListener(0);
                controller.positiveButtonText = relativeValue;
                controller.positiveButtonListener = okListener;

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
                // The value 2 selects PIN creation and 1 selects pattern creation, following the
                // current mode.
                if (activity.unlockMode.equals("pin_code_key")) {
                    intent.putExtra("create_type_key", 2);
                } else {
                    intent.putExtra("create_type_key", 1);
                }
                activity.startActivity(intent);
                break;
            default:
                activity.startActivity(new Intent(activity, CreateSecurityQuestionsActivity.class));
        }
    }
}
