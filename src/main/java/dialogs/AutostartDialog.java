package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The autostart dialog of Xiaomi, OPPO and vivo phones; its views are set by PermissionToggleListener.
 */
public final class AutostartDialog extends Dialog {
    /**
     * These fields stay null until assigned and must be set before any click listener runs.
     */
    public Activity activity;
    public View autostartCard;
    public View extraCard;
    public View autostartIcon;
    public View extraIcon;

    public AutostartDialog(Activity activity) {
        super(activity);
    }
}
