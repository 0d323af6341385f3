package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * The bounds of a range constraint, as values of the constrained type; null for an unbounded
 * side (MIN or MAX). Flag bit 0x01 excludes the lower bound (lower<..), 0x02 the upper one
 * (..<upper); the generated ranges all pass 0 (both bounds included).
 */
public class AbstractBounds {

	static final int	cLOWER_OPEN	= 0x01;
	static final int	cUPPER_OPEN	= 0x02;

	protected AbstractData	mLower;
	protected AbstractData	mUpper;
	protected int			mFlags;

	public AbstractBounds(AbstractData lower, AbstractData upper, int flags) {
		mLower = lower;
		mUpper = upper;
		mFlags = flags;
	}

	public boolean hasLowerBound() {
		return mLower != null;
	}

	public boolean hasUpperBound() {
		return mUpper != null;
	}

	public AbstractData getLowerBound() {
		return mLower;
	}

	public AbstractData getUpperBound() {
		return mUpper;
	}

	public boolean isLowerOpen() {
		return (mFlags & cLOWER_OPEN) != 0;
	}

	public boolean isUpperOpen() {
		return (mFlags & cUPPER_OPEN) != 0;
	}
}
