/*
 * Holds an ASN.1 BIT STRING whose contents keep a leading unused-bits octet. The value constructor
 * prepends a zero octet, and getBytes and info strip it.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1의 bitstring
 */
public final class BitString2 extends PrimitiveType 
{
	// bitstring tag 설정
	public BitString2()
	{
		tagNum = TAG_BITSTRING;
	}
	
	// bitstring값 설정
	public BitString2(byte[] value)
	{
		tagNum = TAG_BITSTRING;
		
		contents = new byte[value.length + 1];
		System.arraycopy(value, 0, contents, 1, value.length);
		contents[0] = (byte)0;
	}

	// 디코딩
	public static Asn1Object parse(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		BitString2 object = new BitString2();
		object.doDecode(encoded, pos);
		return object;
	}
	
	// bitstring 값 구하기
	public final byte[] getBytes()
	{
		// Contents must hold at least that leading octet; an empty array gives a length of -1, and
		// the allocation throws.
		byte[] b = new byte[contents.length - 1];
		System.arraycopy(contents, 1, b, 0, b.length);
		return b;
	}
	
	// 정보 출력
	public final void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.print("BIT STRING ");
		byte[] b = new byte[contents.length - 1];
		System.arraycopy(contents, 1, b, 0, b.length);
		printHex(b);
	}
}
