/*
 * Reacts to the settings screen's switches, chosen by action. 0 stores auto_mode and locks or
 * unlocks the manual dark-mode controls, 1 stores dark_mode and rebuilds the screens, and any
 * other value drives the fake-app switch through a confirmation dialog. That dialog's buttons are
 * SettingsDialogListener instances. Their cancel paths flip the switch back with a TRUE tag, which
 * this listener reads so it can ignore that programmatic change once.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.CompoundButton;

import app.support.DialogParams;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.SettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import app.ui.AlertDialogBuilder;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SettingsActivity activity;

    /**
     * Creates a new SettingsCheckedListener with the specified action and target activity.
     * @param action The action to perform on check state change
     * @param activity The SettingsActivity instance
     */
    public SettingsCheckedListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity self = this.activity;
        switch (action) {
            case 0:
                AppSettingsStore.getInstance(self).putBoolean("auto_mode", isChecked);
                
                // While auto mode is on, the dark-mode switch is dimmed to half alpha and made
                // unclickable, and its row is disabled. Unchecking restores alpha 1 and re-enables
                // both.
                if (isChecked) {
                    self.darkModeSwitch.setAlpha(0.5f);
                    self.darkModeSwitch.setClickable(false);
                    self.autoModeRow.setEnabled(false);
                    
                    // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the system night bits, so
                    // isDarkMode follows the device setting.
                    int nightMode = self.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    boolean isDarkMode = (nightMode == Configuration.UI_MODE_NIGHT_YES);
                    
                    // The screens are rebuilt only when the stored dark_mode differs from the
                    // system value. If they already match, turning auto mode on changes nothing
                    // visible.
                    if (AppSettingsStore.getInstance(self).getBoolean("dark_mode", false).booleanValue() != isDarkMode) {
                        AppSettingsStore.getInstance(self).putBoolean("dark_mode", isDarkMode);
                        // Rebuild order: finish the running MainActivity if one is held in its
                        // static instance field, then finish self.activity. After that, start
                        // MainActivity and then a new instance of self.activity's class, so that
                        // instance sits on top.
                        Activity mainActivity = MainActivity.instance;
                        if (mainActivity != null) {
                            mainActivity.finish();
                        }
                        self.activity.finish();
                        self.startActivity(new Intent(self.activity, MainActivity.class));
                        self.startActivity(new Intent(self.activity, self.activity.getClass()));
                    }
                } else {
                    self.darkModeSwitch.setAlpha(1.0f);
                    self.darkModeSwitch.setClickable(true);
                    self.autoModeRow.setEnabled(true);
                }
                break;
                
            case 1:
                AppSettingsStore.getInstance(self).putBoolean("dark_mode", isChecked);
                Activity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    mainActivity.finish();
                }
                self.activity.finish();
                self.startActivity(new Intent(self.activity, MainActivity.class));
                self.startActivity(new Intent(self.activity, self.activity.getClass()));
                break;
                
            default:
                // A TRUE tag marks a change made by SettingsDialogListener after the user
                // cancelled. The tag is reset to FALSE and no dialog is shown, so reverting the
                // switch does not reopen the prompt.
                if (self.fakeAppSwitch.getTag() == null || !self.fakeAppSwitch.getTag().equals(Boolean.TRUE)) {
                    AlertDialogBuilder dialogBuilder;
                    DialogInterface.OnClickListener onClickListener;
                    
                    if (isChecked) {
                        dialogBuilder = new AlertDialogBuilder(self);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        // Cancelable is set false so the dialog is answered through its buttons.
                        // Their listeners either apply the change (actions 0 and 2) or undo the
                        // switch (actions 1 and 3).
                        params.cancelable = false;
                        params.title = params.context.getText(2131755065);
                        params.iconId = 2131230843;
                        params.message = self.getString(2131755200) + "\n\n" + self.getString(2131755194);
                        dialogBuilder.setPositiveButton(2131755375, 
                            new SettingsDialogListener(self, 0));
                        onClickListener = new SettingsDialogListener(self, 1);
                    } else {
                        dialogBuilder = new AlertDialogBuilder(self);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        params.cancelable = false;
                        params.title = params.context.getText(2131755046);
                        params.iconId = 2131230842;
                        params.message = self.getString(2131755199) + "\n\n" + self.getString(2131755194);
                        dialogBuilder.setPositiveButton(2131755375, 
                            new SettingsDialogListener(self, 2));
                        onClickListener = new SettingsDialogListener(self, 3);
                    }
                    
                    dialogBuilder.setNegativeButton(2131755269, onClickListener);
                    dialogBuilder.show();
                } else {
                    self.fakeAppSwitch.setTag(Boolean.FALSE);
                }
                break;
        }
    }
}
