/*
 * Inflates the new-app prompt into itself, shows the app's icon and name, and wires its two
 * buttons: lock goes to AppClickListener kind 1, and cancel goes to this view's onClick. The
 * caller must set dismissHandle to an OverlayRef before cancel is tapped, since onClick casts it
 * and reads its window.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.protector.locker.free.R;

import app.listeners.AppClickListener;
import app.locker.AppInfo;
import app.profile.session.OverlayRef;
import app.window.OverlayWindow;

/**
 * The prompt shown over other apps after an install: "lock" locks the new app (AppClickListener),
 * "cancel" only closes the prompt. dismissHandle is the OverlayRef that removes it.
 */
public final class AppSelectorOverlay extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public Object dismissHandle;

    public AppSelectorOverlay(Context context, AppInfo appInfo) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.overlay_new_app, this, true);
        ((ImageView) findViewById(R.id.new_app_icon)).setImageDrawable(appInfo.icon);
        ((TextView) findViewById(R.id.new_app_name)).setText(appInfo.appName);
        findViewById(R.id.new_app_lock).setOnClickListener(new AppClickListener(this, appInfo, 1));
        findViewById(R.id.new_app_cancel).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The view is removed only while its window is marked attached, and the flag is cleared
        // right after. A second tap therefore does not try to remove the view twice.
        OverlayWindow window = (OverlayWindow) ((OverlayRef) dismissHandle).window;
        if (window.attached) {
            window.windowManager.removeViewImmediate(this);
            window.attached = false;
        }
    }
}
