package dialogs;

import android.app.Activity;
import android.app.Dialog;

import callbacks.DialogActionListener;

/**
 * The notification permission dialog; its "open settings" button runs actionListener.
 */
public final class PermissionDialog extends Dialog {
    /**
     * Null until assigned; set it before the button can be pressed.
     */
    public DialogActionListener actionListener;

    public PermissionDialog(Activity activity) {
        super(activity);
    }
}
