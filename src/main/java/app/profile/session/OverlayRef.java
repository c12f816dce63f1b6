package app.profile.session;

/**
 * Handle of a view shown over other apps: the window it was added to, and the view.
 */
public final class OverlayRef {
    /**
     * Both fields are untyped; AppSelectorOverlay casts window to OverlayWindow.
     */
    public Object window;
    public Object view;
}
