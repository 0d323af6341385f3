package com.obvivia.metadata;

import com.obvivia.asn1.Enumerated;

/**
 * The identifiers in the USE-ORDER property refer to 
 * the named number Enumerated values. 
 * The position of an identifier in the order array is its index,
 * starting with index zero.
 */
public class XUseOrder {

	/**	Stores the field number of the USE-ORDER field */ 							 			
	int 		mFieldIndex = -1;
	
	/** Stores the Enumerated identifiers in their order. */ 
	Enumerated[]	mOrderData = null;


	/**
	 * Construct the object.
	 * @param fieldIndex	the index of the field
	 * @param orderData		an array of enumerated values
	 */ 
	public XUseOrder(int fieldIndex, Enumerated[] orderData) {
		super();

		mFieldIndex = fieldIndex;
		mOrderData = orderData;
	}

	/**
	 * Answer the field index.
	 * @return int
	 */
	public int getField() {
		return mFieldIndex;
	}

	/**
	 * Answer the array of identifiers.
	 * @return Enumerated[]
	 */
	public Enumerated[] getOrder() {
		return mOrderData;
	}

	/**
	 * Answer the index in array of enumerated value (-1 when 
	 * pValue cannot be found in the array)
	 * @return int 
	 * @param pValue Enumerated
	 */
	public int getFieldIndex(final Enumerated pValue) {
		int result	= -1;

		// A null order array throws NullPointerException. An empty one always returns -1.
		for (int i = 0; i < mOrderData.length; i++)	{
			// The match is by reference (==), not equals. An Enumerated with the same value held
			// in a different object gives -1.
			if (mOrderData[i] == pValue) {
				result = i;
				break;
			}
		}

		return result;
	}


	/**
	 * Answer the enumerated value based on the given index.
	 * @return Enumerated
	 * @param pIndex int
	 */
	public Enumerated getIdentifier(final int pIndex) {
		// pIndex must lie in 0 .. length-1. Any other index throws ArrayIndexOutOfBoundsException.
		return mOrderData[pIndex];
	}

}
