package com.obvivia.metadata;

/**
 * The effective bounds of a value or size, as the encoders need them; null for an unbounded side.
 */
public class Bounds {

	protected Long	mLower;
	protected Long	mUpper;

	public Bounds(Long lower, Long upper) {
		mLower = lower;
		mUpper = upper;
	}

	public boolean hasLowerBound() {
		return mLower != null;
	}

	public boolean hasUpperBound() {
		return mUpper != null;
	}

	public long getLowerBound() {
		return mLower.longValue();
	}

	public long getUpperBound() {
		return mUpper.longValue();
	}

	/**
	 * True when the value lies within the bounds. A missing upper bound counts as containing the
	 * value only when <code>unboundedContains</code> is true.
	 */
	public boolean contains(int value, boolean unboundedContains) {
		if (hasLowerBound() && value < getLowerBound())
			return false;
		return hasUpperBound() ? value <= getUpperBound() : unboundedContains;
	}

	/**
	 * Returns the number within the bounds closest to the given one.
	 */
	public long findClosestNumber(int value) {
		if (hasLowerBound() && value < getLowerBound())
			return getLowerBound();
		if (hasUpperBound() && value > getUpperBound())
			return getUpperBound();
		return value;
	}
}
