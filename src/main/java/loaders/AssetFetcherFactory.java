package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

// Makes the data fetcher for one asset path.
public interface AssetFetcherFactory {
    e_2 createDataFetcher(AssetManager assets, String path);
}
