package com.obvivia.metadata;

/**
 * The tags of a type, outermost first, and its E-XER tagging instructions.
 * A null tag array stands for an untagged type (CHOICE, open type).
 */
public class Tags {

	protected short[]	mTags;
	protected XTags		mXTags;

	public Tags(short[] tags) {
		this(tags, null);
	}

	public Tags(short[] tags, XTags xtags) {
		mTags = tags;
		mXTags = xtags;
	}

	public int count() {
		return (mTags == null) ? 0 : mTags.length;
	}

	public short getTag(int index) {
		return mTags[index];
	}

	public XTags getXTags() {
		return mXTags;
	}
}
