/*
 * Wraps, in one final field, the loader that supplies emoji font metadata.
 */
package emoji;

// emoji2's FontRequestEmojiCompatConfig.
public final class EmojiConfig {
    public final ConnectivityListenerFactory loader;

    public EmojiConfig(ConnectivityListenerFactory loader) {
        this.loader = loader;
    }
}
