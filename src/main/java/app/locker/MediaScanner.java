/*
 * Client for MediaScannerConnection that scans its one path once connected and disconnects when
 * the scan completes. Both fields must be set before the connection calls onMediaScannerConnected.
 */
package app.locker;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
    public String path;
    public MediaScannerConnection connection;
    
    @Override
    public final void onMediaScannerConnected()
    {
        connection.scanFile(path, null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri)
    {
        connection.disconnect();
    }
}
