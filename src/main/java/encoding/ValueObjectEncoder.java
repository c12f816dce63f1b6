package encoding;

import protoencoding.ProtoEncoderContext;

/** Writes the fields of one object type. */
public interface ValueObjectEncoder<T> {
    /**
     * Writes value's fields into context; one encoder serves one type.
     */
    void encode(T value, ProtoEncoderContext context);
}
