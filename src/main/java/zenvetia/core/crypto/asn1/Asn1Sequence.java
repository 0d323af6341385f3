/*
 * SEQUENCE node. decode builds one from DER at the offset in pos and turns any runtime failure
 * during decoding into Asn1Exception.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 SEQUENCE
 */
public class Asn1Sequence extends ConstructedType 
{
	public Asn1Sequence()
	{
		tagNum = TAG_SEQUENCE;
		typeName = "SEQUENCE";
	}
	
	// 디코딩
	public static Asn1Object decode(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		Asn1Sequence object = new Asn1Sequence();
		try
		{
			object.doDecode(encoded, pos);
		}
		catch (RuntimeException e)
		{
			throw new Asn1Exception(e.toString());
		}
		return object;
	}
}
