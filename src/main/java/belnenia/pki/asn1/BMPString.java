/*
 * Holds a BMPString as a Java String and converts it to and from content bytes, two big-endian
 * bytes per UTF-16 char.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

/**
 * BMPString of ASN.1 Types.
 *  
 */

public class BMPString extends ASN1 {

	// class members
	private String text;

	/**
	 * constructs empty object
	 */
	protected BMPString() {
		TYPE = ASN1Type.BMPString;
	}
	
	public BMPString(String str) {
		this();
		text = str;
	}
	
	public Object getValue() {
		return text;
	}

	public void setValue(Object value) {
		text = (String)value;
	}

	protected void encode(OutputStream out) throws IOException {
		// Each char becomes its high byte then its low byte, so "A" (0x0041) encodes as 0x00 0x41
		// and the output is always twice the char count.
		char[] cs = text.toCharArray();
		byte[] bytes = new byte[cs.length * 2];
		
		for (int i = 0; i < cs.length; i++) {
			bytes[2*i] = (byte)((cs[i] >> 8) & 0xff);
			bytes[2*i+1] = (byte)(cs[i] & 0xff);
		}
		out.write(bytes);
	}

	protected void decode(InputStream in, int length) throws IOException {
		// Odd lengths are rejected because every char takes exactly two bytes.
		if (length < 0 || (length % 2) != 0)
			throw new IOException("BMPString의 길이가 올바르지 않음. 현재 길이 = " + length);
		byte[] bytes = new byte[length];
		StringBuffer sb = new StringBuffer();
		
		JetsUtil.fillArray(bytes, in);
		
		for (int i = 0; i < length; i += 2)
			sb.append((char)(((bytes[i] & 0xff) << 8) + (bytes[i+1] & 0xff)));
		text = sb.toString();
	}
	
	public String toString() {
		return super.toString() + "\"" + text + "\"";
	}
}
