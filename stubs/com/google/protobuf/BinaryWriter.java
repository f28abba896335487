// Stand-in for protobuf's BinaryWriter, which the served package keeps package-private: it writes varints and
// tags back to front, as the real one fills its buffer.
package com.google.protobuf;

public class BinaryWriter {
    private byte[] buffer = new byte[64];
    private int start = buffer.length;

    public int getTotalBytesWritten() {
        return buffer.length - start;
    }

    public void writeVarint32(int value) {
        byte[] bytes = new byte[5];
        int count = 0;
        while ((value & ~0x7F) != 0) {
            bytes[count++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        bytes[count++] = (byte) value;
        if (start < count) {
            byte[] larger = new byte[buffer.length * 2];
            System.arraycopy(buffer, start, larger, larger.length - getTotalBytesWritten(), getTotalBytesWritten());
            start += larger.length - buffer.length;
            buffer = larger;
        }
        start -= count;
        System.arraycopy(bytes, 0, buffer, start, count);
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }
}
