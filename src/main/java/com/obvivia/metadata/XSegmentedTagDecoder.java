package com.obvivia.metadata;

/**
 * An E-XER tag decoder made of segments, one per namespace; the first segment that knows the
 * name gives the field.
 */
public class XSegmentedTagDecoder extends XTagDecoder {

	protected XTagDecoder[]	mSegments;

	public XSegmentedTagDecoder(XTagDecoder[] segments) {
		super();
		mSegments = segments;
	}

	public int getFieldIndex(XNamespace namespace, String value) {
		for (int i = 0; i < mSegments.length; i++) {
			int index = mSegments[i].getFieldIndex(namespace, value);
			if (index >= 0)
				return index;
		}
		return -1;
	}
}
