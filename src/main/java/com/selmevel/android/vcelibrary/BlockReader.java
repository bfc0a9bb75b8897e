/*
 * Reads the whole stream into memory once, then serves little-endian reads from one cursor, pos,
 * which every read moves forward; pos is visible to the whole package, so other readers there can
 * move it too, and reads must follow the file's exact order. Only the array's own bounds are
 * checked, so reading past the end throws ArrayIndexOutOfBoundsException. Nothing here sets
 * formatVersion.
 */
package com.selmevel.android.vcelibrary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads an exam file (.vce), held whole in memory. The byte layout, written down once here:
 * <ul>
 * <li>int: 4 bytes, little-endian, signed; byte: 1 byte, signed; boolean: 1 byte, not 0 = true;
 * string: an int byte count, then that many UTF-8 bytes; field: an int byte count and the bytes.</li>
 * <li>block ({@link QuestionDataReader}): an int byte count (negative = no data), then the bytes.
 * Inside the block of a span, table or cell (the readers VSpan opens) an int is one unsigned
 * byte; lengths (readLength, readCount) and strings keep 4-byte counts everywhere; a char is one
 * byte, a code unit two bytes little-endian.</li>
 * <li>file (Vce): int format version, int sub version, boolean case-study based, string title,
 * string number, string version, int duration (minutes), int passing score (of 1000), string
 * description, boolean protected; sections (int n; n x int number, string name); exams (int n;
 * each: byte, string name unless format 1, then set-lets (VSetLets) when case-study based, else
 * questions (VQuestions)).</li>
 * <li>set-let (VSetLet): boolean titled, int index; when titled: string title, int exhibit count,
 * exhibit block (lengths as ints), span block, groups (int n; string title, items (int n; string
 * title, int, span block), a span block when a group has no items); then questions.</li>
 * <li>questions (VQuestions): int n; each: the prefix of its format (1 none; 2, 4, 5 a field; 3 a
 * byte and a field; others none), byte type, int section, int complexity, int exhibit count,
 * then the type's body in the order its VQuestionN constructor reads it. VQuestion4: block of
 * answer choices (int n; strings), block of tree nodes (int n; string name, int shape, boolean
 * accepts choices, int parent index or -1), block of the correct answer (int n; int choice, int
 * parent node), exhibits, descriptions, string tree title, string choices title, boolean choices
 * reusable, boolean tree collapsed. VQuestion7: block of objects (int n; strings), block of
 * connectors (int n; string, byte type), block of connections (int n; int from, int to, int
 * connector, byte direction), exhibits, descriptions.</li>
 * <li>exhibits (VExhibits, only when the count is above 0): one block; each exhibit: length,
 * name, byte, length, image bytes. An image block (ImageLoader.readImageName) holds the image's
 * bytes.</li>
 * <li>span (VSpan): words of 1-byte chars ending CR LF, then items: a tag line of
 * space-separated ints ending CR LF, then the item's data as VSpan reads it.</li>
 * </ul>
 */
public final class BlockReader {
    final byte[] data;
    int pos;
    public int formatVersion;

    public BlockReader(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end; the stream stays open, for its owner to close.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        data = out.toByteArray();
    }

    public int readInt() {
        // Bytes 01 02 00 00 give 513; the top byte is not masked, so its sign carries through: FF
        // FF FF FF gives -1.
        int value = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8 | (data[pos + 2] & 0xFF) << 16
                | data[pos + 3] << 24;
        pos += 4;
        return value;
    }

    public int readByte() {
        // The byte is signed, so 0x80 reads as -128.
        return data[pos++];
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public String readString() {
        int length = readInt();
        // A length that is negative or larger than the bytes left makes this throw; pos moves only
        // after a successful decode.
        String value = new String(data, pos, length, StandardCharsets.UTF_8);
        pos += length;
        return value;
    }

    public void skip(int count) {
        // Nothing stops pos from passing the end; the next read then throws.
        pos += count;
    }

    public void skipBytes(int count) {
        skip(count);
    }

    public void skipField() {
        // The count is read first, so a count of 3 moves pos 4 + 3 = 7 bytes.
        skip(readInt());
    }

    public int readSize() {
        return readInt();
    }
}
