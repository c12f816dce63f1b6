// Stand-in for the UMP consent SDK ConsentRequestParameters (and its builder).
package config;

public final class RequestConfig {
    public boolean tagForUnderAge;

    public RequestConfig(int kind) {
    }

    public RequestConfig(RequestConfig builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
    }
}
