/*
 * Extends the collection type information of a SEQUENCE with the tag decoders of its field
 * positions, an attribute tag decoder, X tag decoders, and the field index before which unknown
 * extensions are inserted.
 */
package com.obvivia.metadata;

/**
 * Type information of a SEQUENCE type.
 */
public class SequenceInfo extends CollectionInfo {

	protected TagDecoders	mTagDecoders;
	protected int			mInsertionPoint;
	protected XTagDecoder	mAttributeTagDecoder;
	protected XTagDecoders	mXTagDecoders;

	public SequenceInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Fields fields, int knownExtensions,
			TagDecoders tagDecoders, int insertionPoint) {
		// The short form passes null for the attribute tag decoder and the X tag decoders, so
		// their getters return null for such types.
		this(tags, javaName, asn1Name, flags, constraints, fields, knownExtensions, tagDecoders,
				insertionPoint, null, null);
	}

	public SequenceInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Fields fields, int knownExtensions,
			TagDecoders tagDecoders, int insertionPoint, XTagDecoder attributeTagDecoder,
			XTagDecoders xTagDecoders) {
		super(tags, javaName, asn1Name, flags, constraints, fields, knownExtensions);
		mTagDecoders = tagDecoders;
		mInsertionPoint = insertionPoint;
		mAttributeTagDecoder = attributeTagDecoder;
		mXTagDecoders = xTagDecoders;
	}

	/**
	 * Holds one decoder per field position; TagDecoders.getTagDecoder yields null for a position
	 * beyond its array.
	 */
	public TagDecoders getTagDecoders() {
		return mTagDecoders;
	}

	/**
	 * Index of the field before which unknown extensions are inserted, or 0 for none.
	 */
	public int insertionPoint() {
		return mInsertionPoint;
	}

	public XTagDecoder getAttributeTagDecoder() {
		return mAttributeTagDecoder;
	}

	public XTagDecoders getXTagDecoders() {
		return mXTagDecoders;
	}
}
