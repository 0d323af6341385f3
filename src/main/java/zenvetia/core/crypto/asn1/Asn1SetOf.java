package zenvetia.core.crypto.asn1;

/**
 * ASN.1 SET OF (components are kept in the order added)
 */
public class Asn1SetOf extends ConstructedType 
{
	public Asn1SetOf()
	{
		tagNum = TAG_SETOF;
		typeName = "SET";
	}
	
	// 디코딩
	public static Asn1Object decode(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		Asn1SetOf object = new Asn1SetOf();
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
