/*
 * Models a tree question read from the block stream. The answer choices, the file's nodes and the
 * extra correct attachments each come from their own sub-block, followed by exhibits,
 * descriptions, two titles and two flags from the outer block. Nodes name their parent by index in
 * the same list, and the user's attachments are appended after the file nodes. loadCorrectAnswer
 * parks the user's list and shows the correct one until restoreUserAnswer swaps back, while
 * isCorrect and writeState always work on the user's list.
 */
package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The tree question: the user attaches answer choices to the nodes of a tree. The nodes from
 * the file come first; the choice nodes the user attaches follow from getChoiceNodeStart() on.
 */
public final class VQuestion4 extends VQuestion implements Serializable {
    private static final long serialVersionUID = 4926185620745512303L;
    AnswerChoices mAnswerChoices;
    private ArrayList<Node> mNodes = new ArrayList<Node>();
    /**
     * Starts as a copy of the file nodes, sharing the same Node objects, with the correct
     * attachments appended, so its indices line up with mNodes.
     */
    private final ArrayList<Node> mCorrectNodes;
    /**
     * Non-null only while the correct tree is shown, and then it holds the user's list.
     */
    private ArrayList<Node> mUserNodes;
    /**
     * Count of nodes read from the file. From this index on, nodes are attachments, which
     * isCorrect, removeNode and the state methods rely on.
     */
    private final int mChoiceNodeStart;
    private final String mTreeTitle;
    private final String mChoicesTitle;
    private final boolean mChoiceReusable;
    private final boolean mTreeCollapsed;

    VQuestion4(Vce vce, BlockReader block, int nrPart, int majorVersion, int minorVersion) {
        super(vce, block, nrPart, majorVersion, minorVersion);
        mQuestionType = 4;

        // Each section is a separate block, opened in order from the outer reader; opening one
        // moves the outer reader past it.
        QuestionDataReader data = new QuestionDataReader(block);
        mAnswerChoices = new AnswerChoices(this, data);
        data.close();
        data = new QuestionDataReader(block);
        for (int n = data.readInt(); n > 0; n--) {
            mNodes.add(new Node(this, data));
        }
        data.close();
        mChoiceNodeStart = mNodes.size();
        mCorrectNodes = new ArrayList<Node>(mNodes);
        data = new QuestionDataReader(block);
        for (int n = data.readInt(); n > 0; n--) {
            // Arguments are evaluated left to right, so the first int is the choice index and the
            // second the parent index.
            mCorrectNodes.add(new Node(this, data.readInt(), data.readInt()));
        }
        data.close();
        mQuestionExhibits = new VExhibits(vce, block, nrOfExhibits);
        readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
        // These follow the descriptions directly in the outer block, not in a sub-block.
        mTreeTitle = block.readString();
        mChoicesTitle = block.readString();
        mChoiceReusable = block.readBoolean();
        mTreeCollapsed = block.readBoolean();
    }

    public int getChoiceCount() {
        return mAnswerChoices.size();
    }

    public AnswerChoice getChoice(int index) {
        return mAnswerChoices.get(index);
    }

    public boolean isChoiceReusable() {
        return mChoiceReusable;
    }

    public int getChoiceNodeStart() {
        return mChoiceNodeStart;
    }

    public ArrayList<Node> getNodes() {
        return mNodes;
    }

    public Node getNode(int index) {
        return mNodes.get(index);
    }

    public String getTreeTitle() {
        return mTreeTitle;
    }

    public String getChoicesTitle() {
        return mChoicesTitle;
    }

    public boolean isTreeCollapsed() {
        return mTreeCollapsed;
    }

    /** Shows the correct tree until restoreUserAnswer() brings the user's back. */
    public void loadCorrectAnswer() {
        // The guard keeps a second call from parking the correct copy over the user's list.
        if (mUserNodes == null) {
            mUserNodes = mNodes;
        }
        // A fresh list, so adding or removing nodes while it is shown does not add to or remove
        // from mCorrectNodes.
        mNodes = new ArrayList<Node>(mCorrectNodes);
    }

    public void restoreUserAnswer() {
        if (mUserNodes != null) {
            mNodes = mUserNodes;
            mUserNodes = null;
        }
    }

    public void attachChoice(int choiceIndex, int parentIndex) {
        // The new node's index is the old list size; parentIndex is an index into mNodes.
        mNodes.add(new Node(this, choiceIndex, parentIndex));
        mIsAnswered = true;
    }

    public void moveNode(int nodeIndex, int parentIndex) {
        mNodes.get(nodeIndex).mParentId = parentIndex;
    }

    public void removeNode(int nodeIndex) {
        // Removal shifts later nodes down one place, so parent ids above the removed index drop by
        // one: removing node 3 turns a parent id of 5 into 4.
        mNodes.remove(nodeIndex);
        for (Node node : mNodes) {
            if (node.mParentId > nodeIndex) {
                node.mParentId--;
            }
        }
        // The question counts as answered while any attachment remains; with 5 file nodes and a
        // size of 5, this becomes false.
        mIsAnswered = mNodes.size() > mChoiceNodeStart;
    }

