package fonts;

import android.database.Cursor;
import android.net.Uri;

// Queries a font provider and releases it.
public interface ProviderQuery {
    /**
     * Call once the queries are done to release the provider.
     */
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
