package com.obvivia.metadata;

/**
 * One named number, named bit or enumerator.
 */
public class MemberListElement {

	protected String	mName;
	protected long		mValue;

	public MemberListElement(String name, long value) {
		mName = name;
		mValue = value;
	}

	public String getName() {
		return mName;
	}

	public long getValue() {
		return mValue;
	}
}
