package loaders;

import android.content.res.AssetManager;

// Makes the data fetcher for one asset path.
public interface AssetFetcherFactory {
    /**
     * One fetcher per path; the factory chooses its concrete type.
     */
    DataFetcher createDataFetcher(AssetManager assets, String path);
}
