package loaders;

// Builds a ModelLoader.
public interface ModelLoaderFactory {
    /**
     * registry supplies the other loaders the new one may delegate to.
     */
    ModelLoader build(LoaderRegistry registry);
}
