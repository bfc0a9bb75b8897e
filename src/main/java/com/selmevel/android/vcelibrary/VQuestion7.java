/*
 * Models a connect-objects question. The objects, the connector kinds and the correct connections
 * each come from their own sub-block, followed by exhibits and descriptions from the outer block.
 * The user's connections live in a separate list that callers edit directly. isAnswered and
 * isCorrect look only at that list, and readState and writeState save and restore it as integer
 * triples. Two connections match when their from, to and connector numbers are equal; drawing
 * positions play no part.
 */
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
    private final CObjects mObjects;
    private final CConnectors mConnectors;
    /**
     * Correct connections from the file, read once and not changed by shown code.
     */
    private final ArrayList<CConnection> mConnections = new ArrayList<CConnection>();
    /**
     * Starts empty and is replaced as a whole by readState.
     */
    private final ArrayList<CConnection> mUserConnections = new ArrayList<CConnection>();

    VQuestion7(Vce vce, BlockReader block, int nrPart, int majorVersion, int minorVersion) {
        super(vce, block, nrPart, majorVersion, minorVersion);
        mQuestionType = 7;

        // The three sub-blocks must be read in this order: objects, connectors, connections.
        QuestionDataReader data = new QuestionDataReader(block);
        mObjects = new CObjects(this, data);
        data.close();
        data = new QuestionDataReader(block);
        mConnectors = new CConnectors(this, data);
        data.close();
        data = new QuestionDataReader(block);
        for (int n = data.readInt(); n > 0; n--) {
            mConnections.add(new CConnection(this, data));
        }
        data.close();
        mQuestionExhibits = new VExhibits(vce, block, nrOfExhibits);
        readDescriptions(vce, block, nrPart, majorVersion, minorVersion);
    }

    public CObjects getObjects() {
        return mObjects;
    }

    public CConnectors getConnectors() {
        return mConnectors;
    }

    /** The user's connections: add or remove them here. */
    public ArrayList<CConnection> getUserConnections() {
        return mUserConnections;
    }

    public ArrayList<CConnection> getConnections() {
        return mConnections;
    }

    @Override
    public boolean isAnswered() {
        return !mUserConnections.isEmpty();
    }

    private static boolean contains(ArrayList<CConnection> list, CConnection c) {
        for (CConnection other : list) {
            // The positions mX and mY are ignored; only these three numbers decide a match.
            if (other.mFrom == c.mFrom && other.mTo == c.mTo && other.mConnectorNr == c.mConnectorNr) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCorrect() {
        // Needs equal size and every correct connection found in the user's list. Correct {1→2,
        // 2→3} against user {2→3, 1→2} with the same connectors passes, since order does not
        // matter.
        if (mConnections.size() != mUserConnections.size()) {
            return false;
        }
        for (CConnection c : mConnections) {
            if (!contains(mUserConnections, c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    void readState(ObjectInputStream ois) throws IOException {
        super.readState(ois);
        // Clearing first makes the restored state replace, rather than add to, any current
        // drawing.
        mUserConnections.clear();
        for (int n = ois.readInt(); n > 0; n--) {
            // Arguments are evaluated left to right, matching the connector, from, to order that
            // writeState writes.
            mUserConnections.add(new CConnection(this, ois.readInt(), ois.readInt(), ois.readInt()));
        }
    }

    @Override
    void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
        oos.writeInt(mUserConnections.size());
        for (CConnection c : mUserConnections) {
            // Positions are not saved, so a restored connection has mX and mY at 0.
            oos.writeInt(c.mConnectorNr);
            oos.writeInt(c.mFrom);
            oos.writeInt(c.mTo);
        }
    }

	/**
	 * One connection, used both for the correct answers from the file and for those the user
	 * draws.
	 */
	public static class CConnection implements Serializable
	{
		private static final long serialVersionUID = -3986672065415602335L;

		/**
		 * The owning question, set once by every constructor.
		 */
		final VQuestion7 mQuestion;

		int mConnectorNr;

		/**
		 * Drawing position, truncated toward zero by setPosition: 3.7 becomes 3.
		 */
		int mX;
		int mY;

		/**
		 * Compared as plain ints in contains and stored as given by writeState.
		 */
		int mFrom;
		int mTo;

		/**
		 * This leaves the connector number, from and to at 0 until they are set.
		 */
		CConnection(VQuestion7 question)
		{
			mQuestion = question;
		}

		public CConnection(VQuestion7 question, int connectorNr, int from, int to)
		{
			mQuestion = question;

			mConnectorNr = connectorNr;
			mFrom = from;
			mTo = to;
		}

		/**
		 * Fields are read as from, to and connector number, followed by one direction byte.
		 */
		CConnection(VQuestion7 question, 
				QuestionDataReader d)
		{
			mQuestion	= question;

			// In mode 0 each of these reads 4 bytes; the direction byte follows them.
			mFrom = d.readInt();
	    	mTo = d.readInt();
	    	mConnectorNr = d.readInt();

	    	// A zero byte means the stored direction is reversed. Swapping keeps mFrom as the origin.
	    	if(d.readByte() == 0)
	    	{
	    		// Flip from & to
	    		int from = mTo;
	    		// Example: stored from 2 to 5 with a zero direction byte gives mFrom 5 and mTo 2.
	    		mTo = mFrom;
	    		mFrom = from;
	    	}
		}

		/** Return the connector this connection belongs to. */
		public final int getConnectorNr() { return mConnectorNr; }

		/** Temporarily set a user position. */
		public final void setPosition(float x, float y) { mX = (int) x; mY = (int) y; }

		/** Set the object the connection is originating from. */
		public final void setFrom(int from) { mFrom = from; }

		/** Return the user from-value. */
		public final int getFrom() { return mFrom; }

		/** Set the object the connection is pointing to. */
		public final void setTo(int to) { mTo = to; }

		/** Return the user to-value. */
		public final int getTo() { return mTo; }

		/** Return the x-pos after setting it with <b>setPosition</b> */
		public final int getX() { return mX; }

		/** Return the y-pos after setting it with <b>setPosition</b> */
		public final int getY() { return mY; }
	}

	/**
	 * A connector kind: its name and type come from the file, and its index from its list
	 * position.
	 */
	public static final class CConnector implements Serializable
	{
		private static final long serialVersionUID = -8765273356935237176L;

		final VQuestion7 mQuestion;

		private final String mConnectorName;
		private final int mConnectorType;
		/**
		 * This is set by CConnectors to the connector's position in that list.
		 */
		int mIndex;

		/**
		 * Reads the name string and then one byte for the type. A signed byte gives a type from -128
		 * to 127.
		 */
		CConnector(VQuestion7 question, 
				QuestionDataReader d)
		{
			mQuestion	= question;

			// Read connector name
			mConnectorName = d.readString();

			// Read connector type
			mConnectorType = d.readByte();
		}

		/** Returns the connector type. */
		public int getConnectorType() { return mConnectorType; }

		/** Return the connector's name */
		public String getConnectorName() { return mConnectorName; }

		/** Return the connector index. */
		public int getIndex() { return mIndex; }

	}

	/**
	 * Raw list of CConnector in file order, where getIndex matches the list position.
	 */
	public static final class CConnectors extends ArrayList 
		implements Serializable
	{
		private static final long serialVersionUID = -6980343277328504994L;

		final VQuestion7 mQuestion;

		CConnectors(VQuestion7 question, 
				QuestionDataReader d)
	    {
			super(0);

			mQuestion = question;

			// A count is followed by that many connector records.
			int nrOfItems = d.readInt();

	    	// Capacity is capped by the remaining bytes rather than by the stored count.
	    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));

	    	// The loop still runs the stored count, so a count larger than the data throws once a
	    	// record runs past the block end.
	    	for(int i = 0; i < nrOfItems; i++)
	    	{
	    		// Each connector reads its name and type byte from the shared reader in turn.
	    		CConnector answer = new CConnector(question, d);
	    		// The index always equals the list position.
	    		answer.mIndex = i;
	    		super.add(answer);
	    	}
	    }

	};

	/**
	 * An object to connect; only its name comes from the file.
	 */
	public static class CObject implements Serializable
	{
		private static final long serialVersionUID = -2017638374688965241L;

		final VQuestion7 mQuestion;

		private String mName;

		/**
		 * The constructor does not read these, so mX and mY stay 0 here. mIndex is set by
		 * CObjects.
		 */
		int mX,mY;
		int mIndex;

		/**
		 * The user position is kept as floats, apart from the integer mX and mY.
		 */
		float mUserX, mUserY;

		/**
		 * Only the name is read from the record.
		 */
		CObject(VQuestion7 question, 
				QuestionDataReader d)
		{
			mQuestion = question;

			mName = d.readString();
		}

		/** Returns the name associated with the object. */
		public final String getName() { return mName; }

		/** Sets the user-position of the object to be used with {@link #getUserX} and
		 * {@link #getUserY} later on. */
		public final void setUserPosition(float x, float y) { mUserX = x; mUserY = y; }

		/** Returns the x-position of the object. */
		public final int getX() { return mX; }

		/** Returns the y-position of the object. */
		public final int getY() { return mY; }

		/** Returns the user-X last set with {@link #setUserPosition} */
		public final float getUserX() { return mUserX; }

		/** Returns the user-Y last set with {@link #setUserPosition} */
		public final float getUserY() { return mUserY; }

		/** Returns the index number of this object. */
		public final int getIndex() { return mIndex; }

	}

	/**
	 * Raw list of CObject in file order, each object holding its own position as mIndex.
	 */
	public static final class CObjects extends ArrayList 
		implements Serializable
	{
		private static final long serialVersionUID = 1350683769378640141L;

		final VQuestion7 mQuestion;

		CObjects(VQuestion7 question, 
				QuestionDataReader d)
	    {
			super(0);

			mQuestion = question;

			// Read number of objects

	    	int nrOfItems = d.readInt();

	    	// Reserve memory requirements for the objects

	    	super.ensureCapacity((int) Math.min(nrOfItems, d.length() - d.position()));

	    	// Each object reads its own name from the same reader in sequence.
	    	for(int i = 0; i < nrOfItems; i++)
	    	{
	    		// Add a single object

	    		CObject answer = new CObject(mQuestion, d);
	    		// The index always equals the list position.
	    		answer.mIndex = i;
	    		super.add(answer);
	    	}
	    }

	};
}
