package app.window;

import android.view.WindowManager;

/**
 * The window manager holding an overlay view, and whether the view is still attached.
 */
public final class OverlayWindow {
    /**
     * AppSelectorOverlay clears it after removing the view and checks it first, so the view is
     * never removed twice.
     */
    public boolean attached;
    public WindowManager windowManager;
}
