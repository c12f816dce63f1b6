package emojidata;

import emojitext.EmojiTrieNode;

/** Holds the root of the emoji trie. */
public final class EmojiRepository {
    /**
     * Starts empty; every lookup begins at this root.
     */
    public final EmojiTrieNode root = new EmojiTrieNode();
}
