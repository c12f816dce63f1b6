/*
 * Does background work for a vault item, chosen by mode; SaveVaultClickListener starts modes 0 and
 * 1 through AsyncTask. Mode 0 restores the stored file to savedAbsolutePath with
 * BitmapLoader.restoreFile and, only if that returns true, removes the item's record and its
 * internal copy. Mode 1 removes the record and internal copy without restoring, then finishes the
 * screen. Other modes share savedAbsolutePath. Each mode shows a toast on an exception and, in
 * finally, posts a step to the handler, so the progress dialog is handled on success or failure.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.Handler;

import app.locker.AppUtils;
import app.util.ActionRunnable;
import app.imaging.BitmapLoader;

import com.app.protector.locker.free.activities.VaultItemViewActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

// mode 0 restores the item and drops its record, 1 drops the record and finishes, other values share the file
public final class VaultSaveTask implements Runnable {
    public final int mode;
    public final VaultItemViewActivity activity;
    public final Handler handler;
    /**
     * The dialog is never touched directly in run; every mode reaches it only through a runnable
     * posted to handler.
     */
    public final ProgressDialog dialog;

    public VaultSaveTask(
        final VaultItemViewActivity activity,
        final Handler handler,
        final ProgressDialog dialog,
        final int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final VaultItemViewActivity activity = this.activity;
        final ProgressDialog dialog = this.dialog;
        final Handler handler = this.handler;
        switch (this.mode) {
            case 0 : {
                activity.getClass();
                try {
                    final String vaultId = activity.vaultId;
                    final String initAbsolutePath = activity.initAbsolutePath;
                    final String initRelativePath = activity.initRelativePath;
                    final String savedName = activity.savedName;
                    // A false return skips the removal, so the record and the internal copy stay
                    // in place.
                    if (BitmapLoader.restoreFile(activity, savedName, activity.savedAbsolutePath)) {
                        final AppSettingsStore store = AppSettingsStore.getInstance(activity);
                        store.getClass();
                        // The key must be built the same way as the stored entry to match it. For
                        // example, vaultId 7, paths /a and b and name x.jpg give 7₱/a₱b₱x.jpg.
                        String s = "saved_vault_item_key";
                        // the record is the four fields joined by the peso sign, which is replaced by "P" in each field
                        store.removeItem(
                            s,
                            vaultId.replace("\u20b1", "P") + "\u20b1" + initAbsolutePath.replace("\u20b1", "P") + "\u20b1"
                                + initRelativePath.replace("\u20b1", "P") + "\u20b1" + savedName.replace("\u20b1", "P")
                        );
                        // Runs after the record is removed, so if this throws, the record is
                        // already gone and the catch only shows the toast.
                        activity.deleteMediaFromInternal(activity.savedName);
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(
                        activity,
                        2131755125,
                        false
                    );
                } finally {
                    // DismissDialogTask mode 1 dismisses the dialog and finishes the screen, so
                    // the screen closes even when the restore returned false or threw.
                    handler.post(new DismissDialogTask(
                        activity,
                        dialog,
                        1
                    ));
                }
                return;
            }
            case 1 : {
                activity.getClass();
                try {
                    final String vaultId = activity.vaultId;
                    final String initAbsolutePath = activity.initAbsolutePath;
                    final String initRelativePath = activity.initRelativePath;
                    final String savedName = activity.savedName;
                    final AppSettingsStore store = AppSettingsStore.getInstance(activity);
                    store.getClass();
                    final String s = "saved_vault_item_key";
                    // Unlike mode 0, the removal here does not depend on any restore result.
                    store.removeItem(
                        s,
                        vaultId.replace("\u20b1", "P") + "\u20b1" + initAbsolutePath.replace("\u20b1", "P") + "\u20b1"
                            + initRelativePath.replace("\u20b1", "P") + "\u20b1" + savedName.replace("\u20b1", "P")
                    );
                    activity.deleteMediaFromInternal(activity.savedName);
                    activity.finish();
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(
                        activity,
                        2131755125,
                        false
                    );
                } finally {
                    // DismissDialogTask modes 0 and 1 do the same work: dismiss the dialog and
                    // finish the screen.
                    handler.post(new DismissDialogTask(
                        activity,
                        dialog,
                        0
                    ));
                }
                return;
            }
            default : {
                activity.getClass();
                try {
                    // Shares savedAbsolutePath, the same path mode 0 restores to.
                    BitmapLoader.shareFile(activity, activity.savedAbsolutePath);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(
                        activity,
                        2131755125,
                        false
                    );
                } finally {
                    // Here the dialog is handed to ActionRunnable 17, the same step
                    // DismissDialogTask's copy path ends with. Unlike modes 0 and 1, nothing
                    // finishes the screen.
                    handler.post(new ActionRunnable(dialog, 17));
                }
            }
        }
    }
}
