package com.obvivia.metadata;

/**
 * One tag decoder per field position of a SEQUENCE; null where the position needs none.
 */
public class TagDecoders {

	protected TagDecoder[]	mDecoders;

	public TagDecoders(TagDecoder[] decoders) {
		mDecoders = decoders;
	}

	public TagDecoder getTagDecoder(int index) throws MetadataException {
		return (mDecoders == null || index >= mDecoders.length) ? null : mDecoders[index];
	}
}
