package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * A component of a SEQUENCE or SET type, with its DEFAULT value if any.
 */
public class SequenceFieldInfo extends FieldInfo {

	protected AbstractData	mDefaultValue;

	public SequenceFieldInfo(TypeInfoRef type, String name, int fieldId, int flags,
			AbstractData defaultValue) {
		super(type, name, fieldId, flags);
		mDefaultValue = defaultValue;
	}

	public AbstractData getDefaultValue() {
		return mDefaultValue;
	}
}
