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
    VQuestion4$AnswerChoices mAnswerChoices;
    private ArrayList<VQuestion4$Node> mNodes = new ArrayList<VQuestion4$Node>();
    private final ArrayList<VQuestion4$Node> mCorrectNodes;
    private ArrayList<VQuestion4$Node> mUserNodes;
    private final int mChoiceNodeStart;
    private final String mTreeTitle;
    private final String mChoicesTitle;
    private final boolean mChoiceReusable;
    private final boolean mTreeCollapsed;

    VQuestion4(Vce vce, BlockReader block, int nrPart, int majorVersion, int minorVersion) {
        super(vce, block, nrPart, majorVersion, minorVersion);
        mQuestionType = 4;

        QuestionDataReader data = new QuestionDataReader(block);
        mAnswerChoices = new VQuestion4$AnswerChoices(this, data);
        data.close();
        data = new QuestionDataReader(block);
        for (int n = data.readInt(); n > 0; n--) {
            mNodes.add(new VQuestion4$Node(this, data));
        }
        data.close();
        mChoiceNodeStart = mNodes.size();
        mCorrectNodes = new ArrayList<VQuestion4$Node>(mNodes);
        data = new QuestionDataReader(block);
        for (int n = data.readInt(); n > 0; n--) {
            mCorrectNodes.add(new VQuestion4$Node(this, data.readInt(), data.readInt()));
        }
        data.close();
        mQuestionExhibits = new VExhibits(vce, block, nrOfExhibits);
        readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
        mTreeTitle = block.readString();
        mChoicesTitle = block.readString();
        mChoiceReusable = block.readBoolean();
        mTreeCollapsed = block.readBoolean();
    }

    public int getChoiceCount() {
        return mAnswerChoices.size();
    }

    public VQuestion4$AnswerChoice getChoice(int index) {
        return mAnswerChoices.get(index);
    }

    public boolean isChoiceReusable() {
        return mChoiceReusable;
    }

    public int getChoiceNodeStart() {
        return mChoiceNodeStart;
    }

    public ArrayList<VQuestion4$Node> getNodes() {
        return mNodes;
    }

    public VQuestion4$Node getNode(int index) {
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
        if (mUserNodes == null) {
            mUserNodes = mNodes;
        }
        mNodes = new ArrayList<VQuestion4$Node>(mCorrectNodes);
    }

    public void restoreUserAnswer() {
        if (mUserNodes != null) {
            mNodes = mUserNodes;
            mUserNodes = null;
        }
    }

    public void attachChoice(int choiceIndex, int parentIndex) {
        mNodes.add(new VQuestion4$Node(this, choiceIndex, parentIndex));
        mIsAnswered = true;
    }

    public void moveNode(int nodeIndex, int parentIndex) {
        mNodes.get(nodeIndex).mParentId = parentIndex;
    }

    public void removeNode(int nodeIndex) {
        mNodes.remove(nodeIndex);
        for (VQuestion4$Node node : mNodes) {
            if (node.mParentId > nodeIndex) {
                node.mParentId--;
            }
        }
        mIsAnswered = mNodes.size() > mChoiceNodeStart;
    }

    public void setSelectedNode(int nodeIndex) {
        for (int i = 0; i < mNodes.size(); i++) {
            mNodes.get(i).mUserFocused = i == nodeIndex;
        }
    }

    public void setSelectedChoice(int choiceIndex) {
        for (int i = 0; i < mAnswerChoices.size(); i++) {
            mAnswerChoices.get(i).mUserFocused = i == choiceIndex;
        }
    }

    private ArrayList<String> attached(ArrayList<VQuestion4$Node> nodes) {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = mChoiceNodeStart; i < nodes.size(); i++) {
            result.add(nodes.get(i).mParentId + "/" + nodes.get(i).mName);
        }
        Collections.sort(result);
        return result;
    }

    @Override
    public boolean isCorrect() {
        return attached(mUserNodes != null ? mUserNodes : mNodes).equals(attached(mCorrectNodes));
    }

    @Override
    void readState(ObjectInputStream ois) throws IOException {
        super.readState(ois);
        restoreUserAnswer();
        while (mNodes.size() > mChoiceNodeStart) {
            mNodes.remove(mNodes.size() - 1);
        }
        for (int n = ois.readInt(); n > 0; n--) {
            VQuestion4$Node node = new VQuestion4$Node(this);
            node.mName = ois.readUTF();
            node.mParentId = ois.readInt();
            node.mShape = 4;
            mNodes.add(node);
        }
    }

    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
        restoreUserAnswer();
        oos.writeInt(mNodes.size() - mChoiceNodeStart);
        for (int i = mChoiceNodeStart; i < mNodes.size(); i++) {
            oos.writeUTF(mNodes.get(i).mName);
            oos.writeInt(mNodes.get(i).mParentId);
        }
    }
}
