package webkit;

// A WebView support-library feature; none is supported here (no androidx.webkit provider).
public final class FeatureSet {
    public static final FeatureSet MESSAGE_PAYLOAD = new FeatureSet();

    /**
     * Always false, so callers take their path for an unsupported feature.
     */
    public boolean isSupported() {
        return false;
    }
}
