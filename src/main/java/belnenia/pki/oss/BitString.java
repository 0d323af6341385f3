/*
 * Wraps an OSS bit string held in asn1_data and adds bit-level access on top of its byte value. An
 * instance starts empty, is decoded from encoded bytes, or wraps an existing object. setBit and
 * clearBit first call resize so that the byte array covers the requested position, and then they
 * delegate to the library. getBits scans the first getSize positions through getBit.
 */
package belnenia.pki.oss;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * Wraps an OSS BitString. Every accessor casts asn1_data, so it must hold a
 * com.obvivia.asn1.BitString.
 */
public class BitString extends ASNMessageRoot {

	/**
	 * BitString constructor
	 */
	public BitString() {
		super("com.obvivia.asn1.BitString");
		this.asn1_data = new com.obvivia.asn1.BitString();
	}
	
	/**
	 * BitString constructor
	 * @param cname class name
	 */
	public BitString(String cname) {
    super(cname);
  }
	
	/**
	 * BitString constructor
	 * @param asn1_bytes encoded asn1 bytes
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 * @throws IOException
	 */
	public BitString(byte[] asn1_bytes)
	    throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.obvivia.asn1.BitString");
		this.asn1_data = ASN1Util.decode("com.obvivia.asn1.BitString", asn1_bytes);
	}
	
	/**
	 * BitString constructor
	 * @param asn1_data abstract data
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 * @throws IOException
	 */
	public BitString(AbstractData asn1_data)
	    throws DecodeFailedException, DecodeNotSupportedException, IOException {
    super("com.obvivia.asn1.BitString");
    // The object is stored as given, not copied or type-checked, so a value that is not a
    // BitString fails with ClassCastException at the first accessor call.
    this.asn1_data = asn1_data;
  }
	
	/**
	 * Clear the specified bit value.
	 * 
	 * @param bitNumber The position of the bit to be cleared.
	 */
	public void clearBit(int bitNumber) {
	  // Growing first keeps a position beyond the current bytes from reaching the library call, so
	  // clearing a far bit also lengthens the value with zero bytes.
	  resize(bitNumber);
	  ((com.obvivia.asn1.BitString)asn1_data).clearBit(bitNumber);
	}
	
	public void setBit(int bitNumber) {
	  resize(bitNumber);
    ((com.obvivia.asn1.BitString)asn1_data).setBit(bitNumber);
	}
	
	/**
	 * Capacity is judged from the byte length (bytes times 8), not from getSize. For example, a
	 * one-byte value and bitNumber 10 give ceil(11 / 8.0) = 2 bytes: the old byte is copied to
	 * index 0 and index 1 stays zero.
	 */
	private void resize(int bitNumber) {
    byte[] oldValue = getValue();
    int oldValueSize = oldValue.length * 8;
    
    // An empty value first becomes a single zero byte, so a bit number below 8 already lands
    // inside an allocated byte and needs no further growth.
    if(oldValueSize == 0) {
      oldValue = new byte[1]; oldValue[0] = 0x0;
      setValue(oldValue);
      oldValueSize = 8;
    }
    
    if(bitNumber >= oldValueSize) {
      oldValue = getValue();
      byte[] newValue = new byte[(int) Math.ceil((bitNumber + 1) / 8.0)];
      
      System.arraycopy(oldValue, 0, newValue, 0, oldValue.length);
      for(int i = oldValue.length + 1; i < newValue.length; i++) {
        newValue[i] = 0x0;
      }
      setValue(newValue);
    }
	}
	
	public boolean getBit(int bitNumber) {
	  return ((com.obvivia.asn1.BitString)asn1_data).getBit(bitNumber);
	}
	
	public void setValue(byte[] value) {
    ((com.obvivia.asn1.BitString)asn1_data).setValue(value);	  
	}
	
	public void setValue(byte[] value, int size) {
    ((com.obvivia.asn1.BitString)asn1_data).setValue(value, size);   
  }
	
	public byte[] getValue() {
	  return ((com.obvivia.asn1.BitString)asn1_data).byteArrayValue();
	}
	
	public int getSize() { 
	  return ((com.obvivia.asn1.BitString)asn1_data).getSize();
	}
	
	/**
	 * Returns the set positions as ascending Integer indices from 0 to getSize() - 1. For example,
	 * with bits 2 and 5 set the list is [2, 5]; with no set bits it is empty.
	 */
	public List getBits() {
	  int bitsSize = getSize();
	  List bitIndices = new ArrayList();
	  for(int i = 0; i < bitsSize; i++) {
      if(getBit(i)) {
        bitIndices.add(Integer.valueOf(i));
      }
	  }
	  
	  return bitIndices;
	}
	
	public int getSignificantBits() {
	  return ((com.obvivia.asn1.BitString)asn1_data).getSignificantBits();
  }
	public String toHexString() {
		return ((com.obvivia.asn1.BitString) asn1_data).toHexString();
	}
}
