package app.network;

// Glide's ConnectivityMonitor.ConnectivityListener, as the monitor holds it.
public interface ConnectivityListener {
}
