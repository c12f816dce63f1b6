package loaders;

// The registry a ModelLoaderFactory builds its loader from.
public interface LoaderRegistry {
}
