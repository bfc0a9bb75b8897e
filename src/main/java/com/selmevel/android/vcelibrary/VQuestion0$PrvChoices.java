package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

class VQuestion0$PrvChoices extends ArrayList<VSpan> implements Serializable {
    private static final long serialVersionUID = -8429711252742924926L;
    final VQuestion0 question;

    VQuestion0$PrvChoices(VQuestion0 q, Vce vce, QuestionDataReader questionDataReader) {
        super();
        this.question = q;
        while (questionDataReader.getPosition() < questionDataReader.getSize() - 4L) {
            VSpan vSpan = new VSpan(questionDataReader);
            if (vSpan.getSlices().size() > 0) {
                super.add(vSpan);
            } else {
                // Sometimes invalid VSpans are read.
                super.add(new VSpan());
            }
        }
    }
}
