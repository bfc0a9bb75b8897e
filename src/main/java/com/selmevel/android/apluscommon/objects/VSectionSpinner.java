/*
 * Spinner over the sections given to init, shown by name, whose getSection turns the chosen row
 * back into a section number.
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
 * The details drawer's list of the sections that hold questions.
 */
public class VSectionSpinner extends Spinner {
    private ArrayList<Integer> sections;

    public VSectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(StartVceActivity activity, Vce vce, ArrayList<Integer> sections) {
        this.sections = sections;
        ArrayList<String> names = new ArrayList<String>();
        // Names are added in the same order as sections, so a row index is also an index into
        // sections, which getSection relies on.
        for (Integer section : sections) {
            Object name = vce.getSectionNames().get(section);
            names.add(name != null ? name.toString() : "-");
        }
        setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names));
    }

    /** The chosen section's number. */
    public int getSection() {
        // With nothing selected the position is -1, which is clamped to the first section.
        return sections.get(Math.max(0, getSelectedItemPosition()));
    }
}
