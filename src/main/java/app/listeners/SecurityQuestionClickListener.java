/*
 * Handles the security question screen's two buttons, chosen by mode. Mode 0 saves the selected
 * question index and the typed answer when the save card is fully opaque. If shouldOpenMain is
 * set, it then opens the permissions or main screen, and it finishes the screen either way. When
 * the card is not opaque it shows a short toast instead. Other modes open a confirmation dialog
 * whose confirm button is a mode 0 DialogClickListener, which stores skip as the answer.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.support.DialogParams;
import app.ui.AlertDialogBuilder;
import app.util.PermissionHelper;

import com.app.protector.locker.free.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

// mode 0 saves the question and answer, other values ask whether to skip
public final class SecurityQuestionClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateSecurityQuestionsActivity activity;

    public SecurityQuestionClickListener(final CreateSecurityQuestionsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final CreateSecurityQuestionsActivity activity = this.activity;
        switch (this.mode) {
            case 0 : {
                Log.d("RREE2", String.valueOf(activity.questionSpinner.getSelectedItemPosition()));
                // the save button is only fully opaque once an answer can be saved
                if (activity.saveCard.getAlpha() == 1.0) {
                    final AppSettingsStore store = AppSettingsStore.getInstance(activity);
                    // Stored as the spinner position, such as 2 for the third question, so the
                    // meaning depends on the spinner's item order.
                    final int selectedItemPosition = activity.questionSpinner.getSelectedItemPosition();
                    // The question index is written through the store's raw preferences, while the
                    // answer goes through putString. apply() queues the write without blocking.
                    final SharedPreferences.Editor editor = store.prefs.edit();
                    editor.putInt("security_question", selectedItemPosition);
                    editor.apply();
                    AppSettingsStore.getInstance(activity)
                        .putString("security_answer", activity.answerInput.getText().toString());
                    // When shouldOpenMain is false the screen only finishes and returns to
                    // whatever opened it.
                    if (activity.shouldOpenMain) {
                        final Intent intent = new Intent(activity, MainActivity.class);
                        // Permissions take priority: the main screen opens only when
                        // hasPermissions returns true.
                        activity.startActivity(!PermissionHelper.hasPermissions(activity) ? new Intent(
                            activity,
                            PermissionsActivity.class
                        ) : intent);
                    }
                    activity.finish();
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT. Nothing is saved on this branch.
                    Toast.makeText(activity, 2131755118, 0).show();
                }
                return;
            }
            default : {
                final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                final DialogParams params = (DialogParams) builder.params;
                params.title = null;
                params.message = activity.getString(2131755328);
                builder.setNegativeButton(2131755269, null);
                // The confirm button reuses DialogClickListener's mode 0, so the skip-and-leave
                // logic lives in one place.
                builder.setPositiveButton(2131755375, new DialogClickListener(activity, 0));
                // iconId is set after the buttons but before show(), so the dialog is still built
                // with the icon.
                params.iconId = 2131231029;
                builder.show();
            }
        }
    }
}
