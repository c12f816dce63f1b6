package tasks;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

import webkit.ReplyProxy;

// Creates the peer object of a boundary interface; kind 1 makes a ReplyProxy.
public final class PeerFactory implements Callable<Object> {
    public final IsomorphicObjectBoundaryInterface boundary;
    public final int kind;

    public PeerFactory(IsomorphicObjectBoundaryInterface boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Each call wraps the same boundary in a new ReplyProxy.
        return new ReplyProxy(this.boundary);
    }
}
