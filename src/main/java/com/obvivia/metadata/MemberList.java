package com.obvivia.metadata;

/**
 * The named numbers of an INTEGER, the named bits of a BIT STRING or the enumeration of an
 * ENUMERATED type, in declaration order.
 */
public class MemberList {

	protected MemberListElement[]	mElements;

	public MemberList(MemberListElement[] elements) {
		mElements = elements;
	}

	public int count() {
		return mElements.length;
	}

	public String getName(int index) {
		return mElements[index].getName();
	}

	/**
	 * Returns the value of the member at the given position as a Long.
	 */
	public Object getValue(int index) {
		return new Long(mElements[index].getValue());
	}

	/**
	 * Returns the name of the member with the given value, or null.
	 */
	public String getMemberName(long value) {
		for (int i = 0; i < mElements.length; i++)
			if (mElements[i].getValue() == value)
				return mElements[i].getName();
		return null;
	}

	/**
	 * Returns the value of the member with the given name as a Long, or null.
	 */
	public Object getMemberValue(String name) {
		for (int i = 0; i < mElements.length; i++)
			if (mElements[i].getName().equals(name))
				return new Long(mElements[i].getValue());
		return null;
	}
}
