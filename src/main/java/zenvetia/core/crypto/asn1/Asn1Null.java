/*
 * NULL value: a tag with no contents; info prints NULL at the given depth.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 NULL
 */
public final class Asn1Null extends PrimitiveType 
{
	public Asn1Null()
	{
		tagNum = TAG_NULL;
	}
	
	// 정보 출력
	public final void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.println("NULL");
	}
}
