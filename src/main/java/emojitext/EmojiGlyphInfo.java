package emojitext;

/** An emoji's metadata and its cached "can be drawn" state. */
public final class EmojiGlyphInfo {
    /**
     * Holds 0 until a state is stored.
     */
    public int glyphState;
    public final EmojiMetadataItem item = new EmojiMetadataItem();

    /**
     * Always returns the same item, created with this object.
     */
    public EmojiMetadataItem metadataItem() {
        return item;
    }
}
