package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

public class Dss_Pub_Key extends com.obvivia.asn1.INTEGER 
{
    /**
     * INTEGER (tag 2). The ASN.1 name keeps hyphens ("Dss-Pub-Key"), and no constraint objects are
     * supplied, so no value range is declared.
     */
    private static final com.obvivia.metadata.IntegerInfo c_typeinfo = new com.obvivia.metadata.IntegerInfo(
            new com.obvivia.metadata.Tags(new short[]{(short)2},
                    new com.obvivia.metadata.XTags(0, null, "Dss-Pub-Key", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "Dss_Pub_Key"),
            new com.obvivia.metadata.QName("CryptographicMessageSyntaxAlgorithms", "Dss-Pub-Key"),
            18, null, null, null);

    /** Constructs a Dss_Pub_Key instance with a null value. */
    public Dss_Pub_Key() 
    {
        super();
    }

    /** Constructs Dss_Pub_Key instance with the given value. */
    public Dss_Pub_Key(short value) 
    {
        super(value);
    }

    /** Constructs Dss_Pub_Key instance with the given value. */
    public Dss_Pub_Key(int value) 
    {
        // Only short, int and long constructors exist; a value beyond the long range cannot be
        // built through them.
        super(value);
    }

    /** Constructs Dss_Pub_Key instance with the given value. */
    public Dss_Pub_Key(long value) 
    {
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
        // Always true, so this INTEGER may be encoded and decoded on its own as a top-level value.
        return true;
    }

} //_class Dss_Pub_Key
