package com.obvivia.metadata;

/**
 * The components of a SEQUENCE, SET or CHOICE type, in declaration order.
 */
public class Fields {

	protected FieldInfo[]	mFields;

	public Fields(FieldInfo[] fields) {
		mFields = fields;
	}

	public int count() throws MetadataException {
		return mFields == null ? 0 : mFields.length;
	}

	public FieldInfo getFieldInfo(int index) throws MetadataException {
		return mFields[index];
	}
}
