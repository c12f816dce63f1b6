package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.support.DialogParams;
import com.app.protector.locker.free.activities.VaultActivity;
import app.ui.AlertDialogBuilder;

/**
 * Action 0 closes the vault, 1 opens the file picker, and any other value shows the help dialog.
 */
public final class VaultClickListener implements View.OnClickListener {
    public final int action;
    public final VaultActivity activity;

    /**
     * Creates a new VaultClickListener with the specified action and target activity.
     * @param activity The VaultActivity instance
     * @param action The action to perform on click
     */
    public VaultClickListener(VaultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VaultActivity vault = this.activity;
        switch (action) {
            case 0:
                vault.finish();
                break;
                
            case 1:
                vault.openFilePicker();
                break;
                
            default:
                AlertDialogBuilder builder = new AlertDialogBuilder(vault);
                DialogParams params = (DialogParams) builder.params;
                // A null title leaves the dialog with no title bar, which also hides the icon, so the
                // message shows alone.
                params.title = null;
                params.message = vault.getString(2131755372);
                // A null listener means this button only closes the dialog.
                builder.setNegativeButton(2131755282, (DialogInterface.OnClickListener) null);
                params.iconId = 2131231029;
                builder.show();
                break;
        }
    }
}
