package com.obvivia.metadata;

/**
 * Maps one tag to the index of the field it starts.
 */
public class TagDecoderElement {

	protected short		mTag;
	protected int		mFieldIndex;

	public TagDecoderElement(short tag, int fieldIndex) {
		mTag = tag;
		mFieldIndex = fieldIndex;
	}

	public short getTag() {
		return mTag;
	}

	public int getFieldIndex() {
		return mFieldIndex;
	}
}
