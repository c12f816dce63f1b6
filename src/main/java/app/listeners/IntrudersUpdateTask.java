package app.listeners;

import android.view.View;

import com.app.protector.locker.free.activities.IntrudersActivity;

// mode 0 refreshes the photo list, other values show the empty view when there are no photos
public final class IntrudersUpdateTask implements Runnable {
    public final int mode;
    public final IntrudersActivity activity;

    public IntrudersUpdateTask(final IntrudersActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both branches touch views, so the task must run on the main thread.
        switch (this.mode) {
            case 0 : {
                this.activity.photoAdapter.notifyDataSetChanged();
                return;
            }
            default : {
                final IntrudersActivity activity = this.activity;
                final boolean noPhotos = activity.photos.isEmpty();
                final View emptyImage = activity.emptyImage;
                int visibility;
                // The empty image shows only when there are no photos. GONE hides it and frees its
                // layout space.
                if (noPhotos) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                emptyImage.setVisibility(visibility);
            }
        }
    }
}
