package com.obvivia.metadata;

/**
 * Common type information of SEQUENCE and SET types.
 */
public class CollectionInfo extends TypeInfo {

	protected Fields	mFields;
	protected int		mKnownExtensions;

	public CollectionInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Fields fields, int knownExtensions) {
		super(tags, javaName, asn1Name, flags, constraints);
		mFields = fields;
		mKnownExtensions = knownExtensions;
	}

	public Fields getFields() {
		return mFields;
	}

	public int numberOfKnownExtensions() {
		return mKnownExtensions;
	}

	/**
	 * A scope that is not incremental starts with no values of enclosing scopes.
	 */
	public boolean isNewScope() {
		return (mFlags & cSCOPE) != 0 && !isIncScope();
	}
}
