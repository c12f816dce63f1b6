/*
 * Handles taps on a vault item's screen by action. 0 and 1 ask for confirmation before handing the
 * work to SaveVaultClickListener, 2 and 3 show a progress dialog and run a task on a background
 * thread, and any other value closes the screen. Each confirmation dialog has no title and a
 * negative button with no listener.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import app.support.DialogParams;
import com.app.protector.locker.free.activities.VaultItemViewActivity;
import app.ui.AlertDialogBuilder;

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
        VaultItemViewActivity activity = this.activity;
        switch (action) {
            case 0:
                // Show confirmation dialog
                
                AlertDialogBuilder deleteDialogBuilder = new AlertDialogBuilder(activity);
                DialogParams deleteParams = deleteDialogBuilder.params;
                deleteParams.title = null;
                deleteParams.message = activity.getString(2131755351);
                // Action 0's dialog confirms with SaveVaultClickListener action 1, and action 1's
                // dialog confirms with action 0.
                deleteDialogBuilder.setPositiveButton(2131755375, 
                    new SaveVaultClickListener(activity, 1));
                deleteDialogBuilder.setNegativeButton(2131755269, (DialogInterface.OnClickListener) null);
                deleteDialogBuilder.show();
                break;
                
            case 1:
                // Show confirmation dialog
                
                AlertDialogBuilder restoreDialogBuilder = new AlertDialogBuilder(activity);
                DialogParams restoreParams = restoreDialogBuilder.params;
                restoreParams.title = null;
                restoreParams.message = activity.getString(2131755352);
                restoreDialogBuilder.setPositiveButton(2131755375, 
                    new SaveVaultClickListener(activity, 0));
                restoreDialogBuilder.setNegativeButton(2131755269, (DialogInterface.OnClickListener) null);
                restoreDialogBuilder.show();
                break;
                
            case 2:
                // Run the task behind a progress dialog
                
                Handler shareHandler = new Handler();
                // The Handler is created here on the main thread, so the background task can post
                // results back to it. The indeterminate progress dialog with an empty title stays
                // up while the task runs.
                ProgressDialog shareProgressDialog = 
                    ProgressDialog.show(activity, "", activity.getString(2131755297) + "...", true);
                
                // AsyncTask.execute runs the task on the serial background executor, keeping the
                // work off the UI thread.
                AsyncTask.execute(new VaultSaveTask(activity, shareHandler, shareProgressDialog, 2));
                break;
                
            case 3:
                // Run the task behind a progress dialog
                ProgressDialog openProgressDialog = 
                    ProgressDialog.show(activity, "", activity.getString(2131755297) + "...", true);
                
                // This path passes no Handler, only the activity, the progress dialog and action
                // 2.
                AsyncTask.execute(new DismissDialogTask(activity, openProgressDialog, 2));
                break;
                
            // Any action above 3, or a negative one, closes the screen.
            default:
                // Handle close
                activity.finish();
                break;
        }
    }
}
