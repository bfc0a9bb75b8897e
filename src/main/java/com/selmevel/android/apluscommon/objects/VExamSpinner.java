/*
 * Spinner over the exam names whose getExam maps the chosen row to an exam index. The first row
 * means all exams when the file has more than one.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.selmevel.android.apluscommon.StartVceActivity;
import com.selmevel.android.vcelibrary.Vce;

import java.util.ArrayList;

/**
 * The details drawer's exam list: "all exams" first when there are several.
 */
public class VExamSpinner extends Spinner {
    private Vce vce;

    public VExamSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(StartVceActivity activity, Vce vce, ArrayList<String> names) {
        this.vce = vce;
        setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names));
    }

    /** The chosen exam, -1 for all. */
    public int getExam() {
        // With three exams, row 0 gives -1 (all) and row 2 gives exam 1; with a single exam the
        // answer is always 0.
        return vce.getExamCount() > 1 ? getSelectedItemPosition() - 1 : 0;
    }
}
