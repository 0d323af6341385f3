/*
 * Holds a two-byte-per-character string, writing and reading each char as a big-endian 16-bit
 * value.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class UNIString extends ASN1
{
	private String text;

	protected UNIString()
	{
		TYPE = ASN1Type.UniString;
	}

	public UNIString(String text)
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
		char	chars[] = text.toCharArray();
		byte	buf[] = new byte[chars.length * 2];

		for(int x = 0; x < chars.length; x++)
		{
			// High byte first, so 'A' (0x0041) becomes 0x00 then 0x41.
			buf[x*2] = (byte)((chars[x] >> 8) & 0xFF);
			buf[x*2+1] = (byte)((int)chars[x] & 0xFF);
		}

		out.write(buf);
	}

	protected void decode(InputStream in, int length) throws IOException
	{
		// Each character needs exactly two bytes, so an odd length such as 3 cannot be decoded.
		if(length < 0 || (length % 2) != 0)
			throw new IOException("invalid BMPString length: " + length);

		byte		buf[] = new byte[length];
		StringBuffer	sb = new StringBuffer();

		JetsUtil.fillArray(buf, in);

		for(int x = 0; x < length; x += 2)
			sb.append((char)(((buf[x] & 0xFF) << 8) + (buf[x+1] & 0xFF)));

		text = sb.toString();
	}

	public	String	toString()
	{
		return super.toString() + "\"" + text + "\"";
	}
}
