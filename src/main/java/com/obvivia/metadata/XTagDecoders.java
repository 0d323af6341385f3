package com.obvivia.metadata;

/**
 * One E-XER tag decoder per field position of a SEQUENCE; null where the position needs none.
 */
public class XTagDecoders {

	protected XTagDecoder[]	mDecoders;

	public XTagDecoders(XTagDecoder[] decoders) {
		mDecoders = decoders;
	}

	public XTagDecoder getTagDecoder(int index) {
		return (index >= mDecoders.length) ? null : mDecoders[index];
	}
}
