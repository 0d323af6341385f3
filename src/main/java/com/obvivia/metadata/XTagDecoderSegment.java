package com.obvivia.metadata;

/**
 * The names of one namespace (null: no namespace) and the fields they stand for.
 */
public class XTagDecoderSegment extends XTagDecoder {

	protected XNamespace			mNamespace;
	protected XTagDecoderElement[]	mElements;

	public XTagDecoderSegment(XNamespace namespace, XTagDecoderElement[] elements) {
		super();
		mNamespace = namespace;
		mElements = elements;
	}

	public int getFieldIndex(XNamespace namespace, String value) {
		// Namespaces are compared by reference, as XtendedTagDecoderSegment does.
		if (namespace != mNamespace)
			return -2;
		for (int i = 0; i < mElements.length; i++)
			if (mElements[i].getName().equals(value))
				return mElements[i].getFieldIndex();
		return -1;
	}
}
