package emojitext;

/** Walks the emoji trie one code point at a time. State 1 is idle, 2 is inside a sequence. */
public final class EmojiStateMachine {
    public final EmojiTrieNode root;
    public final boolean emojiAsDefaultStyle;
    public final Object defaultStyleExceptions;
    public EmojiTrieNode node;
    public EmojiTrieNode flushNode;
    /**
     * A new machine starts at 1, idle and outside any sequence.
     */
    public int state = 1;
    public int depth;
    public int lastCodePoint;

    public EmojiStateMachine(EmojiTrieNode root, boolean emojiAsDefaultStyle, Object defaultStyleExceptions) {
        this.root = root;
        this.node = root;
        this.emojiAsDefaultStyle = emojiAsDefaultStyle;
        this.defaultStyleExceptions = defaultStyleExceptions;
    }

    /**
     * Returns to idle at the root; lastCodePoint and flushNode keep their values, so the variation
     * selector check still sees the last code point.
     */
    public void reset() {
        state = 1;
        node = root;
        depth = 0;
    }

    /** A single code point is an emoji when followed by the emoji variation selector or when emoji style is the default. */
    public boolean prefersEmojiPresentation() {
        return lastCodePoint == 0xFE0F || emojiAsDefaultStyle;
    }
}
