package com.selmevel.android.apluscommon.questions;

import android.widget.Toast;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.vcelibrary.VQuestion4;

import java.util.ArrayList;

/**
 * One TreeNode per question node, at the same index, plus the visible rows in display order.
 */
class ShowQuestion4$SNodes extends ArrayList<TreeNode> {
	private static final long serialVersionUID = 6095388212446457889L;
	final ShowQuestion4 owner;
	ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
	ArrayList<String> visibleNames = new ArrayList<String>();
	ShowQuestion4$SNodes(ShowQuestion4 owner) {
		super();
		this.owner = owner;
		buildTree();
	}
	
	/**
	 * Creates new TreeNode objects, so nothing outside should hold on to the old ones.
	 */
	final void rebuild() {
		super.clear();
		buildTree();
	}
	
	private void buildTree() {
		VQuestion4 vq = (VQuestion4) owner.getQuestion();
		ArrayList<Integer> rooti = new ArrayList<Integer>();
		// In answer mode the question's nodes are replaced by the correct answer before the
		// TreeNodes are created.
		if (owner.answerMode) {
			vq.loadCorrectAnswer();
		}
		
		super.ensureCapacity(vq.getNodes().size());
		for (int i = 0; i < vq.getNodes().size(); i++) {
			super.add(new TreeNode(owner, i));
		}

		rooti.clear();
		// All nodes exist before children are linked, so a parent index may point forward.
		// Children keep node-index order.
		for (int i = 0; i < this.size(); i++) {
			if (get(i).isRoot()) {
				rooti.add(i);
			} else {
				get(get(i).getParentIndex()).children.add(i);
			}
		}
		
		visibleIndexes.clear();
		visibleNames.clear();
		ShowQuestion4$SNodes clone = (ShowQuestion4$SNodes) clone();
		for (Integer i : rooti) {
			collectVisible(clone, i);
		}
		
		// A root counts as a last child only when it is the last root.
		for (int i = 0; i < rooti.size(); i++) {
			boolean lastChildOfParent = i == rooti.size() - 1;
			setNodeExpanded(get(rooti.get(i)), lastChildOfParent);
		}
	}
	/**
	 * Depth-first pre-order, which is also the drawing order. A collapsed node hides its subtree,
	 * except in answer mode.
	 */
	private void collectVisible(ShowQuestion4$SNodes clone, int index) {
		visibleIndexes.add(index);
		visibleNames.add(get(index).getName());
		if (get(index).isLeaf() || (!owner.answerMode && get(index).isCollapsed())) {
			return;
		}
		for (Integer cix : (ArrayList<Integer>) get(index).children) {
			collectVisible(clone, cix);
		}
	}
	/**
	 * A node's shapes are its parent's shapes with the last one turned 1 to 0 or 3 to 2, plus its
	 * own connector. For example, parent [3,1] gives [3,0,1] for a last child.
	 */
	private void setNodeExpanded(TreeNode node, boolean lastChildOfParent) {
		node.shapes.clear();
		if (node.isRoot()) {
			// No processing needed
		} else {
			TreeNode parent = get(node.getParentIndex());
			node.shapes.addAll(parent.shapes);
			int k = node.shapes.size() - 1;
			int nt = node.getShape(k);
			// Below the parent's own connector an L becomes blank and a T becomes an I
			if (nt == 1 || nt == 3) {
				node.shapes.set(k, nt - 1);
			}
		}
		node.shapes.add(lastChildOfParent ? 1 : 3);
		// Collapsed subtrees keep stale shapes; they are not visible.
		if (!owner.answerMode && node.isCollapsed()) {
			return;
		}
		for (int i = 0; i < node.children.size(); i++) {
			setNodeExpanded(get(node.getChildIndex(i)), i == node.children.size()-1);
		}
	}
	/**
	 * Leaves are skipped, so they never take a collapsed state.
	 */
	final void setAllExpanded(boolean expanded) {
		for (TreeNode node : this) {
			if (!node.isLeaf()) {
				node.setCollapsed(!expanded);
			}
		}
	}
	/**
	 * The selection moves before removal: to the parent if the node is the first child, otherwise
	 * to the previous sibling. The node must have a parent.
	 */
	final void selectNode(int selId) {
		VQuestion4 vq = (VQuestion4) owner.getQuestion();
		TreeNode node = get(selId);
		TreeNode parent = get(node.getParentIndex());
		if (((Integer) parent.children.get(0)).intValue() == selId) {
			parent.select();
		} else {
			for (int i = 1; i < parent.children.size(); i++) {
				if (((Integer) parent.children.get(i)).intValue() == selId) {
					node = owner.nodes.get((Integer) parent.children.get(i-1));
					node.select();
					break;
				}
			}
		}
		vq.removeNode(selId);
	}
	/**
	 * The target is lifted past choice nodes to the nearest non-choice ancestor. It returns false,
	 * with a toast, when that ancestor refuses choices or already has a choice child of the same
	 * name.
	 */
	final boolean moveNodeTo(int nodeFrom, int nodeTo) {
		VQuestion4 vq = (VQuestion4) owner.getQuestion();
		TreeNode fromNode = get(nodeFrom);
		TreeNode toNode = get(nodeTo);
		while (toNode.isChoice()) {
			nodeTo = toNode.getParentIndex();
			toNode = get(nodeTo);
		}
		toNode = get(nodeTo);
		fromNode = get(nodeFrom);
		// Check target node type
		if (toNode.acceptsChoices()) {
			// Check if target already has that name below it
			boolean exists = false;
			for (Integer id : (ArrayList<Integer>) toNode.children) {
				TreeNode child = get(id);
				if (child.isChoice()) {
					if (child.getName().equals(fromNode.getName())) {
						exists = true;
						break;
					}
				}
			}
			if (!exists) {
				vq.moveNode(nodeFrom, nodeTo);
				return true;
			}
			Toast.makeText(owner.context, toNode.getName() + owner.context.getText(R.string.q4_choice_already_exists) + fromNode.getName(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.context, toNode.getName() + owner.context.getText(R.string.q4_choices_not_allowed), Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	/**
	 * This attaches a choice to a tree node
	 */
	final boolean attachChoice(int selId, int parentId) {
		boolean done = false;
		VQuestion4 vq = (VQuestion4) owner.getQuestion();
		// Move up to find correct anchor
		while (get(parentId).isChoice()) {
			parentId = get(parentId).getParentIndex();
		}
		TreeNode fromNode = get(parentId);
		// Check target node type
		if (fromNode.acceptsChoices()) {
			// Check if target already has that name below it
			boolean exists = false;
			for (Integer id : (ArrayList<Integer>) fromNode.children) {
				TreeNode child = get(id);
				if (child.isChoice()) {
					if (child.getName().equals(owner.choices.get(selId).getName())) {
						exists = true;
						break;
					}
				}
			}
			if (!exists) {
				// Move the selection to a neighbouring visible choice
				for (int i = 0; i < owner.choices.visibleIndexes.size(); ++i) {
					if (owner.choices.visibleIndexes.get(i) == selId) {
						if (i > 0) {
							owner.choices.get(owner.choices.visibleIndexes.get(i - 1)).select();
						} else {
							if (owner.choices.visibleIndexes.size() > 1) {
								owner.choices.get(owner.choices.visibleIndexes.get(1)).select();
							}
						}
					}
				}
				vq.attachChoice(selId, parentId);
				done = true;
			} else {
				Toast.makeText(owner.context, fromNode.getName() + owner.context.getText(R.string.q4_choice_already_exists) + owner.choices.get(selId).getName(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner.context, fromNode.getName() + owner.context.getText(R.string.q4_choices_not_allowed), Toast.LENGTH_SHORT).show();
		}
		return done;
	}
}
