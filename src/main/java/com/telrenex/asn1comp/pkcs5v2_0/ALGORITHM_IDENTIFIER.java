/*
 * Defines objects that pair an ObjectIdentifier with an ASN1Type by passing both to the pkcs_12
 * TYPE_IDENTIFIER base class, adding only its own type metadata, which getTypeInfo and
 * getStaticTypeInfo both return.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

public class ALGORITHM_IDENTIFIER extends com.telrenex.asn1comp.pkcs_12.TYPE_IDENTIFIER
{
    public ALGORITHM_IDENTIFIER()
    {
    }

    public ALGORITHM_IDENTIFIER(com.obvivia.asn1.ObjectIdentifier identifier, com.obvivia.asn1.ASN1Type type)
    {
        super(identifier, type);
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
     * No fields are listed here: FieldsRef points at the metadata of the pkcs_12 TYPE_IDENTIFIER
     * class, so that class's field layout is reused under this type's own names.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags((short)0x00, null, "fake", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "ALGORITHM_IDENTIFIER"),
        new com.obvivia.metadata.QName("PKCS5v2-0", "ALGORITHM-IDENTIFIER"),
        (short)0x0012,
        null,
        new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER")),
        (short)0x0000,
        null,
        0,
        null,
        null
    );
}
