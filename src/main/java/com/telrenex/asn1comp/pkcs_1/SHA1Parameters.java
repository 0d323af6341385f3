/*
 * Represents SHA1Parameters as an ASN.1 NULL value carrying only its own type metadata. Both
 * parameter classes in this package use it as the open-type parameters of their default hash
 * algorithms.
 */
package com.telrenex.asn1comp.pkcs_1;

public class SHA1Parameters extends com.obvivia.asn1.Null
{


    public SHA1Parameters()
    {
	super();
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Metadata naming the type in the Java package and the PKCS-1 module, with a single tag value
     * 5.
     */
    private static final com.obvivia.metadata.TypeInfo c_typeinfo = 
    new com.obvivia.metadata.TypeInfo(
        new com.obvivia.metadata.Tags(
            new short[] {
                5
            }, new com.obvivia.metadata.XTags(0, null, "SHA1Parameters", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "SHA1Parameters"),
        new com.obvivia.metadata.QName("PKCS-1", "SHA1Parameters"),
        18,
        null
    );

}
