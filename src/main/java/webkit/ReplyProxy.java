package webkit;

// Replies to the page that posted a web message (JavaScriptReplyProxy).
public final class ReplyProxy {
    public final Object boundary;

    /**
     * Held untyped; callers use it as the reply boundary.
     */
    public ReplyProxy(Object boundary) {
        this.boundary = boundary;
    }
}
