/*
 * TeletexString value mapped to and from text as ISO-8859-1, one byte per character.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 TeletexString
 */
public class Asn1TeletexString extends Asn1StringType 
{
	public Asn1TeletexString()
	{
		super(TAG_T61STRING, "ISO-8859-1", "TeletexString");
	}
	
	public Asn1TeletexString(String value)
	{
		super(TAG_T61STRING, "ISO-8859-1", "TeletexString", value);
	}
}
