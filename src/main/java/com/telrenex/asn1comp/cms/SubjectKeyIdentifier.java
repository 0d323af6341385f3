package com.telrenex.asn1comp.cms;

/**
 * Represents an ASN.1 OCTET STRING type.
 */
public class SubjectKeyIdentifier extends com.obvivia.asn1.OctetString
{
    // Methods
    // Initializes a SubjectKeyIdentifier object.
    public SubjectKeyIdentifier()
    {
        super();
    }

    // Initializes a SubjectKeyIdentifier object to a byte array.
    public SubjectKeyIdentifier(byte[] sourceArray)
    {
        super(sourceArray);
    }

    /** 
     * Returns type information for this instance
     * 
     * @return type metadata information
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /**
     * Universal OCTET STRING tag 4 with no size constraint, so the metadata accepts any length,
     * including zero. Inside SignerIdentifier this alternative uses tag -32768 instead. Declaring
     * it after getTypeInfo is harmless, because static fields are set when the class loads, before
     * any instance exists.
     */
    static final private com.obvivia.metadata.VectorInfo typeInfo = new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{4},new com.obvivia.metadata.XTags(0,null,"SubjectKeyIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SubjectKeyIdentifier"),new com.obvivia.metadata.QName("CMS","SubjectKeyIdentifier"),18,null,null);

    /** 
     * Returns static type information for this generated class
     * 
     * @return type metadata information
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

}
