/*
 * Builds exam-file bytes for tests by appending to one in-memory buffer through chained calls that
 * each return this writer. Integers go out as four little-endian bytes, and strings as a UTF-8
 * byte count followed by the bytes. block wraps another writer's output behind its length, so
 * nested structures are built inside-out. The static factories compose these pieces, from one text
 * span up to a whole two-exam file, and each starts a fresh writer.
 */
package com.selmevel.android.vcelibrary;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: writes exam files in the layout BlockReader documents.
 */
public final class VceWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public VceWriter i(int... values) {
        for (int v : values) {
            // For 700 this writes 0xBC, 0x02, 0, 0; write keeps only the low eight bits of each
            // value, so no masking is needed.
            b(v, v >> 8, v >> 16, v >> 24);
        }
        return this;
    }

    public VceWriter b(int... values) {
        for (int v : values) {
            out.write(v);
        }
        return this;
    }

    public VceWriter s(String... values) {
        for (String v : values) {
            byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
            // The prefix counts UTF-8 bytes, not characters.
            i(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return this;
    }

    public VceWriter ascii(String value) {
        // No length prefix is written, and characters outside Latin-1 become '?'.
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public VceWriter add(VceWriter w) {
        byte[] bytes = w.bytes();
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public VceWriter block(VceWriter w) {
        return i(w.bytes().length).add(w);
    }

    public byte[] bytes() {
        return out.toByteArray();
    }

    /** The content of a span holding one line of text. */
    public static VceWriter text(String line) {
        return new VceWriter().ascii("V\r\n0 1 0 0\r\n" + line + "\r\n");
    }

    /** A description block: one span, or a description and an explanation. */
    public static VceWriter descriptions(String... spans) {
        VceWriter d = new VceWriter();
        for (String span : spans) {
            d.block(text(span));
        }
        // There are two length layers. For one span "x" the text is 15 bytes and its block is 19.
        // The outer prefix then says 19, so the result is 23 bytes.
        return new VceWriter().block(d);
    }

    /** The question header of format 5: an empty field, type, section, complexity, exhibits. */
    public static VceWriter question(int type, int section, int exhibits) {
        // Type is written as one byte, so values above 255 lose their high bits, and complexity is
        // always 1.
        return new VceWriter().i(0).b(type).i(section, 1, exhibits);
    }

    /** The file header: format 5, sub version 3, the header fields, the sections. */
    public static VceWriter header(boolean caseStudy, String title, boolean protect) {
        return new VceWriter().i(5, 3).b(caseStudy ? 1 : 0).s(title, "EX-100", "2.1").i(90, 700)
                .s("Practice for http://example.org").b(protect ? 1 : 0)
                .i(2).i(1).s("Networking").i(2).s("Security");
    }

    /** A question-based file: two exams of one single-choice question each. */
    public static byte[] simpleFile(String title, boolean protect) {
        VceWriter w = header(false, title, protect).i(2);
        for (int e = 0; e < 2; e++) {
            // Exam e uses section e + 1, so each of the two header sections gets one question.
            w.b(0).s("Exam " + (e + 1)).i(1).add(singleChoice(e + 1, "Question " + (e + 1)));
        }
        return w.bytes();
    }

    /** A single-choice question: choices A, B, C; B is right. */
    public static VceWriter singleChoice(int section, String text) {
        return question(0, section, 0)
                .block(new VceWriter().block(text(text)).block(text("A")).block(text("B")).block(text("C")))
                .block(new VceWriter().b('B')).i(3).b(0).b(0, 0).s("");
    }
}
