package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.free.R;

import app.listeners.DialogClickListener;

/**
 * Kind 4: the language row of SettingsActivity (held in u) lists the languages; the choice is
 * applied by DialogClickListener kind 1.
 */
public final class k_2 implements View.OnClickListener {
    public final Object u;
    public final int kind;

    public k_2(Object u, int kind) {
        this.u = u;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder((Context) u)
                .setItems(R.array.language_names, new DialogClickListener(this, 1))
                .show();
    }
}
