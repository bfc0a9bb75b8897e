package com.selmevel.android.exam;

import android.os.AsyncTask;
import android.os.Bundle;

import com.selmevel.android.vcelibrary.VExam;
import com.selmevel.android.vcelibrary.VQuestion;
import com.selmevel.android.vcelibrary.VSetLet;
import com.selmevel.android.vcelibrary.Vce;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Saves the current game state.
 *
 */
class SaveWriteTask extends AsyncTask<Bundle, Void, Void> {
  
    /**
     * Reads the bundle keys "0" to "4", "15" and "16", serialises them followed by every item of
     * Vce.current, and writes the bytes to the path under "0". Only save[0] is read.
     */
    protected Void writeSave (Bundle... save) {
        int i;
        Bundle localSave = save[0];
        
        String filePath = localSave.getString("0");
        int examIndex = localSave.getInt("1");
        int resultIndex = localSave.getInt("2");
        int[] userAnswers = localSave.getIntArray("3");
        int choiceIndex = localSave.getInt("4");
        int sourceIndex = localSave.getInt("15");
        int pdfIndex = localSave.getInt("16");
        
        // get the game data.
        Vce game = Vce.current;
        
        ByteArrayOutputStream stream = null;
        ObjectOutputStream objectStream = null;
        
        // prepare the stream in order to write the save data.
        try {
            
            // get ready to write
            stream = new ByteArrayOutputStream ();
            objectStream = new ObjectOutputStream (stream);
            
            // write the data to the output stream.
            objectStream.writeInt (examIndex);
            objectStream.writeInt (resultIndex);
            
            // if there are no user responses, write a -1 to let us know.
            if (userAnswers != null) {
                // otherwise store the negated answer count minus one.
                objectStream.writeInt (-userAnswers.length - 1);
            } else {
                // A reader recovers the count as -value - 1, so 5 answers are written as -6. Null
                // and an empty array both write -1.
                objectStream.writeInt (-1);
            }
            
            // The write order is the file layout: exam, result, answer-count marker, choice,
            // items, source, pdf, then the answers. A reader must follow this exact order.
            objectStream.writeInt (choiceIndex);
            
            // write the data groups and sections.
            if (game.isStudyMode()) {
                // iterate through groups.
                for (VExam group : (Iterable<VExam>) game.getExams()) {
                    // iterate through each section.
                    for (VSetLet section : (Iterable<VSetLet>) group.getSetLets()) {
                        // iterate through each item in this section
                        for (VQuestion item : (Iterable<VQuestion>) section.getQuestions()) {
                            // allow the saveitem to save itself
                            item.write (objectStream);
                        }
                    }
                }
            } else {
                
                // iterate through groups.
                for (VExam group : (Iterable<VExam>) game.getExams()) {
                    // iterate through items.
                    for (VQuestion item : (Iterable<VQuestion>) group.getQuestions()) {
                        // allow the item to save itself.
                        item.write (objectStream);
                    }
                }
            }
            
            // Source and pdf come after the variable-length item data, so a reader must consume
            // every item before reaching them.
            objectStream.writeInt (sourceIndex);
            objectStream.writeInt (pdfIndex);

            if (userAnswers != null) {
                // now write the responses.
                for (i = 0; i < userAnswers.length; i++) {
                    // The answers come last, and their number is the one encoded in the marker
                    // written earlier.
                    objectStream.writeInt (userAnswers[i]);
                }
            }
            
            
        } catch (IOException e) {
            // A save that could not be written whole is not written at all.
            return null;
        } finally {
            // The object stream is flushed and closed first so its buffered block data reaches the
            // byte stream before toByteArray is called.
            try {
                if (objectStream != null) {
                    objectStream.flush();
                    objectStream.close();
                }
                // Closing a ByteArrayOutputStream has no effect, so its bytes stay readable below.
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                // don't do anything but attempt to flush and close the
                // stream(s).
            }
        }
        
        // write to disk.
        ExamUtils.write (filePath, stream.toByteArray());
        
        return null;
    }
    
    /**
     * Runs on the worker thread with the single bundle passed to execute.
     */
    @Override
    protected Void doInBackground(Bundle... params) {
        return writeSave (params);
    }
}
