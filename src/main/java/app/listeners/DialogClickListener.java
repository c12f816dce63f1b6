/*
 * Handles a dialog button press in one of two roles chosen by mode. Mode 0 records skip as the
 * security answer. It then opens the permissions screen when PermissionHelper reports missing
 * permissions, or the main screen otherwise, and closes the question screen. Other modes use the
 * tapped row index to pick a string from a resource array and store it under language. They then
 * finish the main and settings screens and launch both again.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.util.PermissionHelper;

import com.app.protector.locker.free.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.activities.SettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

// mode 0 skips the security question, other values apply the chosen language
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is for the skip-question dialog; any other value is for the language picker.
     */
    public final int mode;
    public final Object instance; // CreateSecurityQuestionsActivity, or a LanguageClickListener holding a SettingsActivity

    public DialogClickListener(final Object instance, final int mode) {
        this.mode = mode;
        this.instance = instance;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Object instance = this.instance;
        switch (this.mode) {
            case 0 : {
                final CreateSecurityQuestionsActivity activity = (CreateSecurityQuestionsActivity) instance;
                activity.getClass();
                AppSettingsStore.getInstance(activity).putString(
                    "security_answer",
                    "skip"
                );
                final Intent intent = new Intent(
                    activity,
                    MainActivity.class
                );
                // Permissions take priority: the main screen opens only when hasPermissions
                // returns true.
                activity.startActivity(!PermissionHelper.hasPermissions(activity) ? new Intent(
                    activity,
                    PermissionsActivity.class
                ) : intent);
                // finish() removes the question screen from the back stack, so Back does not
                // return to it.
                activity.finish();
                return;
            }
            default : {
                // which is the tapped row of R.array.language_names. The code at that index is
                // read from the parallel language_codes array.
                final SettingsActivity settingsActivity = (SettingsActivity) ((LanguageClickListener) instance).activity;
                final String[] languages = settingsActivity.getResources().getStringArray(
                    2130903040
                );
                // Falls back to "en" when which is past the end of the array, so an out-of-range
                // index cannot throw. For example, a three-entry array with which 3 stores "en".
                String language = "en";
                if (languages.length > which) {
                    language = languages[which];
                }
                AppSettingsStore.getInstance(settingsActivity).putString(
                    "language",
                    language
                );
                // MainActivity.instance may be null when no main screen exists. When one does, it
                // is finished, so the old main screen does not stay under the new one.
                final Activity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    mainActivity.finish();
                }
                // The settings screen is finished and then reopened. The main screen is started
                // before it, so the reopened settings screen ends up on top.
                settingsActivity.activity.finish();
                settingsActivity.startActivity(new Intent(
                    settingsActivity.activity,
                    MainActivity.class
                ));
                settingsActivity.startActivity(new Intent(
                    settingsActivity.activity,
                    settingsActivity.activity.getClass()
                ));
            }
        }
    }
}
