/*
 * PrintableString value stored as US-ASCII bytes, with text conversion and printing from
 * Asn1StringType.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 PrintableString
 */
public class Asn1PrintableString extends Asn1StringType 
{
	public Asn1PrintableString()
	{
		super(TAG_PRINTABLESTRING, "US-ASCII", "PrintableString");
	}
	
	public Asn1PrintableString(String value)
	{
		super(TAG_PRINTABLESTRING, "US-ASCII", "PrintableString", value);
	}
}
