package tracking;

import android.content.Intent;

// Library receiver owner that handles the broadcast intent itself.
public interface IntentHandler {
    /**
     * Gets the broadcast intent as delivered, extras included.
     */
    void handleIntent(Intent intent);
}
