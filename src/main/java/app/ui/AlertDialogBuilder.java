/*
 * Lets callers fill params instead of calling the builder's setters. create copies every set field
 * into the AlertDialog.Builder just before building, so changes made to params after create do not
 * reach that dialog.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.support.DialogParams;

/**
 * AlertDialog.Builder whose public params fields are applied when the dialog is created.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public final DialogParams params;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        // params receives getContext(), the builder's themed context, rather than the context
        // passed in.
        this.params = new DialogParams(getContext());
    }

    @Override
    public AlertDialog create() {
        DialogParams p = this.params;
        if (p.title != null) setTitle(p.title);
        if (p.message != null) setMessage(p.message);
        if (p.iconId != 0) setIcon(p.iconId);
        if (p.view != null) setView(p.view);
        if (p.items != null) setItems(p.items, p.itemsListener);
        if (p.positiveButtonText != null) setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        // This runs after the positiveButton pair, so when both pairs are set this one wins,
        // because the later setPositiveButton call replaces the earlier one.
        if (p.positiveText != null) setPositiveButton(p.positiveText, p.positiveListener);
        if (p.negativeText != null) setNegativeButton(p.negativeText, p.negativeListener);
        setCancelable(p.cancelable);
        return super.create();
    }
}
