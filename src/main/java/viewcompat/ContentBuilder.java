/*
 * Setters for source, URI and extras, plus buildResult, which returns a ContentInfoHolder.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

// Builds a ContentInfoHolder (ContentInfoCompat.Builder).
public interface ContentBuilder {
    void setSource(int source);

    ContentInfoHolder buildResult();

    void setUri(Uri uri);

    void setExtras(Bundle extras);
}
