package delivery;

import sessions.DialogActionListener;

import transport.Encoding;

// A transport factory that makes the transport for one named event stream.
public interface EventTransportFactory {
    /**
     * name picks the event stream; encoding fixes how each event is serialized.
     */
    Transport getTransport(String name, Encoding encoding, DialogActionListener transformer);
}
