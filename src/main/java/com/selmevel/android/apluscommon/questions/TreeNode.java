/*
 * Wraps one VQuestion4 node by its index and reads each state from the question on every call, so
 * no copy can go out of date. Only children and shapes are held here, filled by the owner while it
 * lays out the tree. Selection and collapsing are written back through the question.
 */
package com.selmevel.android.apluscommon.questions;

import com.selmevel.android.vcelibrary.VQuestion4;

import java.util.ArrayList;

/**
 * A node of the tree question as the view shows it: its children and the connector shapes drawn
 * before it (0 blank, 1 L, 2 I, 3 T).
 */
class TreeNode {
    final ShowQuestion4 owner;
    final int index;
    /**
     * getShape(k) reads entry k, one entry per connector shape drawn before the node.
     */
    final ArrayList<Integer> shapes = new ArrayList<Integer>();
    /**
     * Holds child node indexes as Integers, read through getChildIndex. An empty list makes the
     * node a leaf.
     */
    final ArrayList children = new ArrayList();

    TreeNode(ShowQuestion4 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private VQuestion4 question() {
        return (VQuestion4) owner.getQuestion();
    }

    private VQuestion4.Node node() {
        return question().getNode(index);
    }

    boolean isRoot() {
        // A negative parent id marks a root.
        return node().getParentId() < 0;
    }

    int getParentIndex() {
        return node().getParentId();
    }

    int getChildIndex(int i) {
        return (Integer) children.get(i);
    }

    int getShape(int k) {
        return shapes.get(k);
    }

    boolean isLeaf() {
        return children.isEmpty();
    }

    boolean isCollapsed() {
        return node().isUserCollapsed();
    }

    void setCollapsed(boolean collapsed) {
        node().setUserCollapsed(collapsed);
    }

    boolean isSelected() {
        return node().isUserFocused();
    }

    void select() {
        // Selection is set on the question, which isSelected reads back as the node's focused
        // flag.
        question().setSelectedNode(index);
    }

    boolean isChoice() {
        // Choice nodes are all indexes from getChoiceNodeStart upward. With a start of 5, node 5
        // and every later node count as choices.
        return index >= question().getChoiceNodeStart();
    }

    boolean acceptsChoices() {
        return node().isAllowAcceptChoices();
    }

    String getName() {
        return node().getName();
    }

    int getIconType() {
        return node().getShape();
    }
}
