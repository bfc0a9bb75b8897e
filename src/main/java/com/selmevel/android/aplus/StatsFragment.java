/*
 * Statistics page whose exams open in ShowQuestionsActivity, the demo-aware question screen.
 */
package com.selmevel.android.aplus;

import android.content.Intent;

import com.selmevel.android.apluscommon.StatesFragment;

public class StatsFragment extends StatesFragment {
	@Override
	protected Intent createExamIntent ()
	{
		return (new Intent (getActivity (),
			    ShowQuestionsActivity.class));
	}
}
