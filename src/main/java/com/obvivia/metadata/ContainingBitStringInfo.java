package com.obvivia.metadata;

/**
 * Type information of a BIT STRING (CONTAINING type [ENCODED BY rules]).
 */
public class ContainingBitStringInfo extends BitStringInfo {

	protected TypeInfoRef	mContainedType;
	protected EncodedBy		mEncodedBy;

	public ContainingBitStringInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, MemberList namedBits,
			TypeInfoRef containedType, EncodedBy encodedBy) {
		super(tags, javaName, asn1Name, flags, constraints, bounds, namedBits);
		mContainedType = containedType;
		mEncodedBy = encodedBy;
	}

	public TypeInfo getContainedType() throws MetadataException {
		return mContainedType == null ? null : mContainedType.getTypeInfo();
	}

	/**
	 * Returns the rules of the contained encoding, or null for the rules of the enclosing coder.
	 */
	public EncodedBy getEncodedBy() {
		return mEncodedBy;
	}
}
