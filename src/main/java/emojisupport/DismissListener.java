/*
 * Looks up the signing signatures of an installed package through PackageManager; kind is stored
 * for callers.
 */
package emojisupport;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

// emoji2's DefaultEmojiCompatConfigHelper: signatures of the font provider package.
public class DismissListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed; GET_SIGNATURES fills the
        // signatures array.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
