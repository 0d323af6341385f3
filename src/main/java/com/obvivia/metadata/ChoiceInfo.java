package com.obvivia.metadata;

/**
 * Type information of a CHOICE type. It is a CollectionInfo because the WITH COMPONENTS check
 * (MultipleTypeConstraintPredicate) reads the fields of SEQUENCE, SET and CHOICE types alike.
 */
public class ChoiceInfo extends CollectionInfo {

	protected TagDecoder	mTagDecoder;
	protected XTagDecoder	mXTagDecoder;

	public ChoiceInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Fields fields, int knownExtensions,
			TagDecoder tagDecoder, XTagDecoder xTagDecoder) {
		super(tags, javaName, asn1Name, flags, constraints, fields, knownExtensions);
		mTagDecoder = tagDecoder;
		mXTagDecoder = xTagDecoder;
	}

	public TagDecoder getTagDecoder() {
		return mTagDecoder;
	}

	public XTagDecoder getXTagDecoder() {
		return mXTagDecoder;
	}
}
