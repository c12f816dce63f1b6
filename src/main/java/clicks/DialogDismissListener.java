package clicks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.CreateNewPatternActivity;
import com.app.protector.locker.free.activities.ForgotPasswordActivity;
import com.app.protector.locker.free.activities.IntrudersActivity;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import dialogs.PermissionDialog;

/**
 * Click handler whose target and work depend on kind: 4 checks the security answer, 5 closes the
 * intruders screen, 6 continues from the permissions screen, 7 runs the permission dialog's action.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                // A right answer lets the user set a new lock of the current type.
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                AppSettingsStore store = AppSettingsStore.getInstance(activity);
                // Both sides are trimmed and case is ignored, so " Paris " matches "paris".
                if (activity.answerInput.getText().toString().trim().equalsIgnoreCase(store.getString("security_answer").trim())) {
                    Intent intent = new Intent(activity, CreateNewPatternActivity.class);
                    // pin_code_key maps to 2; any other mode maps to 1.
                    intent.putExtra("create_type_key", store.getString("current_unlock_mode").equals("pin_code_key") ? 2 : 1);
                    intent.putExtra("should_main_activity_key", true);
                    activity.startActivity(intent);
                    // Finished so that back does not return to the question.
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.wrong_answer, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 5:
                ((IntrudersActivity) target).finish();
                return;
            case 6: {
                // Full alpha means every shown permission row is granted.
                PermissionsActivity activity = (PermissionsActivity) target;
                // This is an exact float compare, so any other alpha, such as 0.5, keeps the user
                // here.
                if (activity.cardView.getAlpha() == 1.0f) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes
                    // whatever sits above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.grant_all_permissions, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Kind 7 and any other kind land here.
            default:
                // Read at click time: the action is set after this listener.
                ((PermissionDialog) target).actionListener.run();
        }
    }
}
