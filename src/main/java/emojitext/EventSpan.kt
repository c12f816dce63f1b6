/*
 * Gives androidx.emoji2's EmojiSpan the alias EventSpan, with unchanged members.
 */
package emojitext

typealias EventSpan = androidx.emoji2.text.EmojiSpan
