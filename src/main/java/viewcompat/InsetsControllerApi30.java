/*
 * The constructor only passes view and kind to TaggedWrapper, which keeps the view as target; the
 * view and controller fields here start null.
 */
package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

import wrappers.TaggedWrapper;

// Window insets controller for API 30 and above.
public final class InsetsControllerApi30 extends TaggedWrapper {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerApi30(View view, int kind) {
        super(view, kind);
    }
}
