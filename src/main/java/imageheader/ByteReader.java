package imageheader;

import java.io.IOException;

// Reads an image header byte by byte.
public interface ByteReader {
    long skipBytes(long n) throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    /**
     * The unsigned read gives 0 to 65535; readShort keeps the sign.
     */
    int readUnsignedShort() throws IOException;

    short readShort() throws IOException;
}
