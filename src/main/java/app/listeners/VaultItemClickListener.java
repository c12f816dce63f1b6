package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import app.support.DialogParams;
import com.app.protector.locker.free.activities.VaultItemViewActivity;
import app.ui.AlertDialogBuilder;

/**
 * Actions 0 and 1 ask for confirmation before acting, actions 2 and 3 run work behind a progress
 * dialog, and any other value closes the screen.
 */
public final class VaultItemClickListener implements View.OnClickListener {
    public final int action;
    public final VaultItemViewActivity activity;

    /**
     * Creates a new VaultItemClickListener with the specified action.
     * @param activity The VaultItemViewActivity instance
     * @param action The action to perform on click
     */
    public VaultItemClickListener(VaultItemViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VaultItemViewActivity vaultItem = this.activity;
        switch (action) {
            case 0:
                // Show confirmation dialog
                
                AlertDialogBuilder decryptDialogBuilder = new AlertDialogBuilder(vaultItem);
                DialogParams decryptParams = (DialogParams) decryptDialogBuilder.params;
                decryptParams.title = null;
                decryptParams.message = vaultItem.getString(2131755351);
                decryptDialogBuilder.setPositiveButton(2131755375, 
                    new SaveVaultClickListener(vaultItem, 1));
                // Cancel has no listener, so it only closes the dialog.
                decryptDialogBuilder.setNegativeButton(2131755269, (DialogInterface.OnClickListener) null);
                decryptDialogBuilder.show();
                break;
                
            case 1:
                // Show confirmation dialog
                
                AlertDialogBuilder deleteDialogBuilder = new AlertDialogBuilder(vaultItem);
                DialogParams deleteParams = (DialogParams) deleteDialogBuilder.params;
                deleteParams.title = null;
                deleteParams.message = vaultItem.getString(2131755352);
                deleteDialogBuilder.setPositiveButton(2131755375, 
                    new SaveVaultClickListener(vaultItem, 0));
                deleteDialogBuilder.setNegativeButton(2131755269, (DialogInterface.OnClickListener) null);
                deleteDialogBuilder.show();
                break;
                
            case 2:
                // Run the task behind a progress dialog
                
                // The Handler is created on the UI thread here, so the background task can use it
                // to post work back to that thread.
                Handler saveHandler = new Handler();
                ProgressDialog saveProgressDialog = 
                    ProgressDialog.show(vaultItem, "", vaultItem.getString(2131755297) + "...", true);
                
                AsyncTask.execute(new VaultSaveTask(vaultItem, saveHandler, saveProgressDialog, 2));
                break;
                
            case 3:
                // Run the task behind a progress dialog
                ProgressDialog restoreProgressDialog = 
                    ProgressDialog.show(vaultItem, "", vaultItem.getString(2131755297) + "...", true);
                
                AsyncTask.execute(new DismissDialogTask(vaultItem, restoreProgressDialog, 2));
                break;
                
            default:
                // Handle close
                vaultItem.finish();
                break;
        }
    }
}
