package com.telrenex.asn1comp.cms;

/**
 * OCTET STRING type (universal tag 4) for raw bytes; its metadata supplies no constraint objects.
 */
public class UserKeyingMaterial extends com.obvivia.asn1.OctetString
{
    private static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
            new com.obvivia.metadata.Tags(new short[]{(short) 4}, new com.obvivia.metadata.XTags(0, null, "UserKeyingMaterial", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "UserKeyingMaterial"), new com.obvivia.metadata.QName("CMS", "UserKeyingMaterial"),
            18, null, null);

    /** Constructs a UserKeyingMaterial instance with a null value. */
    public UserKeyingMaterial()
    {
        super();
    }

    /** Constructs UserKeyingMaterial instance with the given value. */
    public UserKeyingMaterial(byte[] value)
    {
        // The array goes to the superclass as given; this class adds no length or null check.
        super(value);
    }

    /** Gets the type information associated with the class. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Gets the type information associated with the class when
     * there is a need to access the information in a static context.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

} //_class UserKeyingMaterial
