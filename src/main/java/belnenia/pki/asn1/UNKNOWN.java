/*
 * Stands for an element whose tag is not recognised. In primitive form it keeps the raw content
 * bytes, and in constructed form it relies on the base class's children.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class UNKNOWN extends Constructed
{
	public UNKNOWN()
	{
		TYPE = ASN1Type.Unknown;
	}

	public void setValue(Object value)
	{
		this.value = (byte[])value;
	}

	public Object getValue()
	{
		// A constructed element returns the base class value, while a primitive one returns the
		// stored raw bytes.
		return isCon?super.getValue():value;
	}

	public void encode(OutputStream out)
	{
	}

	public void decode(InputStream in, int length) throws IOException
	{
		value = new byte[length];

		// Reads exactly length bytes into a fresh array, so any earlier value is dropped.
		JetsUtil.fillArray(value, in);
	}

	public	String	toString()
	{
		StringBuffer	buf = new StringBuffer();

		// Shows only the tag number, plus the child count when constructed.
		if(isCon)
			buf.append("[" + TYPE.TagNo + "] " + (count) + " 개의 구성요소");
		else
			buf.append("[" + TYPE.TagNo + "]");

		return buf.toString();
	}

	private byte[] value;
}
