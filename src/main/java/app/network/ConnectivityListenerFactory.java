package app.network;

// Glide's connectivity listener handed to the monitor.
public final class ConnectivityListenerFactory implements ConnectivityListener {
}
