package crashnetwork;

/** Body and status code of an HTTP GET. */
public final class GetResponse {
    /**
     * Both fields are final, so a response never changes after construction.
     */
    public final String body;
    public final int code;

    public GetResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
