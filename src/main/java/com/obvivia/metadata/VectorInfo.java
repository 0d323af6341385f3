package com.obvivia.metadata;

/**
 * Type information of a type whose values have a size: strings, SEQUENCE OF, SET OF and others.
 */
public class VectorInfo extends TypeInfo {

	protected Bounds	mBounds;

	public VectorInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds) {
		super(tags, javaName, asn1Name, flags, constraints);
		mBounds = bounds;
	}

	/**
	 * Returns the effective size bounds, or null when the size is not constrained.
	 */
	public Bounds getBounds() {
		return mBounds;
	}

	/**
	 * True when the size has an upper bound.
	 */
	public boolean isBounded() {
		return mBounds != null && mBounds.hasUpperBound();
	}
}
