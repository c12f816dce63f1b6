package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.app.protector.locker.free.activities.CreateNewPatternActivity;
import com.app.protector.locker.free.activities.OverlayValidationActivity;
import com.app.protector.locker.free.activities.SplashActivity;
import com.app.protector.locker.free.activities.ThemeSettingsActivity;
import com.app.protector.locker.free.activities.VaultItemViewActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.net.URLConnection;

import app.network.DispatchingReceiver;
import app.ui.MultiEventHandler;

/**
 * Runnable whose target and work depend on kind: 12 refreshes all three app lists, 13 and 15 the
 * interstitial, 14 routes the splash screen, 17 dismisses a dialog, 18 opens the vault item's temp
 * copy, 20 relays out a carousel.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12: {
                // The same steps as the three single-list updates of the receiver.
                DispatchingReceiver receiver = (DispatchingReceiver) target;
                // receiver.target must be the MainActivity. It is the context for all three calls,
                // which run one after another in this order.
                Context mainActivity = (Context) receiver.target;
                receiver.onReceive(mainActivity, new Intent("update_locked_apps_fragment"));
                receiver.onReceive(mainActivity, new Intent("update_user_apps_fragment"));
                receiver.onReceive(mainActivity, new Intent("update_system_apps_fragment"));
                return;
            }
            case 13:
                ((MultiEventHandler) target).loadInterstitial();
                return;
            case 14: {
                // A set lock goes to the lock screen, otherwise to the first-run lock setup.
                SplashActivity activity = (SplashActivity) target;
                Intent intent = new Intent(activity, activity.hasLockSet ? OverlayValidationActivity.class : CreateNewPatternActivity.class);
                intent.putExtra("should_main_activity_key", true);
                activity.startActivity(intent);
                // Finished so that back does not return to the splash screen.
                activity.finish();
                return;
            }
            case 15:
                ((ThemeSettingsActivity) target).adBannerHelper.loadInterstitial();
                return;
            case 17: {
                Dialog dialog = (Dialog) target;
                // Skips the dismiss when the dialog was already closed before this ran.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            case 18: {
                // The temp copy is opened in a viewer; the launcher's callback deletes it afterwards.
                VaultItemViewActivity activity = (VaultItemViewActivity) target;
                // The authority must match the provider's declared one: for package a.b it is
                // a.b.fileprovider. A file outside the provider's paths throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", activity.tempFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The type comes from the saved name, not the temp file. An unknown extension
                // gives null, and then only the URI is left to match a viewer.
                intent.setDataAndType(uri, URLConnection.guessContentTypeFromName(activity.savedName));
                // Lets the viewer read the content URI without file access of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.resultLauncher.launch(intent);
                return;
            }
            // Kind 20 and any unlisted kind land here.
            default:
                ((CarouselLayoutManager) target).requestLayout();
        }
    }
}
