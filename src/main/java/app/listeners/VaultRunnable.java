/*
 * Runs one of three vault screen updates chosen by action: posting an ActionRunnable for the
 * banner helper to the UI thread, refreshing the list adapter, or showing the empty-state image
 * when there are no items.
 */
package app.listeners;

import android.view.View;

import com.app.protector.locker.free.activities.VaultActivity;
import app.ui.MultiEventHandler;
import app.util.ActionRunnable;

public final class VaultRunnable implements Runnable {
    public final int action;
    public final VaultActivity activity;

    /**
     * Creates a new VaultRunnable with the specified action.
     * @param activity The VaultActivity instance
     * @param action The action to perform when run
     */
    public VaultRunnable(VaultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                VaultActivity vault = this.activity;
                MultiEventHandler bannerHelper = vault.adBannerHelper;
                vault.runOnUiThread(new ActionRunnable(bannerHelper, 13));
                break;
                
            case 1:
                // This and the default branch touch views directly, so they must run on the UI
                // thread. Case 0 differs because it posts its work there itself.
                this.activity.vaultAdapter.notifyDataSetChanged();
                break;
                
            default:
                VaultActivity vaultActivity = this.activity;
                boolean isEmpty = vaultActivity.vaultItems.isEmpty();
                vaultActivity.emptyStateImage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
