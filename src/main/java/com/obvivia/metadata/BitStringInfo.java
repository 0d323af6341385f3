package com.obvivia.metadata;

/**
 * Type information of a BIT STRING type, with its named bits if any.
 */
public class BitStringInfo extends VectorInfo {

	protected MemberList	mNamedBits;

	public BitStringInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, MemberList namedBits) {
		super(tags, javaName, asn1Name, flags, constraints, bounds);
		mNamedBits = namedBits;
	}

	public boolean hasNamedBits() {
		return mNamedBits != null;
	}

	public MemberList getNamedBits() {
		return mNamedBits;
	}
}
