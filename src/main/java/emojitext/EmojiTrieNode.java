package emojitext;

import android.util.SparseArray;

/** One node of the emoji trie: children by code point, and the emoji ending here, if any. */
public final class EmojiTrieNode {
    /**
     * Both fields start null: a node has no child map and no emoji until they are assigned.
     */
    public SparseArray<EmojiTrieNode> children;
    public EmojiGlyphInfo data;
}
