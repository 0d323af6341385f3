/*
 * Gives AlgorithmIdentifier a CMS-specific type name while keeping its structure: the constructors
 * pass straight to AlgorithmIdentifier, and the metadata reuses AlgorithmIdentifier's fields and
 * tag decoders by reference through FieldsRef and TagDecodersRef. Only the names and the tag, 16,
 * are its own, so changes to AlgorithmIdentifier's fields carry over here.
 */
package com.telrenex.asn1comp.cms;

public class ContentEncryptionAlgorithmIdentifier
        extends com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier
{
    //
    //  Constructors
    //
    public ContentEncryptionAlgorithmIdentifier()
    {
    }

    /**
     * Sets both the algorithm identifier and its open-type parameters; the one-argument form below
     * supplies only the identifier.
     */
    public ContentEncryptionAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm,
                                                com.obvivia.asn1.OpenType parameters)
    {
        super(algorithm, parameters);
    }

    public ContentEncryptionAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm)
    {
        super(algorithm);
    }

    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(
                    new short[] {
                            16
                    },
                    new com.obvivia.metadata.XTags(
                            0,
                            null,
                            "ContentEncryptionAlgorithmIdentifier",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentEncryptionAlgorithmIdentifier"),
            new com.obvivia.metadata.QName("CMS", "ContentEncryptionAlgorithmIdentifier"),
            18,
            null,
            new com.obvivia.metadata.FieldsRef(
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
            ),
            0,
            new com.obvivia.metadata.TagDecodersRef(
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
            ),
            0,
            null,
            null
    );
    /**
     * Returns this class's own metadata, naming ContentEncryptionAlgorithmIdentifier in module
     * CMS, while the fields and decoders it refers to are AlgorithmIdentifier's.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
