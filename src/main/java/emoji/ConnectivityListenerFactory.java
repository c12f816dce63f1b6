/*
 * Holds the context and the emoji font request that a font-backed emoji loader needs.
 */
package emoji;

import android.content.Context;

import fonts.EmojiFontRequest;

// emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
public final class ConnectivityListenerFactory {
    public final Context context;
    public final EmojiFontRequest request;

    public ConnectivityListenerFactory(Context context, EmojiFontRequest request) {
        // The application context is kept rather than the one passed in, so a short-lived activity
        // is not retained.
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
