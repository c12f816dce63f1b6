/*
 * Handles three unrelated click actions chosen by kind, and the three Object fields mean something
 * different for each kind. Kind 0 is an app row in AppListAdapter: it flips the row's lock toggle,
 * saves or removes the package under "app_package_key", makes the same change in the adapter's
 * lockedPackages list and then notifies the selection listener. Kind 1 shares an intruder photo
 * from MediaListAdapter. Any other kind handles the submit click of a rating dialog and routes by
 * the star value.
 */
package app.locker.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.locker.AppInfo;
import app.locker.AppSets;
import app.locker.AppUtils;
import app.imaging.BitmapLoader;

import java.util.List;

public final class AppActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 have their own branches, and every other value takes
     * the rating branch.
     */
    public final int kind;
    /**
     * For each kind in turn: the AppListAdapter, the MediaListAdapter, or the Activity that shows
     * the rating dialog.
     */
    public final Object adapter;
    /**
     * For each kind in turn: the row's AppInfo, the photo's bare file name, or the
     * AppCompatRatingBar.
     */
    public final Object app;
    /**
     * For each kind in turn: the row's AppViewHolder, the photo's full path, or the AlertDialog to
     * dismiss.
     */
    public final Object holder;

    public AppActionClickListener(Object adapter, Object app, Object holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.app = app;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int toggleState;
        Object holderObj = this.holder;
        Object appObj = this.app;
        Object adapterObj = this.adapter;
        switch (kind) {
            case 0:
                Context context = ((AppListAdapter) adapterObj).context;
                // With uninstall prevention on, the settings and store packages cannot be toggled;
                // the click only shows a warning and returns before the toggle state is read.
                if (AppSettingsStore.getInstance(context).getBoolean("prevent_apps_uninstallation", false)) {
                    AppInfo app = (AppInfo) appObj;
                    if (app.packageName.equals(AppSets.settingsPackage) || app.packageName.equals(AppSets.playStorePackage)) {
                        // The quoted name is the localized settings label for the settings package
                        // and the app's own name for the store package.
                        String message = String.format(context.getString(R.string.cant_lock_app_desc_format_text), "\"" + (app.packageName.equals(AppSets.settingsPackage) ? context.getString(R.string.settings) : app.appName) + "\"");
                        app.ui.AlertDialogBuilder builder = new app.ui.AlertDialogBuilder(context);
                        app.support.DialogParams params = (app.support.DialogParams) builder.params;
                        params.title = null;
                        params.message = message;
                        builder.setNegativeButton(R.string.ok_text, null);
                        params.iconId = R.drawable.ic_warning_amber_12dp;
                        builder.show();
                        return;
                    }
                }
                AppViewHolder appViewHolder = (AppViewHolder) holderObj;
                // The tag holds the Integer 0 or 1 written by AppListAdapter.onBindViewHolder or
                // by this method, and it is the only record of the row's current state.
                toggleState = ((Integer) appViewHolder.toggleView.getTag()).intValue();
                ImageView imageView = appViewHolder.toggleView;
                List lockedPackages = ((AppListAdapter) adapterObj).lockedPackages;
                if (toggleState == 0) {
                    imageView.setImageResource(R.drawable.ic_toggle_on);
                    imageView.setColorFilter(AppUtils.resolveThemeData(context, R.attr.colorPrimary));
                    // The tag, the stored list and the in-memory list are updated together, so a
                    // later rebind, which reads lockedPackages, shows the same state.
                    imageView.setTag(1);
                    AppSettingsStore.getInstance(context).appendToList("app_package_key", ((AppInfo) appObj).packageName);
                    lockedPackages.add(((AppInfo) appObj).packageName);
                } else {
                    imageView.setImageResource(R.drawable.ic_toggle_off);
                    imageView.setColorFilter(AppUtils.resolveThemeData(context, 2130969314));
                    imageView.setTag(0);
                    AppSettingsStore.getInstance(context).removeItem("app_package_key", ((AppInfo) appObj).packageName);
                    lockedPackages.remove(((AppInfo) appObj).packageName);
                }
                // The listener is optional and is called only after both lists are updated.
                OnSelectionChangedListener listener = ((AppListAdapter) adapterObj).listener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                return;

            case 1:
                // MediaListAdapter binds this kind with the file name in app and the full path in
                // holder.
                BitmapLoader.shareMedia(((MediaListAdapter) adapterObj).context, (String) appObj, (String) holderObj);
                return;
            default:
                Activity activity = (Activity) adapterObj;
                // The flag is cleared before the rating is checked, so every submit clears it,
                // including one with zero stars.
                AppSettingsStore.getInstance(activity).putBoolean("should_show_dialog", false);
                double rating = ((AppCompatRatingBar) appObj).getRating();
                AlertDialog alertDialog = (AlertDialog) holderObj;
                // Ratings above 3 open the store page. For example, 3.5 dismisses the dialog and
                // opens the page, while exactly 3.0 falls through to the feedback branch.
                if (rating > 3.0d) {
                    alertDialog.dismiss();
                    Toast.makeText(activity.getApplicationContext(), R.string.thankyou_for_rating, 0).show();
                    // Starting the VIEW intent throws if no activity can handle it. The exception
                    // is only logged, and by then the dialog has already been dismissed.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (((AppCompatRatingBar) appObj).getRating() == 0.0d) {
                    YoYo.with(Techniques.Pulse).duration(250).repeat(1).playOn((View) appObj);
                    return;
                } else {
                    // Ratings above zero and up to 3 dismiss the dialog, thank the user and open a
                    // feedback email instead.
                    alertDialog.dismiss();
                    Toast.makeText(activity.getApplicationContext(), R.string.thankyou_for_rating, 0).show();
                    AppUtils.sendFeedbackEmail(activity);
                    return;
                }


        }
    }
}
