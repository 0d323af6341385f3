/*
 * Builds a Vector holding an array's elements in order, with backing capacity about 10% larger
 * than the array.
 */
package belnenia.pki.util;

import java.util.Vector;

@SuppressWarnings("rawtypes")
class ArrayVector extends Vector {
	private static final long serialVersionUID = 1L;

	public ArrayVector(Object[] array) {
		super(array.length * 11 / 10);
		System.arraycopy(array, 0, elementData, 0, array.length);
		elementCount = array.length;
	}
}
