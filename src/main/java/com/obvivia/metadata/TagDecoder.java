package com.obvivia.metadata;

/**
 * Maps the tags that may be found at one position of an encoding to the fields they start.
 */
public class TagDecoder {

	protected TagDecoderElement[]	mElements;

	public TagDecoder(TagDecoderElement[] elements) {
		mElements = elements;
	}

	public int count() {
		return mElements == null ? 0 : mElements.length;
	}

	/**
	 * Returns the index of the field the tag starts, or -1 when no field starts with it.
	 */
	public int getFieldIndex(short tag) {
		for (int i = 0; i < count(); i++)
			if (mElements[i].getTag() == tag)
				return mElements[i].getFieldIndex();
		return -1;
	}

	/**
	 * Returns the index of the field among this decoder's fields whose E-XER name (its NAME
	 * instruction, else its identifier) and namespace match, or -1.
	 */
	public int getFieldIndex(XNamespace namespace, String localName, Fields fields)
			throws MetadataException {
		for (int i = 0; i < count(); i++) {
			int fidx = mElements[i].getFieldIndex();
			FieldInfo f = fields.getFieldInfo(fidx);
			Tags tags = f.getTypeInfo().getTags();
			XTags x = (tags == null) ? null : tags.getXTags();
			String name = (x != null && x.hasName()) ? x.getName() : f.getFieldName();
			if (localName.equals(name) && namespace == (x == null ? null : x.getNamespace()))
				return fidx;
		}
		return -1;
	}
}
