package com.obvivia.metadata;

/**
 * Type information of a component whose decoding is deferred: it is kept encoded, as an open
 * type, and decoded with its component type on request.
 */
public class DeferredComponentInfo extends OpenTypeInfo {

	protected TypeInfoRef	mComponentType;

	public DeferredComponentInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, TypeInfoRef componentType) {
		super(tags, javaName, asn1Name, flags, constraints, null);
		mComponentType = componentType;
	}

	public TypeInfo getComponentType() throws MetadataException {
		return mComponentType == null ? null : mComponentType.getTypeInfo();
	}

	/**
	 * True when the component carries tags of its own in place of those of its type.
	 */
	public boolean hasImplicitTag() {
		return mTags != null && mTags.count() > 0;
	}
}
