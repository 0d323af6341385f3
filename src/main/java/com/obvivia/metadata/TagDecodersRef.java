package com.obvivia.metadata;

/**
 * The tag decoders of the SEQUENCE type named by a QName, looked up on first use.
 */
public class TagDecodersRef extends TagDecoders {

	protected QName			mName;
	protected TagDecoders	mTarget;

	public TagDecodersRef(QName name) {
		super(null);
		mName = name;
	}

	public TagDecoder getTagDecoder(int index) throws MetadataException {
		if (mTarget == null) {
			TypeInfo info = mName.resolveTypeInfo();
			TagDecoders t = (info instanceof SequenceInfo) ? ((SequenceInfo) info).getTagDecoders() : null;
			if (t == null || t == this)
				throw new MetadataException("no tag decoders in " + mName);
			mTarget = t;
		}
		return mTarget.getTagDecoder(index);
	}
}
