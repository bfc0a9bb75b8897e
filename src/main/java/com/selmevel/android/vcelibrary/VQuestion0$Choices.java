package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion0$Choices extends ArrayList<VQuestion0$Choice> implements Serializable {
    private static final long serialVersionUID = -3529150247731926807L;

    VQuestion0$Choices(VQuestion0 question, VQuestion0$PrvChoices spans, int correctIndex) {
        super(spans.size());
        for (int i = 0; i < spans.size(); i++) {
            add(new VQuestion0$Choice(question, spans.get(i), i == correctIndex, i));
        }
    }
}
