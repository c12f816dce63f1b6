package loaders;

// A model loader made by a ModelLoaderFactory.
public interface ModelLoader {
}
