package loaders;

import android.content.res.AssetManager;

// Loads asset uris through the fetchers its factory makes.
public final class AssetUriLoader implements ModelLoader {
    public final AssetManager assets;
    public final int kind;
    public final AssetFetcherFactory factory;

    /**
     * factory decides which fetcher each asset path gets; assets is shared by all.
     */
    public AssetUriLoader(AssetManager assets, int kind, AssetFetcherFactory factory) {
        this.assets = assets;
        this.kind = kind;
        this.factory = factory;
    }
}
