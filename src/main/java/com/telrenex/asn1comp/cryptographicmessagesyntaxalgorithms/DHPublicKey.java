package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

/**
 * Class DHPublicKey
 */
public class DHPublicKey extends com.obvivia.asn1.INTEGER 
{

    /**
     * INTEGER (tag 2) named DHPublicKey; no constraint objects are supplied, so no value range is
     * declared here.
     */
    private static final com.obvivia.metadata.IntegerInfo c_typeinfo = 
		new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[]{(short)2},
			new com.obvivia.metadata.XTags(0, null, "DHPublicKey", null)),
			 new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "DHPublicKey"),
			 new com.obvivia.metadata.QName("CryptographicMessageSyntaxAlgorithms", "DHPublicKey"),
			 18, null, null,
			 null);

    /** Constructs a DHPublicKey instance with a null value. */
    public DHPublicKey() 
    {
        super();
    }

    /** Constructs DHPublicKey instance with the given value. */
    public DHPublicKey(short value) 
    {
        // Only short, int and long constructors exist, so a value outside the long range cannot be
        // given through them.
        super(value);
    }

    /** Constructs DHPublicKey instance with the given value. */
    public DHPublicKey(int value) 
    {
        super(value);
    }

    /** Constructs DHPublicKey instance with the given value. */
    public DHPublicKey(long value) 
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
        // Always true, so this INTEGER type may be encoded and decoded on its own rather than only
        // inside another type.
        return true;
    }

} //_class DHPublicKey
