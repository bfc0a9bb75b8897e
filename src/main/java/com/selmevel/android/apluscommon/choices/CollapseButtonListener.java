/*
 * Handles the collapse/expand button of a tree choice question. It sets the label and calls
 * expandCollapse from the stored collapsed flag before toggling that flag, then refreshAll reloads
 * the tree and both lists.
 */
package com.selmevel.android.apluscommon.choices;

import android.view.View;
import android.widget.Button;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.exam.ChoiceStore;

class CollapseButtonListener implements View.OnClickListener {

	final TreeChoiceQuestionView owner;
	
	CollapseButtonListener(
			TreeChoiceQuestionView		view) {
		owner = view;
	}
	
	@Override
	public void onClick(View v) {
		final ChoiceStore q = (ChoiceStore)owner.getQuestion();
		/* switching the button's text */
		if (q.isCollapsed())
			((Button)v).setText(R.string.q4_collapse_btn);
		else
			((Button)v).setText(R.string.q4_expand_btn);
		/* expand/collapse everything in the tree */
		owner.tree.expandCollapse(q.isCollapsed());
		/* record that action */
		q.toggleCollapsed();
		owner.refreshAll();
	}
}
