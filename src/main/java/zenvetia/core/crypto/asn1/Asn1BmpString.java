/*
 * BMPString value whose contents are the text encoded as UTF-16BE bytes.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 BMPString
 */
public class Asn1BmpString extends Asn1StringType 
{
	public Asn1BmpString()
	{
		super(TAG_BMPSTRING, "UTF-16BE", "BMPString");
	}
	
	public Asn1BmpString(String value)
	{
		super(TAG_BMPSTRING, "UTF-16BE", "BMPString", value);
	}
}
