/*
 * Converts one byte to an eight-character '0'/'1' string with the most significant bit first, and
 * back again, so 0xA0 and "10100000" map to each other.
 */
package com.ellazo.ucpid.bits;

public class BitStringCodec
{
	public static String toBitString(byte source)
	{
		StringBuilder buffer = new StringBuilder("00000000");
		
		for (int i = 0; i < 8; i++)
		{
			if ((source >> i & 1) > 0)
			{
				buffer.setCharAt(7 - i, '1');
			}
		}
		
		String ret = buffer.toString();
		buffer.setLength(0);
		
		return ret;
	}
	
	public static byte fromBitString(String source)
	{
		byte ret = 0x00;
		
		for (int i = 0; i < 8; i++)
		{
			// Needs at least eight characters; any character other than '1' counts as 0, and
			// characters past the eighth are ignored.
			ret |= (source.charAt(7 - i) == '1' ? ((byte)1) << i : 0);
		}
		
		return ret;
	}
}
