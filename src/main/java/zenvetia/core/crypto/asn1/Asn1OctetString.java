/*
 * OCTET STRING value holding raw bytes, with hex output for info.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 OCTET STRING
 */
public final class Asn1OctetString extends PrimitiveType 
{
	public Asn1OctetString()
	{
		tagNum = TAG_OCTETSTRING;
	}
	
	public Asn1OctetString(byte[] value)
	{
		tagNum = TAG_OCTETSTRING;
		// Cloning here and in getOctets means a caller's array and the stored contents never share
		// changes.
		contents = value.clone();
	}
	
	// 디코딩
	public static Asn1Object parse(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		Asn1OctetString object = new Asn1OctetString();
		object.doDecode(encoded, pos);
		return object;
	}
	
	// octet 값 구하기
	public final byte[] getOctets()
	{
		return contents.clone();
	}
	
	// 정보 출력
	public final void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.print("OCTET STRING ");
		printHex(contents);
	}
}
