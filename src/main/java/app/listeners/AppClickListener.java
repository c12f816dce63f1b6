/*
 * Handles one click in one of two roles chosen by mode. The callback and comparable fields are
 * cast to different types in each branch, so the mode given to the constructor must match what was
 * passed with it. With mode 0 the callback is the intruder photo screen, and comparable is a
 * String handed to BitmapLoader.exportFile together with that screen's photoPath. Any other mode
 * treats the callback as the app selector overlay and comparable as an AppInfo. The app's package
 * is appended to the stored app_package_key list, a long toast names the app, AppSets reloads, and
 * the overlay view is taken out of its window.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import app.locker.AppInfo;
import app.locker.AppSets;
import app.overlay.AppSelectorOverlay;
import app.profile.session.OverlayRef;
import app.imaging.BitmapLoader;
import app.window.OverlayWindow;

import com.app.protector.locker.free.activities.IntrudersPhotoViewActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

// mode 0 exports the intruder photo, other values lock the chosen app and close the overlay
public final class AppClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 exports, and every other value takes the lock path.
     */
    public final int mode;
    public final KeyEvent.Callback callback;
    /**
     * Holds a String in mode 0 and an AppInfo otherwise; the raw Comparable type lets one field
     * carry either.
     */
    public final Comparable comparable;

    public AppClickListener(final KeyEvent.Callback callback, final Comparable comparable, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.comparable = comparable;
    }

    @Override
    public final void onClick(final View view) {
        final KeyEvent.Callback callback = this.callback;
        final Comparable comparable = this.comparable;
        switch (this.mode) {
            case 0 : {
                // Throws ClassCastException if the listener was built with mode 0 but with a
                // different callback.
                final IntrudersPhotoViewActivity activity = (IntrudersPhotoViewActivity) callback;
                BitmapLoader.exportFile(
                    activity,
                    (String) comparable,
                    activity.photoPath
                );
                return;
            }
            default : {
                final AppSelectorOverlay overlay = (AppSelectorOverlay) callback;
                final Context context = overlay.context;
                AppSettingsStore.getInstance(context).appendToList(
                    "app_package_key",
                    ((AppInfo) comparable).packageName
                );
                // Duration 1 is Toast.LENGTH_LONG. The app name is wrapped in double quotes ahead
                // of the resource text, so an app named Maps shows "Maps" followed by that string.
                Toast.makeText(
                    context,
                    "\"" + ((AppInfo) comparable).appName + "\" " + context.getString(2131755044),
                    1
                ).show();
                AppSets.reload(context);
                // dismissHandle carries both the hosting window and the view to remove from it.
                final OverlayRef overlayRef = (OverlayRef) overlay.dismissHandle;
                final OverlayWindow overlayWindow = (OverlayWindow) overlayRef.window;
                // The attached check, and clearing it afterwards, keep a second tap from calling
                // removeViewImmediate on a view that is no longer in the window, which
                // WindowManager rejects with an exception.
                if (overlayWindow.attached) {
                    overlayWindow.windowManager.removeViewImmediate((AppSelectorOverlay) overlayRef.view);
                    overlayWindow.attached = false;
                }
            }
        }
    }
}
