/*
 * INTEGER value kept as big-endian two's-complement contents octets. PrimitiveType.decode also
 * uses this class for ENUMERATED tags.
 */
package zenvetia.core.crypto.asn1;

import java.math.BigInteger;

/**
 * ASN.1 INTEGER
 */
public final class Asn1Integer extends PrimitiveType 
{
	public Asn1Integer()
	{
		tagNum = TAG_INTEGER;
	}
	
	public Asn1Integer(BigInteger value)
	{
		tagNum = TAG_INTEGER;
		// toByteArray gives the shortest signed form, so 128 becomes 00 80 and -1 becomes FF.
		contents = value.toByteArray();
	}
	
	public Asn1Integer(int value)
	{
		this(BigInteger.valueOf(value));
	}
	
	// 디코딩
	public static Asn1Object parse(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		Asn1Integer object = new Asn1Integer();
		object.doDecode(encoded, pos);
		return object;
	}
	
	// integer 값 구하기
	public final BigInteger getValue()
	{
		// Empty contents make the BigInteger constructor throw NumberFormatException.
		return new BigInteger(contents);
	}
	
	// 정보 출력
	public final void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.println(new StringBuffer("INTEGER ").append(getValue()).toString());
	}
}
