/*
 * Start screen that sends exams to ShowQuestionsActivity and results to ShowScoreActivity, the
 * demo-aware screens of this edition.
 */
package com.selmevel.android.aplus;

import android.content.Intent;

public class StartVceActivity extends
        com.selmevel.android.apluscommon.StartVceActivity {
	@Override
	protected Intent createExamIntent ()
	{
		return (new Intent (this, ShowQuestionsActivity.class));
	}

	@Override
	protected Intent createResultIntent ()
	{
		return (new Intent (this, ShowScoreActivity.class));
	}
}
