/*
 * Produces a ModuleResult for a module id using a ModuleLoader.
 */
package app.imaging;

import modules.ModuleResult;

import android.content.Context;

public interface ModuleLoaderFactory {
    ModuleResult loadModule(Context context, String moduleId, ModuleLoader moduleLoader);
}
