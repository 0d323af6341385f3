/*
 * Holds a VisibleString as a Java String, converting its content bytes both ways with the platform
 * default charset.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class VisibleString extends ASN1
{
	private String text;

	protected VisibleString()
	{
		// Leaves text null, so encode throws NullPointerException until a value is set or decoded.
		TYPE = ASN1Type.VisibleString;
	}

	public VisibleString(String text)
	{
		this();

		this.text = text;
	}

	public Object	getValue()
	{
		return text;
	}

	public void setValue(Object value)
	{
		this.text = (String)value;
	}

	protected void encode(OutputStream out) throws IOException
	{
		out.write(text.getBytes());
	}

	protected void decode(InputStream in, int length) throws IOException
	{
		byte	buf[] = new byte[length];

		// Reads exactly length bytes before building the string.
		JetsUtil.fillArray(buf, in);

		text = new String(buf);
	}

	public	String	toString()
	{
		return super.toString() + "\"" + text + "\"";
	}
}
