/*
 * Static helpers that create a ContentInfo.Builder from a clip and a source, then set its source,
 * link URI or extras one call at a time.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

// ContentInfo.Builder calls for API 31 and above.
public final class ContentInfoApi31 {
    /**
     * The builder is returned as Object, so callers must cast it to ContentInfo.Builder before
     * handing it to the apply methods.
     */
    public static Object createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void applySource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void applyUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
