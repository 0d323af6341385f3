/*
 * UTF8String value whose contents are the text encoded as UTF-8 bytes.
 */
package zenvetia.core.crypto.asn1;

/**
 * ASN.1 UTF8String
 */
public class Asn1Utf8String extends Asn1StringType 
{
	public Asn1Utf8String()
	{
		super(TAG_UTF8STRING, "UTF-8", "UTF8String");
	}
	
	public Asn1Utf8String(String value)
	{
		super(TAG_UTF8STRING, "UTF-8", "UTF8String", value);
	}
}
