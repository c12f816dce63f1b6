package emojitext;

import java.nio.ByteBuffer;

/** A flatbuffer table of emoji metadata: field offsets within the buffer from position. */
public final class EmojiMetadataItem {
    public ByteBuffer buffer;
    public int position;

    /** Offset of the field at the given vtable offset, or 0 when the field is absent. */
    public int offset(int vtableOffset) {
        // The table holds a signed offset back to its vtable; position 100 holding 12 gives vtable
        // 88.
        int vtable = position - buffer.getInt(position);
        // The vtable's first short is its size in bytes; an offset at or beyond it means the field
        // is absent.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
