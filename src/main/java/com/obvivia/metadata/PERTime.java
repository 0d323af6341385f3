package com.obvivia.metadata;

/**
 * The rows of the PER time encoding table (X.691 clause 32) that a time type uses: 0 when the
 * type needs the general encoding.
 */
public class PERTime {

	protected int	mMainRow;
	protected int	mDateRow;
	protected int	mTimeRow;
	protected int	mFractionalDigits;

	public PERTime(int mainRow, int dateRow, int timeRow, int fractionalDigits) {
		mMainRow = mainRow;
		mDateRow = dateRow;
		mTimeRow = timeRow;
		mFractionalDigits = fractionalDigits;
	}

	public int getMainRow() {
		return mMainRow;
	}

	public int getDateRow() {
		return mDateRow;
	}

	public int getTimeRow() {
		return mTimeRow;
	}

	public int getFractionalDigits() {
		return mFractionalDigits;
	}
}
