/*
 * Opens an intruder photo in one of two ways chosen by kind: kind 0 passes the path to
 * BitmapLoader.openMedia, and any other kind starts IntrudersPhotoViewActivity with the path in
 * "EXTRA_IMAGE_PATH".
 */
package app.locker.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.protector.locker.free.activities.IntrudersPhotoViewActivity;

import app.imaging.BitmapLoader;

public final class PhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaListAdapter adapter;
    public final String path;

    public PhotoClickListener(MediaListAdapter mediaListAdapter, String path, int kind) {
        this.kind = kind;
        this.adapter = mediaListAdapter;
        this.path = path;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BitmapLoader.openMedia(this.adapter.context, this.path);
                return;
            default:
                // The activity is started from the adapter's context; MediaListAdapter binds this
                // kind to the whole card.
                Context context = this.adapter.context;
                Intent intent = new Intent(context, IntrudersPhotoViewActivity.class);
                intent.putExtra("EXTRA_IMAGE_PATH", this.path);
                context.startActivity(intent);
                return;
        }
    }
}
