package com.selmevel.android.vcelibrary;

import java.io.Serializable;

public final class VQuestion3$ShootArea implements Serializable {
	private static final long serialVersionUID = 4708500946900969796L;
	final VQuestion3 owner;
	final int mX1;
	final int mY1;
	final int mX2;
	final int mY2;

	/**
	 * An empty section gives an all-zero area. No point satisfies x >= 0 and x < 0, so the
	 * question then never scores as correct.
	 */
	VQuestion3$ShootArea(VQuestion3 question, BlockReader block) {
		this.owner = question;
		final QuestionDataReader data = new QuestionDataReader(block);
		if (data.getLength() > 0) {
			mX1 = data.readInt();
			mY1 = data.readInt();
			mX2 = data.readInt();
			mY2 = data.readInt();
			data.finish();
		} else {
			mX1 = 0;
			mY1 = 0;
			mX2 = 0;
			mY2 = 0;
		}
	}
	
	public final int getX1() { return mX1; }
	public final int getY1() { return mY1; }
	public final int getX2() { return mX2; }
	public final int getY2() { return mY2; }
	public final int getX() { return (mX1 + mX2) / 2; }
	public final int getY() { return (mY1 + mY2) / 2; }
	public final int getRadiusX() { return (mX2 - mX1) / 2; }
	public final int getRadiusY() { return (mY2 - mY1) / 2; }
}
