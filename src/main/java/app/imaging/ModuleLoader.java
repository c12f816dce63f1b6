/*
 * Reports a module's local and remote version numbers for a context.
 */
package app.imaging;

import android.content.Context;

public interface ModuleLoader {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean option);
}
