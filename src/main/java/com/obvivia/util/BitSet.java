package com.obvivia.util;

/**
*  This class implements a vector of bits.  The maximum index of the vector
*  is one less than the value given in the constructor
*
*/

public class BitSet {
  /**
  * Container of the bit field in byte format*/
  protected byte[] mValue;

  /**
  * Constructs a BitSet object of the specified size.
  */

  public BitSet(int size) {
    // A negative size fails here with the same exception type as a negative array allocation.
    if(size < 0)
      throw new NegativeArraySizeException(Integer.toString(size));

    // Storage is rounded up to whole bytes: size 1 and size 8 use one byte, and size 9 uses two.
    // Indices are not checked against size here.
    if(size == 0) mValue = new byte[0];
    else          mValue = new byte[(size-1)/8 + 1];
  }

  /**
  *  Returns the value of the bit at the specified index.
  *
  *  @param  index  The selected index 
  *
  */

  public final boolean get(int index) {
    return BitTool.getBit(index, mValue);
  }

  /**
  *  Sets the bit at the specified index to true
  *
  *  @param  index  The selected index   
  *
  */

  public final void set(int index) {
    BitTool.setBit(index, mValue);
  }

  /**
  *  Sets the bit at the specified index to false
  *
  *  @param  index  The selected index   
  *
  */

  public final void clear(int index) {
    BitTool.clearBit(index, mValue);
  }

}
