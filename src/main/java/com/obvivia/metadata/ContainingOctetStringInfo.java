package com.obvivia.metadata;

/**
 * Type information of an OCTET STRING (CONTAINING type [ENCODED BY rules]).
 */
public class ContainingOctetStringInfo extends VectorInfo {

	protected TypeInfoRef	mContainedType;
	protected EncodedBy		mEncodedBy;

	public ContainingOctetStringInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, TypeInfoRef containedType,
			EncodedBy encodedBy) {
		super(tags, javaName, asn1Name, flags, constraints, bounds);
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
