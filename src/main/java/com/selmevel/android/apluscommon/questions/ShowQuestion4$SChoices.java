package com.selmevel.android.apluscommon.questions;

import com.selmevel.android.vcelibrary.VQuestion4;

import java.util.ArrayList;

/**
 * Holds every choice of the question, by choice index, plus the subset currently shown.
 */
class ShowQuestion4$SChoices extends ArrayList<ChoiceItem> {
	private static final long serialVersionUID = -8508819976751846048L;
	final ShowQuestion4 owner;
	/**
	 * Positions into this list; visibleNames runs parallel to it.
	 */
	ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
	ArrayList<String> visibleNames = new ArrayList<String>();
	ShowQuestion4$SChoices(ShowQuestion4 owner) {
		super(((VQuestion4) owner.getQuestion()).getChoiceCount());
		this.owner = owner;
		VQuestion4 vq = (VQuestion4) owner.getQuestion();
		for (int i = 0; i < vq.getChoiceCount(); i++) {
			super.add(new ChoiceItem(owner, i));
		}
		refreshVisible();
	}
	/**
	 * Matching is by name, so a choice that shares its name with a node placed at or after
	 * getChoiceNodeStart is hidden whenever reuse is off.
	 */
	final void refreshVisible() {
		VQuestion4 vq = (VQuestion4) owner.getQuestion();
		visibleIndexes.clear();
		visibleNames.clear();
		for (int i = 0; i < this.size(); i++) {
			boolean found = false;
			// Choices already placed in the tree are hidden unless they may be reused
			if (!vq.isChoiceReusable()) {
				for (int j = vq.getChoiceNodeStart(); j < vq.getNodes().size(); ++j) {
					if (vq.getNode(j).getName().equals(get(i).getName())) {
						found = true;
						break;
					}
				}
			}
			if (!found) {
				visibleIndexes.add(i);
				visibleNames.add(get(i).getName());
			}
		}
	}
}
