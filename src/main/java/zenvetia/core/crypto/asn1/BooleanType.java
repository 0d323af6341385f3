package zenvetia.core.crypto.asn1;

/**
 * ASN.1의 BOOLEAN
 */
public final class BooleanType extends PrimitiveType 
{
	// boolean 타입 tag 설정
	public BooleanType()
	{
		tagNum = TAG_BOOLEAN;
	}
	
	// boolean 타입 값 설정
	public BooleanType(int value)
	{
		tagNum = TAG_BOOLEAN;
		contents = new byte[] { (byte)(value == 0 ? 0x00 : 0xFF) };
	}
	
	// 디코딩
	public static Asn1Object parse(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		BooleanType object = new BooleanType();
		object.doDecode(encoded, pos);
		return object;
	}
	
	// boolean 값 구하기
	public final boolean getValue()
	{
		return contents[0] != 0;
	}
	
	// 정보 출력
	public final void info(int depth)
	{
		this.depth = depth + 1;
		
		spit();
		System.out.print("BOOLEAN ");
		
		if (contents[0] != 0)
		{
			System.out.println("TRUE");
		}
		else
		{
			System.out.println("FALSE");
		}
	}
	
}
