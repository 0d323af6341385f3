/*
 * Holds a UTF8String value, always encoding to UTF-8 but choosing the decode charset by checking
 * the bytes.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class UTF8String extends ASN1
{
	private String text;

	/**
	 * Once set, it is never cleared, so it also affects later decode calls on the same object.
	 */
	private boolean multiByte = false;

	protected UTF8String()
	{
		TYPE = ASN1Type.UTF8String;
	}

	public UTF8String(String text)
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
		out.write(text.getBytes("UTF8"));
	}

	protected void decode(InputStream in, int length) throws IOException
	{
		byte	buf[] = new byte[length];

		JetsUtil.fillArray(buf, in);

		/* any byte of a multi-byte UTF-8 sequence selects UTF-8 decoding */
		for(int x = 0; !multiByte && x < length; x ++)
			multiByte = (buf[x]&0x80) != 0;

		if(multiByte)
			text = new String(buf, "UTF8");
		else
			text = new String(buf);
	}

	public	String	toString()
	{
		return super.toString() + "\"" + text + "\"";
	}
}