    public void setSelectedNode(int nodeIndex) {
        for (int i = 0; i < mNodes.size(); i++) {
            // Exactly one node ends up focused; an index outside the list clears them all.
            mNodes.get(i).mUserFocused = i == nodeIndex;
        }
    }

    public void setSelectedChoice(int choiceIndex) {
        for (int i = 0; i < mAnswerChoices.size(); i++) {
            mAnswerChoices.get(i).mUserFocused = i == choiceIndex;
        }
    }

    /**
     * Sorting makes the comparison ignore attachment order. A node named "Router" attached under
     * node 2 yields "2/Router", and duplicates count separately.
     */
    private ArrayList<String> attached(ArrayList<Node> nodes) {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = mChoiceNodeStart; i < nodes.size(); i++) {
            result.add(nodes.get(i).mParentId + "/" + nodes.get(i).mName);
        }
        Collections.sort(result);
        return result;
    }

    @Override
    public boolean isCorrect() {
        // Uses the parked user list while the correct tree is shown.
        return attached(mUserNodes != null ? mUserNodes : mNodes).equals(attached(mCorrectNodes));
    }

    @Override
    void readState(ObjectInputStream ois) throws IOException {
        super.readState(ois);
        // Restoring first makes the state land in the user's list; the trim then drops any
        // previous attachments.
        restoreUserAnswer();
        while (mNodes.size() > mChoiceNodeStart) {
            mNodes.remove(mNodes.size() - 1);
        }
        for (int n = ois.readInt(); n > 0; n--) {
            Node node = new Node(this);
            node.mName = ois.readUTF();
            node.mParentId = ois.readInt();
            // Uses the same shape as the choice-node constructor. The accept flag stays false, and
            // the name is not checked against the choices.
            node.mShape = 4;
            mNodes.add(node);
        }
    }

    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
        // This also switches the display back to the user's tree, so the correct answer is never
        // written.
        restoreUserAnswer();
        // Count first, then name and parent for each attachment; readState reads them in this
        // order.
        oos.writeInt(mNodes.size() - mChoiceNodeStart);
        for (int i = mChoiceNodeStart; i < mNodes.size(); i++) {
            oos.writeUTF(mNodes.get(i).mName);
            oos.writeInt(mNodes.get(i).mParentId);
        }
    }

	public static final class AnswerChoice implements Serializable {
		private static final long serialVersionUID = -8377381748723538580L;
		final VQuestion4 owner;
		String mName;
		boolean mUserFocused;

		/**
		 * Only the name comes from the stream. mUserFocused is view state and starts false.
		 */
		AnswerChoice(VQuestion4 question,
				QuestionDataReader data) {
			this.owner = question;
			mName = data.readString();
		}

		public final String getName() { return mName; }
		public final boolean isUserFocused() { return mUserFocused; }
	}

	public static final class AnswerChoices extends ArrayList<AnswerChoice> implements Serializable {
		private static final long serialVersionUID = -7335460673678935044L;
		final VQuestion4 owner;

		/**
		 * Count-prefixed list that reads from the shared reader. The caller finishes the reader.
		 */
		AnswerChoices(VQuestion4 question, QuestionDataReader data) {
			super(0);
			this.owner = question;
			int size = data.readInt();
			// A zero or negative count leaves the list empty.
			super.ensureCapacity(size);
			for (int i = 0; i < size; i++) {
				super.add(new AnswerChoice(question, data));
			}
		}
	}

	public static final class Node implements Serializable {
		private static final long serialVersionUID = -1202660736383484183L;
		final VQuestion4 owner;
		String mName;
		int mShape;
		/**
		 * Index of the parent in the owning question's node list.
		 */
		int mParentId;
		boolean mAllowAcceptChoices;
		boolean mUserCollapsed;
		boolean mUserFocused;

		/**
		 * Fields keep their defaults: null name, shape 0, no parent set.
		 */
		Node(VQuestion4 question) {
			this.owner = question;
		}

		/**
		 * Builds a node from an answer choice by index, which must be valid in mAnswerChoices. It uses
		 * shape 4 and never accepts choices.
		 */
		Node(VQuestion4 question, int answerChoicesIndex, int parentId) {
			this.owner = question;
			mName = question.mAnswerChoices.get(answerChoicesIndex).mName;
			mParentId = parentId;
			mShape = 4;
			mAllowAcceptChoices = false;
		}

		/**
		 * The stream order is name, shape, accept flag, parent id. The collapsed and focused flags are
		 * view state, not read here.
		 */
		Node(VQuestion4 question, QuestionDataReader data) {
			this.owner = question;
			mName = data.readString();
			mShape = data.readInt();
			mAllowAcceptChoices = data.readBoolean();
			mParentId = data.readInt();
		}

	    public final String getName() { return mName; }

	    public void setUserCollapsed(boolean value) { this.mUserCollapsed = value; }

		public final int getShape() { return mShape; }

		public final boolean isAllowAcceptChoices() { return mAllowAcceptChoices; }

		public final int getParentId() { return mParentId; }

		public boolean isUserCollapsed() { return mUserCollapsed; }

		public boolean isUserFocused() { return mUserFocused; }
	}
}
