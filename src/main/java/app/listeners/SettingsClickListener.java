/*
 * Dispatches taps on the settings screen by action. The actions toggle dark mode and rebuild the
 * screens, close the screen, open store pages, share the app or send feedback through AppUtils,
 * and any action above 6 opens ThemeSettingsActivity. Each store and share launch is wrapped in a
 * try/catch, so a missing handler only prints a stack trace.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.SettingsActivity;
import com.app.protector.locker.free.activities.ThemeSettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import app.locker.AppUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity self = this.activity;
        
        switch (action) {
            case 0:
                // Toggle dark mode
                self.darkModeSwitch.toggle();
                // The preference is read back from the switch after toggle, so it stores the new
                // state, not the old one.
                AppSettingsStore.getInstance(self).putBoolean("dark_mode", self.darkModeSwitch.isChecked());
                
                // Restart activity to apply changes
                Activity mainActivity = MainActivity.instance;
                // Same rebuild sequence as SettingsCheckedListener: finish MainActivity.instance
                // if set, finish self.activity, then start MainActivity and a fresh copy of
                // self.activity's class on top of it.
                if (mainActivity != null) {
                    mainActivity.finish();
                }
                self.activity.finish();
                self.startActivity(new Intent(self.activity, MainActivity.class));
                self.startActivity(new Intent(self.activity, self.activity.getClass()));
                break;
                
            case 1:
                self.finish();
                break;
                
            case 2:
                
                try {
                    // Open Pro version in Play Store
                    String proAppId = "com.app.protector.locker.pro";
                    // Cases 2, 3 and 6 fire an ACTION_VIEW intent with a Play Store web URL, and
                    // whichever app claims that URL opens it.
                    Intent intent = new Intent("android.intent.action.VIEW", 
                        Uri.parse("http://play.google.com/store/apps/details?id=" + proAppId));
                    self.startActivity(intent);
                } catch (Exception e) {
                    // startActivity throws ActivityNotFoundException when nothing can handle the
                    // intent. Catching Exception here keeps the settings screen open in that case.
                    e.printStackTrace();
                }
                break;
                
            case 3:
                
                try {
                    // Open app in Play Store
                    String packageName = self.getPackageName();
                    // Uses this app's own package name, so the link points at the installed
                    // build's listing.
                    Intent intent = new Intent("android.intent.action.VIEW", 
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    self.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case 4:
                
                // Build share message
                String shareMessage = self.getResources().getString(2131755148)
                    + " " + self.getResources().getString(2131755046)
                    + " https://play.google.com/store/apps/details?id=" + self.getPackageName();
                
                // ACTION_SEND with type text/plain and EXTRA_TEXT lets the system offer any
                // text-sharing target. No chooser is forced, so a default handler may open
                // directly.
                try {
                    // Share app
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareMessage);
                    intent.setType("text/plain");
                    self.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case 5:
                
                AppUtils.sendFeedbackEmail(self);
                break;
                
            case 6:
                
                try {
                    // Open developer page in Play Store
                    String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(developerUrl));
                    self.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            // Reached for action 7 or any other value not matched above, including negatives.
            default:
                
                // Open theme settings
                self.startActivity(new Intent(self, ThemeSettingsActivity.class));
                break;
        }
    }
}
