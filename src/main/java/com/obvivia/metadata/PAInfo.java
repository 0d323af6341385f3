package com.obvivia.metadata;

/**
 * A permitted alphabet, as ascending ranges of character codes. The index of a character is its
 * position in the alphabet in ascending order, as PER numbers the characters of a string.
 */
public class PAInfo {

	protected int[]	mRanges;	/* pairs first, last; ascending */

	public PAInfo(int[] ranges) {
		mRanges = ranges;
	}

	/**
	 * Returns the index of the character; one not in the alphabet raises IndexOutOfBoundsException,
	 * as the PER coders expect.
	 */
	public int charToIndex(int c) {
		int index = 0;
		for (int i = 0; i < mRanges.length; i += 2) {
			if (c < mRanges[i])
				break;
			if (c <= mRanges[i + 1])
				return index + c - mRanges[i];
			index += mRanges[i + 1] - mRanges[i] + 1;
		}
		throw new IndexOutOfBoundsException(Integer.toString(c));
	}

	/**
	 * Returns the character with the given index; an index out of the alphabet raises
	 * IndexOutOfBoundsException.
	 */
	public int indexToChar(int index) {
		for (int i = 0; i < mRanges.length && index >= 0; i += 2) {
			int n = mRanges[i + 1] - mRanges[i] + 1;
			if (index < n)
				return mRanges[i] + index;
			index -= n;
		}
		throw new IndexOutOfBoundsException(Integer.toString(index));
	}

	public boolean contains(int c) {
		try {
			charToIndex(c);
			return true;
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}
}
