package util;

// Glide's GlideSuppliers.GlideSupplier for the ConnectivityManager.
public interface ConnectivityManagerProvider {
    /**
     * Returns Object; callers cast it to ConnectivityManager.
     */
    Object get();
}
