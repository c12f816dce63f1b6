/*
 * A subclass of DismissListener that only forwards kind and adds no behavior of its own.
 */
package emoji;

import emojisupport.DismissListener;

// emoji2's DefaultEmojiCompatConfigHelper_API28.
public final class SignatureProviderApi28 extends DismissListener {
    public SignatureProviderApi28(int kind) {
        super(kind);
    }
}
