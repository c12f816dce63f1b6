package loaders;

import android.content.res.AssetManager;

// Fetches one asset path; kind selects stream or file descriptor.
public final class AssetPathFetcher implements DataFetcher {
    public final AssetManager assets;
    public final String path;
    /**
     * kind is fixed at construction, so a fetcher always yields the same kind of data.
     */
    public final int kind;

    public AssetPathFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
