package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.protector.locker.free.R;


/**
 * Kind 4: the language row of SettingsActivity (held in activity) lists the languages; the choice is
 * applied by DialogClickListener kind 1.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public LanguageClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // activity must be a Context. The dialog gets this listener, so DialogClickListener kind 1
        // reaches the activity through it.
        new AlertDialog.Builder((Context) activity)
                .setItems(R.array.language_names, new DialogClickListener(this, 1))
                .show();
    }
}
