package com.obvivia.metadata;

/**
 * Type information of a SEQUENCE OF or SET OF type.
 */
public class ContainerInfo extends VectorInfo {

	protected TypeInfoRef	mElementType;

	public ContainerInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, TypeInfoRef elementType) {
		super(tags, javaName, asn1Name, flags, constraints, bounds);
		mElementType = elementType;
	}

	public TypeInfo getElementType() throws MetadataException {
		return mElementType.getTypeInfo();
	}
}
