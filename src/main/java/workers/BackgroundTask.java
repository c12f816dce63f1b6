package workers;

import android.net.Uri;
import android.widget.ProgressBar;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.VaultActivity;

import java.util.ArrayList;

import app.listeners.VaultRunnable;
import app.media.CameraHolder;
import dialogs.ImportProgressDialog;

/**
 * Kind 1: imports the picked media into the vault one by one, showing the count and progress, then
 * closes the progress dialog. A failed item is reported by VaultActivity.convertVaultItem.
 */
public final class BackgroundTask implements Runnable {
    public final VaultActivity activity;
    public final ArrayList uris;
    public final ImportProgressDialog dialog;
    public final int kind;

    public BackgroundTask(VaultActivity activity, ArrayList uris, ImportProgressDialog dialog, int kind) {
        this.activity = activity;
        this.uris = uris;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Read once. An empty list skips the loop and only dismisses the dialog.
        final int total = uris.size();
        final ProgressBar progressBar = dialog.findViewById(R.id.progress_bar);
        for (int i = 0; i < total; i++) {
            // The source copies the file into the private "mediaDir" under a unique "_lock" name.
            CameraHolder source = new CameraHolder(activity, (Uri) uris.get(i));
            source.saveImage();
            activity.convertVaultItem(source);
            // A final copy of the count, because the UI runnable cannot capture the changing i.
            final int done = i + 1;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.countView.setText(done + "/" + total);
                    // Integer division: with 2 of 3 done this shows "2/3" and "66%".
                    dialog.progressTextView.setText(done * 100 / total + "%");
                    progressBar.setMax(total);
                    progressBar.setProgress(done);
                }
            });
        }
        // Posted after every progress update, and runOnUiThread from this background thread queues
        // them in order, so the dialog closes only after the last update. Run on the UI thread
        // itself, these calls would run at once instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        // Queued after the dismiss, so it runs once the dialog is closed.
        activity.runOnUiThread(new VaultRunnable(activity, 2));
    }
}
