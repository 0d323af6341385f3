package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Finds the PDU type of an encoding by its outermost tag.
 */
public class PDUDecoder {

	protected short[]	mTags;
	protected QName[]	mTypes;

	public PDUDecoder(short[] tags, QName[] types) {
		mTags = tags;
		mTypes = types;
	}

	/**
	 * Returns a new value of the PDU type with the given outermost tag, or null when none has it.
	 */
	public AbstractData createInstance(short tag) throws MetadataException {
		for (int i = 0; i < mTags.length; i++)
			if (mTags[i] == tag)
				return mTypes[i].resolveTypeInfo().createInstance();
		return null;
	}
}
