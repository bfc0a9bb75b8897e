/*
 * Unit tests for the VCE reader. Exam files are built byte by byte with VceWriter, read back
 * through the Vce constructor from an in-memory stream, and checked for titles, exam names,
 * question counts, section data and the scoring of each question kind. caseStudyFile() is the
 * shared fixture: one set-let with one question of each kind the reader handles, plus a second
 * exam. main() writes those same bytes to a path. The first test sets answers on the parsed
 * questions and checks isCorrect() before and after each change. The second round-trips answer
 * state through object streams into a freshly read copy.
 */
package com.selmevel.android.vcelibrary;

import static com.selmevel.android.vcelibrary.VceWriter.descriptions;
import static com.selmevel.android.vcelibrary.VceWriter.question;
import static com.selmevel.android.vcelibrary.VceWriter.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class VceReaderTest {

    /** Writes the sample exam file that ships with the project (samples/sample.vce). */
    public static void main(String[] args) throws IOException {
        // Takes the output path as the only argument; without one, args[0] throws.
        java.nio.file.Files.write(java.nio.file.Paths.get(args[0]), caseStudyFile());
    }

    /** A 40 x 40 PNG image, blue. */
    private static VceWriter image() {
        try {
            java.awt.image.BufferedImage png = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            // Covers every pixel: i runs over 1600 = 40 x 40, with column i % 40 and row i / 40,
            // so i = 41 sets pixel (1, 1).
            for (int i = 0; i < 1600; i++) {
                png.setRGB(i % 40, i / 40, 0x3050C0);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(png, "png", out);
            VceWriter w = new VceWriter();
            // The encoded PNG is copied one byte at a time into a writer, so callers can write its
            // length and then append it.
            for (byte b : out.toByteArray()) {
                w.b(b);
            }
            return w;
        } catch (IOException e) {
            // ImageIO.write declares IOException even for an in-memory stream, so it is rethrown
            // unchecked to keep callers free of a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the description that the first test reads back as three slices: an "Intro" text line,
     * a two-column table whose second cell holds "b", and an image of height 3.
     */
    private static VceWriter richSpan() {
        VceWriter cells = new VceWriter().ascii("TPF\0").s("C").b(0, 1, 0, 2, 0, 0, 0, 0, 0);
        for (String cell : new String[] {"a", "b"}) {
            // Both cells are written with the same border entries, and the test reads the second
            // cell as hiding its left border and showing its top one.
            cells.s("C.VisibleBorders.Left").b(8).s("C.VisibleBorders.Top").b(9).s("C.Data").b(0, 0, 0, 0, 0).block(text(cell)).b(0, 0, 0, 0, 0, 0);
        }
        // The image's byte length is written just before its bytes are appended.
        return new VceWriter().ascii("V\r\n0 1 0 0\r\nIntro\r\n-60 0 0\r\n").b(0, 0, 0, 0, 0).block(cells)
                .ascii("-3 5 0\r\nImage\r\nwidth=2\r\nheight=3\r\n").i(image().bytes().length).add(image());
    }

    /** A case-study file: exam "" with a titled set-let of one question of each kind and an
     * empty set-let, and exam "Second" with one question. */
    public static byte[] caseStudyFile() {
        // One description writer is appended to several questions, and the test reads "Describe"
        // back from the question at index 2.
        VceWriter d = descriptions("Describe");
        // The first argument of question() matches the class the test later casts to, here
        // VQuestion0.
        VceWriter q0 = question(0, 1, 1)
                .block(new VceWriter().block(richSpan()).block(text("A")).block(text("B")).block(text("C")))
                .block(new VceWriter().b('B'))
                .block(new VceWriter().i(4).ascii("Exh1").b(0).i(image().bytes().length).add(image())).i(3).b(0, 0, 0).s("");
        VceWriter q1 = question(1, 2, 0)
                .block(new VceWriter().block(text("Pick")).block(text("A")).block(text("B")).block(text("C")))
                .block(new VceWriter().b('A', 'C')).i(3).b(0, 1, 0).s("");
        VceWriter q2 = question(2, 1, 0)
                .block(new VceWriter().i(2).b(2).i(0, 10, 10, 50, 50).b(1).i(0, 60, 10, 90, 50))
                .block(new VceWriter().i(2, 1, 1)).add(d).b(0, 0).block(image());
        VceWriter q3 = question(3, 1, 0).i(0).block(new VceWriter().i(10, 10, 20, 20)).add(d).b(0, 0)
                .block(image());
        VceWriter q4 = question(4, 2, 0).block(new VceWriter().i(2).s("Apple", "Rose"))
                .block(new VceWriter().i(3).s("Plants of the garden, of the fields and of the woods, with their fruit and their flowers").i(0).b(0).i(-1).s("Fruit").i(1).b(1).i(0)
                        .s("Flower").i(1).b(1).i(0))
                .block(new VceWriter().i(2, 0, 1, 1, 2)).add(d).s("Tree", "Choices").b(0, 0);
        VceWriter q5 = question(5, 1, 0).block(new VceWriter().i(3).s("x", "y", "z"))
                .block(new VceWriter().i(2, 2, 0)).b(0).s("Choices", "Order").add(d).b(1, 0);
        // There is no kind 6 in this set-let, so index 6 holds this VQuestion7 and index 7 holds
        // VQuestion8.
        VceWriter q7 = question(7, 2, 0).block(new VceWriter().i(2).s("PC", "Switch"))
                .block(new VceWriter().i(1).s("Cable").b(0)).block(new VceWriter().i(1, 0, 1, 0).b(1)).add(d);
        VceWriter q8 = question(8, 7, 0).add(d).block(new VceWriter().s("Answer: red, blue")).i(0).b(0, 0, 1);
        VceWriter q9 = question(9, 1, 0).block(new VceWriter().i(2, 0, 0, 10, 10, 20, 20, 30, 30))
                .block(new VceWriter().i(2).b(1, 0)).add(descriptions("Hot", "Why")).b(0, 0).block(image());
        // The set-let holds these nine questions in order. Together with the single question of
        // exam "Second", the file has the 10 questions the first test counts.
        VceWriter setLet = new VceWriter().b(1).i(0).s("Case").i(1)
                .block(new VceWriter().i(4).ascii("Exh2").b(0).i(image().bytes().length).add(image())).block(text("Case text"))
                .i(2).s("G1").i(1).s("Item").i(0).block(text("item")).s("G2").i(0).block(text("group"))
                .i(9).add(q0).add(q1).add(q2).add(q3).add(q4).add(q5).add(q7).add(q8).add(q9);
        // The first exam is written with an empty name, which the test expects the reader to turn
        // into "Exam A".
        return VceWriter.header(true, "Case file", false).i(2)
                .b(0).s("").i(2).add(setLet).b(0).i(1).i(0)
                .b(0).s("Second").i(1).b(0).i(0).i(1).add(VceWriter.singleChoice(2, "Q")).bytes();
    }

    private static Vce read(byte[] bytes) throws IOException {
        // Reads from memory, so every call parses a separate copy, letting one test compare a
        // fresh copy with one whose answers were set.
        return new Vce(new ByteArrayInputStream(bytes), "test.vce");
    }

    @Test
    public void readsCaseStudyFileAndScoresEachKind() throws IOException {
        Vce vce = read(caseStudyFile());
        assertEquals("Case file", vce.getTitle());
        assertTrue(vce.isStudyMode());
        assertEquals(Arrays.asList("Exam A", "Second"), vce.getExams().getExamNames());
        assertEquals(1, vce.getExam(0).getSetLetCount());
        assertEquals(10, vce.getQuestionCount());
        assertEquals("Networking", vce.getSectionNames().get(1));
        // The ten questions split into sections of 1, 5 and 4.
        assertTrue(Arrays.equals(new int[] {1, 5, 4}, vce.getSectionSizes()));

        VQuestions qs = vce.getExam(0).getSetLet(0).getQuestions();
        VQuestion0 q0 = (VQuestion0) qs.get(0);
        VSpan.TextSlice intro = (VSpan.TextSlice) q0.getDescription().getSlices().get(0);
        assertEquals("Intro\n", intro.getText());
        VSpan.TableSlice table = (VSpan.TableSlice) q0.getDescription().getSlices().get(1);
        assertEquals(2, table.getCols());
        VSpan.TableSlice.TCell tableCell = (VSpan.TableSlice.TCell) table.getCells().get(1);
        assertTrue(!tableCell.getBorderLeft() && tableCell.getBorderTop()); // false hides a border, true shows it
        VSpan cell = tableCell.getSpan();
        assertEquals("b", ((VSpan.Slice) cell.getSlices().get(0)).getText());
        VSpan.ImageSlice img = (VSpan.ImageSlice) q0.getDescription().getSlices().get(2);
        assertEquals(3, img.getHeight());
        assertNotNull(img.getImgCacheName());
        assertEquals("Exh1", q0.getExhibits().get(0).getName());
        assertEquals(3, q0.getChoiceCount());

        // Choice 0 alone is scored wrong. After choice 1 is also picked, the question is both
        // correct and answered.
        q0.getChoice(0).setUserChoice(true);
        assertFalse(q0.isCorrect());
        q0.getChoice(1).setUserChoice(true);
        assertTrue(q0.isCorrect() && q0.isAnswered());

        VQuestion1 q1 = (VQuestion1) qs.get(1);
        // Choice 0 alone is wrong, and the question becomes correct only once choice 2 is picked
        // as well.
        q1.getChoice(0).setUserChoice(true);
        assertFalse(q1.isCorrect());
        q1.getChoice(2).setUserChoice(true);
        assertTrue(q1.isCorrect());

        VQuestion2 q2 = (VQuestion2) qs.get(2);
        // With nothing marked it is wrong, and setting rectangle 0 to answer 1 makes it right.
        assertFalse(q2.isCorrect());
        q2.getRect(0).setUserAnswer(1);
        assertTrue(q2.isCorrect());
        assertEquals("Describe", ((VSpan.Slice) q2.getDescription().getSlices().get(0)).getText());

        VQuestion3 q3 = (VQuestion3) qs.get(3);
        // Scored by where the point falls: (5, 5) is wrong and (15, 15) is right.
        q3.setUserAnswer(5, 5);
        assertFalse(q3.isCorrect());
        q3.setUserAnswer(15, 15);
        assertTrue(q3.isCorrect());

        VQuestion4 q4 = (VQuestion4) qs.get(4);
        // Nodes from index 3 on are the choice nodes. Attaching the choices is not enough, and
        // only after moveNode(3, 1) and moveNode(4, 2) is the answer correct.
        assertEquals(3, q4.getChoiceNodeStart());
        q4.attachChoice(0, 2);
        q4.attachChoice(1, 1);
        assertFalse(q4.isCorrect());
        q4.moveNode(3, 1);
        q4.moveNode(4, 2);
        assertTrue(q4.isCorrect());

        VQuestion5 q5 = (VQuestion5) qs.get(5);
        // After both adds the answer is still wrong. Only moveAnswer(2, 0) turns it correct, so
        // the order counts.
        q5.addAnswer(0);
        q5.addAnswer(2);
        assertFalse(q5.isCorrect());
        q5.moveAnswer(2, 0);
        assertTrue(q5.isCorrect());

        VQuestion7 q7 = (VQuestion7) qs.get(6);
        // The endpoints of a connection matter: (0, 1, 0) is wrong, and replacing it with (0, 0,
        // 1) is right.
        q7.getUserConnections().add(new VQuestion7.CConnection(q7, 0, 1, 0));
        assertFalse(q7.isCorrect());
        q7.getUserConnections().set(0, new VQuestion7.CConnection(q7, 0, 0, 1));
        assertTrue(q7.isCorrect());

        VQuestion8 q8 = (VQuestion8) qs.get(7);
        assertEquals(0, q8.getSectionNr());
        q8.setUserAnswer("green");
        assertFalse(q8.isCorrect());
        // "green" is wrong while " Blue ", with a capital and spaces, is accepted, so this is not
        // an exact string match.
        q8.setUserAnswer(" Blue ");
        assertTrue(q8.isCorrect());

        VQuestion9 q9 = (VQuestion9) qs.get(8);
        assertEquals("Why", ((VSpan.Slice) q9.getExplanation().getSlices().get(0)).getText());
        // Toggling the same point twice clears it. The wrong area at (25, 25) is removed before
        // (5, 5) is marked, and only then is the answer right.
        q9.toggleHotArea(25, 25);
        assertFalse(q9.isCorrect());
        q9.toggleHotArea(25, 25);
        q9.toggleHotArea(5, 5);
        assertTrue(q9.isCorrect());
    }

    @Test
    public void answersSurviveWriteStateAndReadState() throws IOException {
        Vce vce = read(caseStudyFile());
        VQuestions qs = vce.getExam(0).getSetLet(0).getQuestions();
        VQuestion1 q1 = (VQuestion1) qs.get(1);
        VQuestion4 q4 = (VQuestion4) qs.get(4);
        q1.getChoice(0).setUserChoice(true);
        q1.getChoice(2).setUserChoice(true);
        q4.attachChoice(0, 1);
        q4.attachChoice(1, 2);
        // loadCorrectAnswer() is called after the attachments and before saving, and the restored
        // copy then scores correct with five nodes.
        q4.loadCorrectAnswer();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Both states go into one stream, so they must be read back in the same order, q1 then q4.
        q1.writeState(out);
        q4.writeState(out);
        out.close();

        // A second parse gives questions with no answers set, so anything correct afterwards came
        // from readState.
        Vce fresh = read(caseStudyFile());
        VQuestions again = fresh.getExam(0).getSetLet(0).getQuestions();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        again.get(1).readState(in);
        again.get(4).readState(in);
        assertTrue(again.get(1).isCorrect() && again.get(1).isAnswered());
        assertTrue(again.get(4).isCorrect());
        assertEquals(5, ((VQuestion4) again.get(4)).getNodes().size());
    }

    @Test
    public void unnamedExamsAndUnknownKindsAndShortBlocks() throws IOException {
        // exam names left empty get letters; a kind the reader has no class for (6) is skipped
        byte[] simple = VceWriter.simpleFile("Simple", false);
        // The kind-6 entry is dropped, leaving exam 0 with only its single-choice question.
        VceWriter w = VceWriter.header(false, "Odd", false).i(2)
                .b(0).s("").i(2).add(VceWriter.singleChoice(1, "Q1")).add(new VceWriter().i(0).b(6))
                .b(0).s("").i(1).add(question(0, 1, 1)
                        .block(new VceWriter().block(text("Q2")).block(text("A")))
                        .block(new VceWriter().b('A'))
                        // the exhibit's name claims more bytes than its block holds
                        .block(new VceWriter().i(400).ascii("Exh")).i(1).b(0, 0, 0).s(""));
        Vce vce = read(w.bytes());
        assertEquals(Arrays.asList("Exam A", "Exam B"), vce.getExams().getExamNames());
        assertEquals(1, vce.getExam(0).getQuestionCount());
        // The exhibit whose name runs past its block is dropped, while the question around it is
        // still read.
        assertEquals(0, vce.getExam(1).getQuestion(0).getExhibits().size());
        // The plain file's second exam is named "Exam 2" rather than given a letter.
        assertEquals("Exam 2", read(simple).getExams().getExamNames().get(1));
    }
}
