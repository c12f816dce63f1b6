/*
 * Handles a tap in the relock-time list dialog. It maps the tapped label to one of 30, 60, 300,
 * 600 or 1800, stores that number under relock_option, shows the label in the activity's
 * relockText view and then stores null for app_launch_time. The five label fields are matched
 * against options[which] with equals, so the options array must hold those same strings for a
 * choice to register.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.protector.locker.free.activities.SecuritySettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

public final class RelockOptionListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsActivity activity;
    public final String[] options;
    public final String label30;
    public final String label60;
    public final String label300;
    public final String label600;
    public final String label1800;

    public RelockOptionListener(SecuritySettingsActivity activity, String[] options,
                                 String label30, String label60, String label300, String label600, String label1800) {
        this.activity = activity;
        this.options = options;
        this.label30 = label30;
        this.label60 = label60;
        this.label300 = label300;
        this.label600 = label600;
        this.label1800 = label1800;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stays 0 when the tapped entry equals none of the five labels, so 0 is what gets stored
        // in that case. which must be a valid index into options or the lookup throws.
        int option = 0;
        String[] options = this.options;
        
        // Determine which relock time was selected
        if (options[which].equals(label30)) {
            option = 30;
        } else if (options[which].equals(label60)) {
            option = 60;
        } else if (options[which].equals(label300)) {
            option = 300;
        } else if (options[which].equals(label600)) {
            option = 600;
        } else if (options[which].equals(label1800)) {
            option = 1800;
        }
        
        Log.d("CURR_OPTION", String.valueOf(option));
        
        // Save the selected option
        SharedPreferences.Editor editor = AppSettingsStore.getInstance(activity).prefs.edit();
        // apply writes the preference asynchronously, and the UI update below does not wait for
        // it.
        editor.putInt("relock_option", option);
        editor.apply();
        
        // Update the UI
        activity.relockText.setText(options[which]);
        
        // Clear the stored app launch time
        AppSettingsStore.getInstance(activity).putString("app_launch_time", null);
    }
}
