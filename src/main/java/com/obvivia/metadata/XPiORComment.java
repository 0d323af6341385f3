package com.obvivia.metadata;

/**
 * The PI-OR-COMMENT instruction: text inserted before the start tag (BT), before the value (BV),
 * after the value (AV) or after the end tag (AT); null where nothing is inserted.
 */
public class XPiORComment {

	protected String	mBT;
	protected String	mBV;
	protected String	mAV;
	protected String	mAT;

	public XPiORComment(String bt, String bv, String av, String at) {
		mBT = bt;
		mBV = bv;
		mAV = av;
		mAT = at;
	}

	public String getPIOrCommentBT() {
		return mBT;
	}

	public String getPIOrCommentBV() {
		return mBV;
	}

	public String getPIOrCommentAV() {
		return mAV;
	}

	public String getPIOrCommentAT() {
		return mAT;
	}
}
