package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion1$Choices extends ArrayList<VQuestion1$Choice> implements Serializable {
    private static final long serialVersionUID = 6012781935478213370L;

    VQuestion1$Choices(VQuestion1 question, VQuestion1$PrvChoices spans, VQuestion1$PrvAnswers answers) {
        super(spans.size());
        for (int i = 0; i < spans.size(); i++) {
            add(new VQuestion1$Choice(question, spans.get(i), answers.contains(i), i));
        }
    }
}
