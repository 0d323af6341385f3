/*
 * Integer constants for ASN.1 identifier octets: tag class values, the constructed flag and
 * universal tag numbers, meant to be combined with bitwise OR.
 */
package belnenia.pki.asn1;

public interface ASN1Constant {
	/**
	 * Class values fill the top two bits and the constructed flag is bit 0x20, so CONTEXT_SPECIFIC
	 * | TAG_Constructed | 0 gives 0xA0.
	 */
	public static final int
	UNIVERSAL		= 0x00,
	APPLICATION		= 0x40,
	CONTEXT_SPECIFIC= 0x80,
	PRIVATE     	= 0xC0,
	TAG_Constructed = 0x20,

    TAG_UNKNOWN          =  0,
    TAG_BOOLEAN          =  1,
    TAG_INTEGER          =  2,
    TAG_BIT_STRING       =  3,
    TAG_OCTET_STRING     =  4,
    TAG_NULL             =  5,
    TAG_OBJECT_ID        =  6,
    TAG_ENUMERATED       = 10,
    TAG_UTF8String       = 12,
    TAG_SEQUENCE         = 16,
    TAG_SET              = 17,
    TAG_IA5String	 	 = 22,
    TAG_UTCTime 	 	 = 23,
    TAG_GeneralizedTime  = 24,

    // extended types
    TAG_GeneralString = 27,
    TAG_VisibleString = 26,
    TAG_MSString = 28,
    TAG_UNIString = 30,
    TAG_BMPString = 30,

    TAG_NumericString = 18,
    TAG_PrintableString = 19,
    TAG_T61String = 20;
}
