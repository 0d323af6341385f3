package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Type information of an ENUMERATED type: its enumeration and a value of the type.
 */
public class EnumeratedInfo extends TypeInfo {

	protected MemberList	mEnumerationList;
	protected int			mRootCount;
	protected AbstractData	mPrototype;

	public EnumeratedInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, MemberList enumerationList, int rootCount,
			AbstractData prototype) {
		super(tags, javaName, asn1Name, flags, constraints);
		mEnumerationList = enumerationList;
		mRootCount = rootCount;
		mPrototype = prototype;
	}

	public MemberList getEnumerationList() {
		return mEnumerationList;
	}
}
