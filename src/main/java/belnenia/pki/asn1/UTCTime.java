/*
 * Holds a UTC time value as the raw text of its content bytes, with no parsing or checking of the
 * format.
 */
package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.util.JetsUtil;

public class UTCTime extends ASN1
{
	protected UTCTime()
	{
		TYPE = ASN1Type.UTCTime;
	}

	public	UTCTime(String time)
	{
		this();

		this.time = time;
	}

	public	Object	getValue()
	{
		return time;
	}

	public void setValue(Object val)
	{
		this.time = (String)val;
	}

	protected void encode(OutputStream out) throws IOException
	{
		// Uses the platform default charset in both directions.
		out.write(time.getBytes());
	}

	protected void decode(InputStream in, int length) throws IOException
	{
		byte[] buffer = new byte[length];

		JetsUtil.fillArray(buffer, in);

		time = new String(buffer);
	}

	public	String	toString()
	{
		return super.toString() + time;
	}

	/**
	 * Holds the time text exactly as given or decoded.
	 */
	String	time;
}
