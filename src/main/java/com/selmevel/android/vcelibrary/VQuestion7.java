package com.selmevel.android.vcelibrary;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The connect-objects question: the user draws connections, each of a connector kind, from one
 * object to another.
 */
public final class VQuestion7 extends VQuestion implements Serializable {
    private static final long serialVersionUID = -4150932262839117216L;
    private final VQuestion7$CObjects mObjects;
    private final VQuestion7$CConnectors mConnectors;
    private final ArrayList<VQuestion7$CConnection> mConnections = new ArrayList<VQuestion7$CConnection>();
    private final ArrayList<VQuestion7$CConnection> mUserConnections = new ArrayList<VQuestion7$CConnection>();

    VQuestion7(Vce vce, BlockReader block, int nrPart, int majorVersion, int minorVersion) {
        super(vce, block, nrPart, majorVersion, minorVersion);
        mQuestionType = 7;

        QuestionDataReader data = new QuestionDataReader(block);
        mObjects = new VQuestion7$CObjects(this, data);
        data.close();
        data = new QuestionDataReader(block);
        mConnectors = new VQuestion7$CConnectors(this, data);
        data.close();
        data = new QuestionDataReader(block);
        for (int n = data.readInt(); n > 0; n--) {
            mConnections.add(new VQuestion7$CConnection(this, data));
        }
        data.close();
        mQuestionExhibits = new VExhibits(vce, block, nrOfExhibits);
        readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
    }

    public VQuestion7$CObjects getObjects() {
        return mObjects;
    }

    public VQuestion7$CConnectors getConnectors() {
        return mConnectors;
    }

    /** The user's connections: add or remove them here. */
    public ArrayList<VQuestion7$CConnection> getUserConnections() {
        return mUserConnections;
    }

    public ArrayList<VQuestion7$CConnection> getConnections() {
        return mConnections;
    }

    @Override
    public boolean isAnswered() {
        return !mUserConnections.isEmpty();
    }

    private static boolean contains(ArrayList<VQuestion7$CConnection> list, VQuestion7$CConnection c) {
        for (VQuestion7$CConnection other : list) {
            if (other.mFrom == c.mFrom && other.mTo == c.mTo && other.mConnectorNr == c.mConnectorNr) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCorrect() {
        if (mConnections.size() != mUserConnections.size()) {
            return false;
        }
        for (VQuestion7$CConnection c : mConnections) {
            if (!contains(mUserConnections, c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    void readState(ObjectInputStream ois) throws IOException {
        super.readState(ois);
        mUserConnections.clear();
        for (int n = ois.readInt(); n > 0; n--) {
            mUserConnections.add(new VQuestion7$CConnection(this, ois.readInt(), ois.readInt(), ois.readInt()));
        }
    }

    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
        oos.writeInt(mUserConnections.size());
        for (VQuestion7$CConnection c : mUserConnections) {
            oos.writeInt(c.mConnectorNr);
            oos.writeInt(c.mFrom);
            oos.writeInt(c.mTo);
        }
    }
}
