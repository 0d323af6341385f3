package com.obvivia.metadata;

/**
 * Type information of an INTEGER type whose values are held as big integers. The generated code
 * passes null for the constraints, bounds, named numbers and the last argument, which is kept
 * unread.
 */
public class HugeIntegerInfo extends IntegerInfo {

	public HugeIntegerInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, MemberList memberList, Object extra) {
		super(tags, javaName, asn1Name, flags, constraints, bounds, memberList);
	}
}
