package loaders;

// A data fetcher made by an AssetFetcherFactory.
public interface DataFetcher {
}
