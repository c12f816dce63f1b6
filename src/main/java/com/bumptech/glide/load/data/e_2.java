package com.bumptech.glide.load.data;

// A data fetcher made by loaders.AssetFetcherFactory.
public interface e_2 {
}
