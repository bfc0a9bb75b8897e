/*
 * Reads little-endian integers, bytes and UTF-8 strings from a bounded slice of a shared byte
 * array without copying the block. Each reader consumes a 4-byte length prefix from its parent,
 * fixes its start and readable count, and keeps its own position relative to that start. Nested
 * readers are bounded by the parent's remaining bytes and always read one-byte ints.
 */
package com.selmevel.android.vcelibrary;

import java.nio.charset.StandardCharsets;

/**
 * A window over one block of the file (layout: {@link BlockReader}). The reader it is opened on
 * moves past the whole block at once, so the block may be read in part. A block that claims more
 * bytes than remain holds what remains. Reading past the end throws.
 */
final class QuestionDataReader {
    private final byte[] data;
    private final int start;
    /**
     * The bytes that really exist, never more than the declared size or what is left; every read
     * is checked against it.
     */
    private final int available;
    private final long size;
    private int pos;
    /** 0: ints are 4 bytes; otherwise (span, table and cell readers) one unsigned byte. */
    byte mode;

    QuestionDataReader(BlockReader in) {
        this(in, (byte) 0);
    }

    QuestionDataReader(BlockReader in, boolean rv) {
        this(in, (byte) 1);
    }

    private QuestionDataReader(BlockReader in, byte mode) {
        size = in.readInt();
        data = in.data;
        start = in.pos;
        // Example: a declared size of 10 with 6 bytes left gives 6; a negative size gives 0.
        available = (int) Math.max(0, Math.min(size, data.length - start));
        in.pos += available;
        this.mode = mode;
    }

    QuestionDataReader(QuestionDataReader in, boolean rv) {
        size = in.readLength();
        data = in.data;
        // A nested block starts at the parent's current position and is bounded by the parent's
        // remaining bytes, not by the whole array.
        start = in.start + in.pos;
        available = (int) Math.max(0, Math.min(size, in.available - in.pos));
        in.pos += available;
        mode = 1;
    }

    private int next() {
        if (pos >= available) {
            throw new IndexOutOfBoundsException("end of block");
        }
        return data[start + pos++] & 0xFF;
    }

    long getSize() {
        // A negative declared size is reported as stored; otherwise the clamped count is reported,
        // so 10 declared with 6 present reports 6.
        return size < 0 ? size : available;
    }

    long getLength() {
        return getSize();
    }

    long length() {
        return getSize();
    }

    int getPosition() {
        return pos;
    }

    int position() {
        return pos;
    }

    void close() {
    }

    void finish() {
    }

    int readLength() {
        // Bytes 01 02 00 00 give 513.
        return next() | next() << 8 | next() << 16 | next() << 24;
    }

    int readCount() {
        return readLength();
    }

    int readInt() {
        return mode == 0 ? readLength() : next();
    }

    int readByte() {
        // The cast sign-extends, so byte 0xFF reads as -1.
        return (byte) next();
    }

    int readWord() {
        return next() | next() << 8;
    }

    int readCode() {
        return readWord();
    }

    boolean readBoolean() {
        return next() != 0;
    }

    char readChar() {
        return (char) next();
    }

    byte[] readBytes(int count) {
        // Out-of-range counts throw before anything is copied, and the position stays unchanged.
        if (count < 0 || pos + count > available) {
            throw new IndexOutOfBoundsException("end of block");
        }
        byte[] bytes = new byte[count];
        System.arraycopy(data, start + pos, bytes, 0, count);
        pos += count;
        return bytes;
    }

    String readString(int count) {
        return new String(readBytes(count), StandardCharsets.UTF_8);
    }

    String readString() {
        return readString(readLength());
    }

    String readIdentifier(int count) {
        return readString(count);
    }

    /** The byte at pos + offset, or -1 past the end. */
    int peekByte(int offset) {
        return pos + offset < available ? data[start + pos + offset] & 0xFF : -1;
    }

    int peekChar() {
        return peekByte(0);
    }

    int peekShort() {
        // If either byte lies past the end, the result is negative.
        return peekByte(0) | peekByte(1) << 8;
    }

    void skip(int count) {
        if (pos + count > available) {
            throw new IndexOutOfBoundsException("end of block");
        }
        pos += count;
    }
}
