// Stand-in for the Firebase AnalyticsConnector implementation used by Crashlytics.
package crash;

public class AnalyticsConnectorImpl {
    public final Proxy proxy = new Proxy();

    // The measurement SDK handle the connector forwards to.
    public static final class Proxy {
        public Object instance;
    }
}
