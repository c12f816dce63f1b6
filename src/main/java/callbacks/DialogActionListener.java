package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.app.protector.locker.free.activities.IntrudersActivity;
import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.activities.VaultActivity;
import com.app.protector.locker.free.activities.VaultItemViewActivity;

import app.listeners.VaultRunnable;

/**
 * Callback whose host and work depend on kind: 13 and 17 reload the intruder or vault list after a
 * change, 15 opens the notification settings, 16 carries the theme screen to the colour picker's
 * OK button (app.dialog.ClickListener kind 0 does the work), 18 deletes the vault item's temp copy
 * once the viewer returns.
 */
public final class DialogActionListener implements Runnable, ActivityResultCallback {
    public final Object host;
    public final int kind;

    public DialogActionListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * Kind 13 reloads the intruder photos; any other kind treats host as a VaultActivity.
     */
    public final void onListChanged() {
        switch (kind) {
            case 13:
                ((IntrudersActivity) host).loadPhotos();
                return;
            default:
                VaultActivity activity = (VaultActivity) host;
                activity.reloadVaultItems();
                // The reload runs on the calling thread; only the VaultRunnable follow-up goes to
                // the UI thread.
                activity.runOnUiThread(new VaultRunnable(activity, 1));
        }
    }

    @Override
    public final void run() {
        // Kind 15: the result (124) is handled by PermissionsActivity.onActivityResult.
        PermissionsActivity activity = (PermissionsActivity) host;
        Intent intent;
        // Per-app notification settings exist from API 26; older systems get the app details
        // screen instead.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, 124);
    }

    @Override
    public final void onActivityResult(Object result) {
        // Kind 18
        VaultItemViewActivity activity = (VaultItemViewActivity) host;
        // The result itself is ignored, so the copy is deleted whether the viewer succeeded or was
        // cancelled.
        if (activity.tempFile != null) {
            activity.tempFile.delete();
            // Cleared so that a later result finds nothing left to delete.
            activity.tempFile = null;
        }
    }
}
