package wrappers;

import android.view.ContentInfo;
import android.view.View;

// Wraps one target whose role is selected by kind (insets controller, message port, content info).
public class TaggedWrapper {
    public final int kind;
    public Object target;

    public TaggedWrapper(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    /**
     * flag is ignored, and target stays null until it is assigned.
     */
    public TaggedWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * android.view.ContentInfo exists from API 31 on, so this constructor is reachable only there.
     */
    public TaggedWrapper(ContentInfo info) {
        this.kind = 0;
        this.target = info;
    }
}
