package screen;

import android.content.Context;
import android.content.Intent;

// Screen state kept by the ads SDK, and its activity starter.
public final class ScreenStateHolder {
    public boolean userPresent;

    /**
     * Starting from a context other than an Activity needs FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
