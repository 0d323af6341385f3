package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.HugeInteger;

/**
 * SEQUENCE (tag 16) of two required INTEGERs, r then s; neither is optional, so there are no has
 * or delete methods.
 */
public class Dss_Sig_Value extends com.obvivia.asn1.Sequence 
{

    /**
     * Each position expects tag 2 and maps to one slot: the first INTEGER goes to r in slot 0 and
     * the second to s in slot 1.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(new short[]{(short)16},
                    new com.obvivia.metadata.XTags(0, null, "Dss-Sig-Value", null)),
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "Dss_Sig_Value"),
                    new com.obvivia.metadata.QName("CryptographicMessageSyntaxAlgorithms", "Dss-Sig-Value"), 18, 
                    null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "r", 0, 2, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "s", 1, 2, null)}),
                    0,
                    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{
                            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                                    new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
                            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                                    new com.obvivia.metadata.TagDecoderElement((short)2, 1)})}), 0, 
                                               null, null);

    /** Constructs a Dss_Sig_Value instance with a null value. */
    public Dss_Sig_Value() 
    {
        super();
        // Length 2, one slot per declared field; the setters index slots 0 and 1 directly.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /** Constructs a Dss_Sig_Value with passed values. */
    public Dss_Sig_Value(HugeInteger r,
                         HugeInteger s) 
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setR(r);
        // Both arguments are HugeInteger, so swapping r and s compiles and goes unnoticed; the
        // order must be r, then s.
        setS(s);
    }

    /** Initializes the components of the sequence automatically. */
    public void initComponents() 
    {
        // Both slots get fresh empty integers, overwriting any r or s already set.
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
    }

    /** Allocates an element for the instance. */
    public com.obvivia.asn1.AbstractData createInstance(int position) 
    {
        switch (position) 
        {
            case 0: return new HugeInteger();
            case 1: return new HugeInteger();
        }
        // Any position other than 0 or 1 throws InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /** Gets the value of the r component. */
    public HugeInteger getR() 
    {
        return (HugeInteger)mComponents[0];
    }

    /** Sets the value of the r component. */
    public void setR(HugeInteger value) 
    {
        mComponents[0] = value;
    }

    /** Gets the value of the s component. */
    public HugeInteger getS() 
    {
        return (HugeInteger)mComponents[1];
    }

    /** Sets the value of the s component. */
    public void setS(HugeInteger value) 
    {
        mComponents[1] = value;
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
        // Always true, so this SEQUENCE may be encoded or decoded as a standalone value.
        return true;
    }

} //_class Dss_Sig_Value
