package zenvetia.core.crypto.asn1;

/**
 * A constructed value of context, application or private class, such as an EXPLICIT tag [n]
 * around its component(s).
 */
public class Asn1Explicit extends ConstructedType 
{
	public Asn1Explicit()
	{
		classType = TAG_CLASS_CONTEXT;
	}
	
	// [tagNum] EXPLICIT obj
	public Asn1Explicit(int tagNum, Asn1Object obj)
	{
		this();
		this.tagNum = tagNum;
		typeName = new StringBuffer("[").append(tagNum).append("]").toString();
		addComponent(obj);
	}
	
	// 디코딩
	public static Asn1Object parse(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		Asn1Explicit object = new Asn1Explicit();
		object.classType = (byte)(encoded[pos[0]] & MASK_CLASS);
		object.tagNum = encoded[pos[0]] & MASK_NUMBER;
		object.typeName = new StringBuffer("[").append(object.tagNum).append("]").toString();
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
	
	// 첫 개체 구하기
	public Asn1Object getObject()
	{
		return components.isEmpty() ? null : (Asn1Object)components.elementAt(0);
	}
}
