package com.obvivia.metadata;

/**
 * Maps one E-XER name to a field index.
 */
public class XTagDecoderElement {

	protected String	mName;
	protected int		mFieldIndex;

	public XTagDecoderElement(String name, int fieldIndex) {
		mName = name;
		mFieldIndex = fieldIndex;
	}

	public String getName() {
		return mName;
	}

	public int getFieldIndex() {
		return mFieldIndex;
	}
}
