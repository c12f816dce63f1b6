/*
 * Shows the soft keyboard when the view it is attached to gains focus, and hides it when that view
 * loses focus. The activity is used only to reach the input method service.
 */
package clicks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.protector.locker.free.activities.MainActivity;

/**
 * Kind 2: the search field of MainActivity shows the keyboard while focused and hides it on focus
 * loss.
 */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final MainActivity activity;
    public final int kind;

    public SearchFocusChangeListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            // SHOW_IMPLICIT marks this as an implicit request rather than one the user forced.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding is keyed by the view's window token. Flag 0 hides the keyboard even if it was
            // shown explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
