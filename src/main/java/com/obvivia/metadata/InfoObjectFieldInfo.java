package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * A field of an information object class, with its DEFAULT value if any.
 */
public class InfoObjectFieldInfo extends FieldInfo {

	protected AbstractData	mDefaultValue;

	public InfoObjectFieldInfo(TypeInfoRef type, String name, int fieldId, int flags,
			AbstractData defaultValue) {
		super(type, name, fieldId, flags);
		mDefaultValue = defaultValue;
	}

	public AbstractData getDefaultValue() {
		return mDefaultValue;
	}
}
