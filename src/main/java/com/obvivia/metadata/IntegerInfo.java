package com.obvivia.metadata;

/**
 * Type information of an INTEGER type, with its value bounds and named numbers if any.
 */
public class IntegerInfo extends TypeInfo {

	protected Bounds		mBounds;
	protected MemberList	mMemberList;

	public IntegerInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, MemberList memberList) {
		super(tags, javaName, asn1Name, flags, constraints);
		mBounds = bounds;
		mMemberList = memberList;
	}

	public Bounds getBounds() {
		return mBounds;
	}

	public boolean hasMemberList() {
		return mMemberList != null;
	}

	public MemberList getMemberList() {
		return mMemberList;
	}
}
