package emojitext;

/** Receives each emoji found in a text range. */
public interface EmojiProcessCallback {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiGlyphInfo info);

    /**
     * Read after scanning to get what the handleEmoji calls built.
     */
    Object getResult();
}
