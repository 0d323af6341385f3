/*
 * Holds an ASN.1 BIT STRING as packed bytes plus a count of unused low-order bits in the last
 * byte. It can be built from raw bytes, a string of '0' and '1' characters, or a boolean array.
 * The string and boolean constructors pack bits from the most significant end of each byte, then
 * shift the last byte left so the padding lands in its low bits. getBinaryString unpacks that same
 * layout.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

/**
 * BitString of ASN.1 Types.
 *
 */


public class BitString extends ASN1 {

    // class members
    private byte[] bytes;
    /**
     * Number of unused low-order bits in the final byte; the string and boolean constructors set
     * it from 0 to 7.
     */
    private int paddingBits;

    /**
     * constructs empty object
     */
    protected BitString() {
	TYPE = ASN1Type.BitString;
	bytes = null;
    }
    
    /**
     * @param bytes 데이터
     * @param pad 패딩되는 비트수
     */
    public BitString(byte[] bytes, int pad) {
	this();
	this.bytes = bytes;
	this.paddingBits = pad;
    }

    /**
     * 패딩 비트=0으로 생성
     * @param bytes 데이터
     */
    public BitString(byte[] bytes) {
	this();
	this.bytes = bytes;
	this.paddingBits = 0;
    }    

    /**
     * 스트링 표현으로 생성
     * @param data 즉 "0101101"과 같은 문자열
     */
    public BitString(String data) {
	this();
	int dataLength = data.length();
	// For "10110", length 5 gives padding (8-5)%8 = 3 and one byte; the loop builds 0b10110 (22),
	// and the final shift by 3 gives 0b10110000 (0xB0).
	paddingBits = (8 - dataLength % 8) % 8;
	bytes = new byte[(dataLength + 7) / 8];
	int i;
	for (i = 0; i < dataLength; i++) {
	    // Shifting before adding the new bit moves earlier bits toward the high end of the byte.
	    bytes[i / 8] <<= 1;
	    // Any character other than '1' counts as a zero bit.
	    if (data.charAt(i)!='1')
		continue;
	    bytes[i / 8]++;
	}
	// Skipped when the length is a multiple of 8, where i/8 would index one past the end of the
	// array.
	if (paddingBits > 0)
	    bytes[i / 8] <<= paddingBits;

    }
    
    public BitString(boolean data[]) {
	this();
	int i = 0;
	int length = data.length;
	if ((length % 8) == 0)
	    paddingBits = 0;
	else
	    paddingBits = 8 - (length % 8);

	bytes = new byte[(length + 7) / 8];
	for (; i < length; i++) {
	    bytes[i / 8] <<= 1;
	    if (data[i])
		bytes[i / 8]++;
	}
	if (paddingBits > 0)
	    bytes[i / 8] <<= paddingBits;
    }

    public Object getValue() {
	return bytes;
    }

    public void setValue(Object value) {
	bytes = (byte[])value;
    }

    public int getPaddingBitSize() {
	return paddingBits;
    }

    public String getBinaryString() {
	StringBuffer sb = new StringBuffer();
	int i, j;
	for (i = 0; i < bytes.length - 1; i++)
	    for (j = 7; j >= 0; j--)
		if ((bytes[i] & (1<< j)) != 0)
		    sb.append('1');
		else
		    sb.append('0');
	// The last byte yields only its top 8 - paddingBits bits, so the padding is left out of the
	// string.
	for (j = 7; j >= paddingBits; j--)
	    if ((bytes[i] & (1<< j)) != 0)
		sb.append('1');
	    else
		sb.append('0');

	return sb.toString();
    }

    protected void encode(OutputStream out) throws IOException {
	out.write(bytes);
	out.write(paddingBits);
    }

    protected void decode(InputStream in, int length) throws IOException {
	if (length < 1)
	    throw new IOException("BitString의 길이가 올바르지 않음. 현재 길이 = " + length);
	// The first content byte is the padding count, and the remaining length minus one bytes are
	// the data.
	paddingBits = in.read();
	bytes = new byte[length - 1];
	JetsUtil.fillArray(bytes, in);
    }

    public String toString() {
	return super.toString() + bytes.length + " 바이트(" + paddingBits + " 비트 패딩 포함)";
    }

}
