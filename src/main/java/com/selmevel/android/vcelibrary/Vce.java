/*
 * Loads an exam file from a stream and builds the model. It reads the header fields in a fixed
 * order, then the section names, then the exams, which pull in their questions. Questions are
 * reached through exams, or through set-lets when the file is case-study based. getAllQuestions
 * flattens them in file order, and the counter, selection and reset methods all walk that list.
 * Progress from loading arrives through the two listener interfaces and is kept as a fraction.
 */
package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A loaded exam file; its byte layout is written down in {@link BlockReader}.
 */
public final class Vce implements Serializable, ProgressListener, SetLetProgressListener {
    private static final long serialVersionUID = 5871361093446287164L;

    /** The file the app works on. */
    public static Vce current;

    /** The load mode: 103 harvests raw data, 105 answer tables, anything else builds the model. */
    public static int vceVersion;
    /**
     * Static, so shared by every instance and not cleared by the constructor.
     */
    public static boolean rawDataComplete;
    public static boolean answerKeysComplete;
    public static final ArrayList<int[]> answerKeys = new ArrayList<int[]>();
    public static final ArrayList<byte[]> rawData = new ArrayList<byte[]>();

    boolean mIsCaseStudyBased;
    VSections mSections;
    private final int mSubVersion;
    private final String mTitle;
    private final String mNumber;
    private final String mVersion;
    private final int mDuration;
    private final int mPassingScore;
    private final String mDescription;
    private final boolean mProtected;
    private final String mFileName;
    private final VExams mExams;
    /**
     * Transient, so not serialized; a deserialized instance starts at 0.
     */
    private transient float mProgress;

    public Vce(InputStream in, String fileName) throws IOException {
        BlockReader reader;
        try {
            reader = new BlockReader(in);
        } finally {
            // The stream is closed even when BlockReader fails. All later reads come from the
            // reader, not from the stream.
            in.close();
        }
        mFileName = fileName;
        // Header fields must be read in exactly this order, because any change shifts every later
        // read.
        reader.formatVersion = reader.readInt();
        mSubVersion = reader.readInt();
        mIsCaseStudyBased = reader.readBoolean();
        mTitle = reader.readString();
        mNumber = reader.readString();
        mVersion = reader.readString();
        mDuration = reader.readInt();
        mPassingScore = reader.readInt();
        mDescription = reader.readString();
        mProtected = reader.readBoolean();
        mSections = new VSections(reader);
        mExams = new VExams(this, reader);
    }

    @Override
    public void onProgress(int total, int done) {
        // A total of zero or less counts as done: 3 of 12 gives 0.25, and 0 of 0 gives 1.
        mProgress = total > 0 ? (float) done / total : 1f;
    }

    @Override
    public void setProgress(float fraction) {
        mProgress = fraction;
    }

    @Override
    public void updateProgress(int total, int done) {
        onProgress(total, done);
    }

    /** Every question of every exam, in file order. */
    public ArrayList<VQuestion> getAllQuestions() {
        ArrayList<VQuestion> all = new ArrayList<VQuestion>();
        for (VExam exam : mExams) {
            // Case-study files hold their questions in set-lets; other files hold them directly in
            // the exam.
            if (mIsCaseStudyBased) {
                for (VSetLet setLet : exam.getSetLets()) {
                    all.addAll(setLet.getQuestions());
                }
            } else {
                all.addAll(exam.getQuestions());
            }
        }
        return all;
    }

    /** Clears the selection a previous run left. */
    public void prepareLaunch() {
        for (VQuestion q : getAllQuestions()) {
            q.setSelected(false);
        }
    }

    public static void resetWrongCounts() {
        // Acts on current, and does nothing while it is null.
        if (current != null) {
            for (VQuestion q : current.getAllQuestions()) {
                q.resetCounters();
            }
        }
    }

    /** Writes every question's counts of right and wrong answers. */
    public void writeCounters(OutputStream out) throws IOException {
        // readCounters must walk the same questions in the same order, so saved counters only fit
        // the file they came from.
        ObjectOutputStream objects = new ObjectOutputStream(out);
        for (VQuestion q : getAllQuestions()) {
            q.writeCounters(objects);
        }
        // Flushed but not closed, so the caller keeps ownership of the stream.
        objects.flush();
    }

    /** Reads the counts writeCounters wrote. */
    public void readCounters(InputStream in) throws IOException {
        // Reads one record per question in getAllQuestions order, the same order that
        // writeCounters used.
        ObjectInputStream objects = new ObjectInputStream(in);
        for (VQuestion q : getAllQuestions()) {
            q.readCounters(objects);
        }
    }

    public VSections getSectionNames() {
        return mSections;
    }

    /** Questions per section number over all exams. */
    public int[] getSectionSizes() {
        int[] sizes = mSections.buildKeyIndex();
        for (VExam exam : mExams) {
            int[] counts = exam.getSectionCounts();
            for (int i = 0; i < counts.length; i++) {
                // Example: counts {0, 2, 3} add 2 to sizes[1] and 3 to sizes[2]. sizes must be at
                // least as long as every exam's counts.
                if (counts[i] > 0) {
                    sizes[i] += counts[i];
                }
            }
        }
        return sizes;
    }

    public int getQuestionCount() {
        int count = 0;
        for (VExam exam : mExams) {
            count += exam.getQuestionCount();
        }
        return count;
    }

    public int getMaxRandomQuestions() {
        // The same as the total question count.
        return getQuestionCount();
    }

    public VExams getExams() {
        return mExams;
    }

    public VExam getExam(int examNr) {
        return mExams.get(examNr);
    }

    public int getExamCount() {
        return mExams.size();
    }

    public int getSubVersion() {
        return mSubVersion;
    }

    public boolean isStudyMode() {
        // Reports the case-study flag.
        return mIsCaseStudyBased;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getPassingScore() {
        return mPassingScore;
    }

    public boolean hasDescription() {
        // True only for a non-empty description.
        return mDescription.length() > 0;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isProtected() {
        return mProtected;
    }

    public String getFileName() {
        return mFileName;
    }
}
