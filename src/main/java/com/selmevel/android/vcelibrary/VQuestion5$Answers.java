package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

public final class VQuestion5$Answers extends ArrayList implements Serializable
{
	private static final long serialVersionUID = 7521520951933505388L;

	final VQuestion5 mQuestion;

	VQuestion5$Answers(VQuestion5 question, BlockReader data)
	{
		super(0);

		mQuestion = question;

		QuestionDataReader d = new QuestionDataReader(data);

		// A count is followed by that many ints.
		int nrOfItems = d.readInt();

		// Capacity is capped by the bytes left, so a large count cannot force a large allocation
		// up front.
		super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));

		for(int i = 0; i < nrOfItems; i++)
		{
			super.add(d.readInt());
		}

		d.close();
	}
};
