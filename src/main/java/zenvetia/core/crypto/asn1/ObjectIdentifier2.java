/*
 * Converts between a dotted OID string and DER contents octets. The first octet packs the first
 * two arcs as 40*first+second, and each later arc is written in base 128, with the high bit set on
 * every octet but its last.
 */
package zenvetia.core.crypto.asn1;

import java.util.StringTokenizer;

/**
 * ASN.1 Object identifier
 */
public final class ObjectIdentifier2 extends PrimitiveType 
{
	// OID tag 설정
	public ObjectIdentifier2()
	{
		tagNum = TAG_OID;
	}
	
	// OID 값 설정
	public ObjectIdentifier2(String oid)
	{
		tagNum = TAG_OID;
		
		StringTokenizer token = new StringTokenizer(oid, ".", false);
		int[] array = new int[token.countTokens()];
		
		for (int i = 0; i < array.length; i++)
		{
			array[i] = Integer.parseInt(token.nextToken());
		}
		
		// Room for 50 encoded octets; a longer OID throws ArrayIndexOutOfBoundsException.
		byte[] temp = new byte[50];
		int pos = 0;
		
		// Arcs go in last to first, each arc's low group first, and are then reversed into
		// contents. For 1.2.840, 840 gives 0x48 then 0x86, reversed to 86 48, after the first
		// octet 1*40+2 = 0x2A.
		for (int i = array.length - 1; i > 1; i--)
		{
			int x = array[i];
			boolean first = true;
			
			do
			{
				temp[pos] = (byte)((byte)(x & 0x7F) | 0x80);
				
				if (first)
				{
					temp[pos] &= 0x7F;
					first = false;
				}
				
				x >>>= 7;
				pos++;
			} while (x != 0);
		}
		
		contents = new byte[pos + 1];
		
		for (int i = 1; i < pos + 1; i++)
		{
			contents[i] = temp[pos - i];
		}
		
		contents[0] = (byte)(array[0] * 40 + array[1]);
	}

	// 디코딩
	public static Asn1Object parse(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		ObjectIdentifier2 object = new ObjectIdentifier2();
		object.doDecode(encoded, pos);
		return object;
	}

	// dotted string 구하기
	public final String getDottedString()
	{
		StringBuffer s = new StringBuffer();
		s.append((contents[0] / 40));
		s.append(new StringBuffer().append(".").append((contents[0] % 40)).toString());
		
		int res = 0;
		
		for (int i = 1; i < contents.length; i++)
		{
			if ((contents[i] & (byte)0x80) == 0)
			{
				res = (res << 7) | (int)contents[i];
				s.append(new StringBuffer().append(".").append(res).toString());
				res = 0;
			}
			else
			{
				res = (res << 7) | (contents[i] & 0x7F);
			}
		}
		
		return s.toString();
	}
	
	// 정보 출력
	public final void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.print("OBJECT IDENTIFIER ");
		System.out.println(getDottedString());
	}
}
