/*
 * Holds the values that AlertDialogBuilder applies in create(). Null text, listeners, views and
 * items, and a zero icon id, are skipped there. cancelable starts true and is always applied.
 */
package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog fields that callers set on app.ui.AlertDialogBuilder.params; applied when the dialog is created.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public int iconId;
    public boolean cancelable = true;
    public View view;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    /**
     * There are two positive-button pairs; create applies this pair first, so a set positiveText
     * pair replaces it.
     */
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
