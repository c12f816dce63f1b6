package vault;

import android.content.Context;

import java.io.File;

/**
 * One vault record: id, original absolute and relative paths, and the name of the copy in the
 * app's private "mediaDir".
 */
public final class VaultItem {
    public final String id;
    public final String initAbsolutePath;
    public final String initRelativePath;
    public final String savedName;

    public VaultItem(String id, String initAbsolutePath, String initRelativePath, String savedName) {
        this.id = id;
        this.initAbsolutePath = initAbsolutePath;
        this.initRelativePath = initRelativePath;
        this.savedName = savedName;
    }

    /**
     * getDir creates the private directory if it is missing. Example: savedName "x_lock" gives a
     * path ending in app_mediaDir/x_lock.
     */
    public final String getSavedPath(Context context) {
        return new File(context.getDir("mediaDir", Context.MODE_PRIVATE), savedName).getAbsolutePath();
    }
}
