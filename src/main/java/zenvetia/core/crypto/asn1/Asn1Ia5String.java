/*
 * IA5String value stored as US-ASCII bytes, so characters outside ASCII become '?'.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 IA5String
 */
public class Asn1Ia5String extends Asn1StringType 
{
	public Asn1Ia5String()
	{
		super(TAG_IA5STRING, "US-ASCII", "IA5String");
	}
	
	public Asn1Ia5String(String value)
	{
		super(TAG_IA5STRING, "US-ASCII", "IA5String", value);
	}
}
