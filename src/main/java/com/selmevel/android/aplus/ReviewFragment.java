/*
 * Review page whose exams open in ShowQuestionsActivity, the demo-aware question screen.
 */
package com.selmevel.android.aplus;

import android.content.Intent;

import com.selmevel.android.apluscommon.HistoryFragment;

public class ReviewFragment extends HistoryFragment {
	@Override
	protected Intent createExamIntent ()
	{
		return (new Intent (getActivity (),
			    ShowQuestionsActivity.class));
	}
}
