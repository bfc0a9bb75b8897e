/*
 * Score screen whose exam restarts open ShowQuestionsActivity.
 */
package com.selmevel.android.aplus;

import android.content.Intent;

import com.selmevel.android.apluscommon.ScoreActivity;

public class ShowScoreActivity extends ScoreActivity {
	@Override
	protected Intent createExamIntent ()
	{
		return (new Intent (this, ShowQuestionsActivity.class));
	}
}
