/*
 * Loads a font resource as a Typeface by delegating to ResourcesCompat.getFont.
 */
package compatfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource through ResourcesCompat. */
public final class FontResources {
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        // ResourcesCompat resolves the id through value and style, returns the Typeface when it
        // can, and reports the load's outcome to callback.
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
