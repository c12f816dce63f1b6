/*
 * Provides one lazily created, process-wide DrawableManager. Its resourceManager loads a drawable
 * by resource id through AppCompatResources. get creates the instance on its first call and
 * returns that same instance afterwards.
 */
package compatwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Shared drawable lookup for resources referenced from styled attributes. */
public final class DrawableManager {
    private static DrawableManager instance;

    public final ResourceManager resourceManager = new ResourceManager();

    /**
     * The method is synchronized so two threads calling it at once cannot both see null and build
     * separate instances.
     */
    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static final class ResourceManager {
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            return AppCompatResources.getDrawable(context, resId);
        }
    }
}
