package transport;

// Makes transports (datatransport TransportFactory).
public interface TransportFactory {
}
