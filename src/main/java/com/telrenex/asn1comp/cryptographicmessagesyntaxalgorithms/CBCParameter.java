package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

/**
 * Class CBCParameter
 */
public class CBCParameter extends IV 
{

    /**
     * Metadata with tag 4 and the name CBCParameter, returned by both type-information methods
     * below in place of anything from IV.
     */
    private static final com.obvivia.metadata.VectorInfo c_typeinfo = 
        new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{(short)4},
            new com.obvivia.metadata.XTags(0, null, "CBCParameter", null)),
             new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "CBCParameter"),
             new com.obvivia.metadata.QName("CryptographicMessageSyntaxAlgorithms", "CBCParameter"),
             18, 
             null, 
             null);
    
    /** Constructs a CBCParameter instance with a null value. */
    public CBCParameter() 
    {
        super();
    }

    /** Constructs CBCParameter instance with the given value. */
    public CBCParameter(byte[] value) 
    {
        // The bytes are passed up unchanged; no length is checked here.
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

    /**
     * Returns true if the type should be treated as a PDU (Protocol Data Unit).
     *
     * @return A boolean specifying if the PDU scheme is active
     *     or not.
     */
    public boolean isPDU() 
    {
        // Always true, so this type may be encoded and decoded as a standalone value.
        return true;
    }

} //CBCParameter
