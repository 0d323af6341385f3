package com.obvivia.metadata;

/**
 * Holds the list of members that make up a union type.
 */
public class XUnionData {

	/** an array of integers representing the members that
	 * make up the union type.
	 */ 			
	int[]			mList = null;
	
	public XUnionData(int[] list) {
		super();

		mList = list;
	}

	/**
	 * Answer the list of values.
	 * @return int[]
	 */
	public int[] getList() {
		return mList;
	}

	/** 
	 * Answer whether value is in this list.
	 * @return boolean
	 * @param value int
	 */
	public boolean isConflict(int value) {
		boolean result	= false;

		int i;

		// A null list throws NullPointerException here. An empty list gives false.
		for (i = 0; i < mList.length; i++) {
			// The first equal value stops the search, so duplicates in the list do not change the
			// result.
			if (mList[i] == value) {
				result = true;
				break;
			}
		}

		return result;
	}

}
