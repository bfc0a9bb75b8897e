/*
 * Shows a connect-objects question as one check box for every connector and every ordered pair of
 * distinct objects. The question's user connection list is kept in step with the ticks. find
 * searches that list in order, and name builds the "from - connector -> to" label used for both
 * the boxes and the correct answer. Answer mode shows only the base view.
 */
package com.selmevel.android.apluscommon.questions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selmevel.android.vcelibrary.VQuestion7;

/**
 * A connect-objects question: one check box for each connection that can be drawn, by each
 * connector from one object to another.
 */
public class ShowQuestion7 extends ShowQuestionBase implements CompoundButton.OnCheckedChangeListener {

    public ShowQuestion7(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
        super(answerMode, readOnly, view, position, count, layoutId, anchor);
    }

    /**
     * Builds a label such as "A - uses -> B" for objects A and B and a connector named "uses",
     * with from 0 and to 1.
     */
    private String name(VQuestion7 q, int connector, int from, int to) {
        return ((VQuestion7.CObject) q.getObjects().get(from)).getName() + " - "
                + ((VQuestion7.CConnector) q.getConnectors().get(connector)).getConnectorName() + " -> "
                + ((VQuestion7.CObject) q.getObjects().get(to)).getName();
    }

    /**
     * Returns the list index of the matching user connection, or -1 if there is none. Connector,
     * from and to must all match, so A -> B and B -> A are separate entries.
     */
    private int find(VQuestion7 q, int connector, int from, int to) {
        for (int i = 0; i < q.getUserConnections().size(); i++) {
            VQuestion7.CConnection c = q.getUserConnections().get(i);
            if (c.getConnectorNr() == connector && c.getFrom() == from && c.getTo() == to) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void buildView() {
        super.buildView();
        if (answerMode) {
            return;
        }
        VQuestion7 q = (VQuestion7) getQuestion();
        for (int c = 0; c < q.getConnectors().size(); c++) {
            // With n objects and k connectors this makes k * n * (n - 1) boxes; 3 objects and 2
            // connectors give 12. Pairs of an object with itself are skipped.
            for (int from = 0; from < q.getObjects().size(); from++) {
                for (int to = 0; to < q.getObjects().size(); to++) {
                    if (from != to) {
                        CheckBox box = add(new CheckBox(context));
                        box.setText(name(q, c, from, to));
                        box.setChecked(find(q, c, from, to) >= 0);
                        // The tag keeps the connector, from and to triple, so the listener can
                        // find or create the matching connection.
                        box.setTag(new int[] {c, from, to});
                        box.setOnCheckedChangeListener(this);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean checked) {
        VQuestion7 q = (VQuestion7) getQuestion();
        int[] c = (int[]) box.getTag();
        int found = find(q, c[0], c[1], c[2]);
        // Adds only when no entry exists and removes only an entry that was found. The list
        // therefore never gets duplicates, and unticking a missing connection does nothing.
        if (checked && found < 0) {
            q.getUserConnections().add(new VQuestion7.CConnection(q, c[0], c[1], c[2]));
        } else if (!checked && found >= 0) {
            q.getUserConnections().remove(found);
        }
    }

    @Override
    protected CharSequence correctAnswer() {
        VQuestion7 q = (VQuestion7) getQuestion();
        StringBuilder sb = new StringBuilder();
        // Lists the expected connections, one per line, using the same labels as the boxes.
        for (VQuestion7.CConnection c : q.getConnections()) {
            sb.append(name(q, c.getConnectorNr(), c.getFrom(), c.getTo())).append(newLine);
        }
        return sb;
    }
}
