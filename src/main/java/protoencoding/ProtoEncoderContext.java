/*
 * Groups the output stream, the object and value encoder maps and the fallback encoder in final
 * fields fixed at construction. One protobuf encoding pass can then pass them around as a single
 * object. The maps are kept as given.
 */
package protoencoding;

import encoding.ValueObjectEncoder;

import java.io.OutputStream;
import java.util.Map;

/** Output stream and encoders of one protobuf encoding pass. */
public final class ProtoEncoderContext {
    public final OutputStream output;
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final ValueObjectEncoder<?> fallbackEncoder;

    public ProtoEncoderContext(OutputStream output, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders,
            ValueObjectEncoder<?> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
