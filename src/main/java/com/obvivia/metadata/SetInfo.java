/*
 * Type information of a SET: unlike SequenceInfo, which keeps one decoder per field position, it
 * keeps a single TagDecoder, since SET components may come in any order, plus X tag decoders.
 */
package com.obvivia.metadata;

/**
 * Type information of a SET type.
 */
public class SetInfo extends CollectionInfo {

	protected TagDecoder	mTagDecoder;
	protected XTagDecoder	mXTagDecoder;
	protected XTagDecoder	mAttributeTagDecoder;

	public SetInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Fields fields, int knownExtensions,
			TagDecoder tagDecoder, XTagDecoder xTagDecoder, XTagDecoder attributeTagDecoder) {
		super(tags, javaName, asn1Name, flags, constraints, fields, knownExtensions);
		mTagDecoder = tagDecoder;
		mXTagDecoder = xTagDecoder;
		mAttributeTagDecoder = attributeTagDecoder;
	}

	/**
	 * Maps each component's tag to its field index, or to -1 when none matches.
	 */
	public TagDecoder getTagDecoder() {
		return mTagDecoder;
	}

	public XTagDecoder getXTagDecoder() {
		return mXTagDecoder;
	}

	public XTagDecoder getAttributeTagDecoder() {
		return mAttributeTagDecoder;
	}
}
