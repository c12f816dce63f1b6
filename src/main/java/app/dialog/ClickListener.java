/*
 * Routes a dialog button click to one of three actions chosen by kind, using the two stored
 * objects as that action's inputs. With kind 0 the picked colour is saved as the unlock theme and
 * the host activity redraws. Kind 1 answers a JavaScript prompt with the typed text, and any other
 * kind opens a plain-text share chooser. The stored objects must have the types the chosen branch
 * casts to, or the click throws ClassCastException.
 */
package app.dialog;

import callbacks.DialogActionListener;

import colorpicker.ColorPickerView;

import colordialog.ColorDialogBuilder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.app.protector.locker.free.activities.ThemeSettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import services.ServiceRegistry;

import screen.AppInstanceInfo;
import screen.ScreenStateHolder;

// kind 0: apply the picked unlock theme colour, 1: confirm a JS prompt, otherwise: share text
public final class ClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to sharing text.
     */
    public final int kind;
    public final Object first, second;

    /**
     * The second value comes before kind and the first after it. For kind 1, first is the EditText
     * and second the JsPromptResult; for other kinds, first is the text to share and second an
     * AppInstanceInfo.
     */
    public ClickListener(Object secondValue, int kind, Object firstValue) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Always builds a kind 0 listener, pairing the colour dialog with the listener whose host is
     * cast to ThemeSettingsActivity on click.
     */
    public ClickListener(ColorDialogBuilder colorDialog, DialogActionListener dialogActionListener) {
        this.kind = 0;
        this.first = colorDialog;
        this.second = dialogActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (this.kind) {
            case 0:
                ColorPickerView colorPickerView = ((ColorDialogBuilder) firstValue).picker;
                int selectedColor = colorPickerView.getSelectedColor();
                colorPickerView.getAllColors();
                DialogActionListener dialogActionListener = (DialogActionListener) secondValue;
                ThemeSettingsActivity themeSettingsActivity = (ThemeSettingsActivity) dialogActionListener.host;
                // The theme key is stored first, then the colour under the key it names. apply
                // updates the in-memory preferences at once, so the redraw that follows can read
                // the new colour while the disk write finishes later.
                AppSettingsStore.getInstance(themeSettingsActivity).putString("current_unlock_theme", "color_bg_unlock_theme");
                SharedPreferences.Editor editor = AppSettingsStore.getInstance(themeSettingsActivity).prefs.edit();
                editor.putInt("color_bg_unlock_theme", selectedColor);
                editor.apply();
                themeSettingsActivity.applyBackgroundTheme();
                themeSettingsActivity.adBannerHelper.refresh();
                return;
            case 1:
                String promptText = ((EditText) firstValue).getText().toString();
                ((JsPromptResult) secondValue).confirm(promptText);
                return;
            default:
                ScreenStateHolder screenStateHolder = ServiceRegistry.instance.screenStateHolder;
                // The chooser wraps a SEND intent of type text/plain carrying first as its text,
                // and it is started from the AppInstanceInfo's context.
                ScreenStateHolder.startActivity(
                        ((AppInstanceInfo) secondValue).context,
                        Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", (String) firstValue), "Share via")
                );
                return;
        }
    }
}
