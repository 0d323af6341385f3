package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.HugeInteger;

/**
 * SEQUENCE (tag 16) of three required INTEGER components in the order p, q, g, unlike
 * DHDomainParameters, which orders them p, g, q.
 */
public class Dss_Parms extends com.obvivia.asn1.Sequence 
{

    /**
     * The ASN.1 name keeps hyphens ("Dss-Parms") while the Java name uses underscores. Each
     * position expects exactly one INTEGER tag and maps to a single slot, so no component can be
     * skipped.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(new short[]{(short)16},
                    new com.obvivia.metadata.XTags(0, null, "Dss-Parms", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "Dss_Parms"),
            new com.obvivia.metadata.QName("CryptographicMessageSyntaxAlgorithms", "Dss-Parms"), 18, 
            null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "p", 0, 2, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "q", 1, 2, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "g", 2, 2, null)}),
            0,
            new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 1)}),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 2)})}), 0, 
                               null, null);

    /** Constructs a Dss_Parms instance with a null value. */
    public Dss_Parms() 
    {
        super();
        // Length 3 matches the three declared fields; the setters index slots 0 to 2 directly.
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /** Constructs a Dss_Parms with passed values. */
    public Dss_Parms(HugeInteger p,
                     HugeInteger q,
                     HugeInteger g) 
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setP(p);
        setQ(q);
        // Arguments are taken as p, q, g. Because all three are HugeInteger, passing them in p, g,
        // q order still compiles and silently swaps q and g.
        setG(g);
    }

    /** Initializes the components of the sequence automatically. */
    public void initComponents() 
    {
        // All three slots get fresh empty integers, replacing any values already set.
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
        mComponents[2] = new HugeInteger();
    }

    /** Allocates an element for the instance. */
    public com.obvivia.asn1.AbstractData createInstance(int position) 
    {
        switch (position) 
        {
            case 0: return new HugeInteger();
            case 1: return new HugeInteger();
            case 2: return new HugeInteger();
        }
        // Positions other than 0 to 2 throw InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /** Gets the value of the p component. */
    public HugeInteger getP() 
    {
        return (HugeInteger)mComponents[0];
    }

    /** Sets the value of the p component. */
    public void setP(HugeInteger value) 
    {
        mComponents[0] = value;
    }

    /** Gets the value of the q component. */
    public HugeInteger getQ() 
    {
        return (HugeInteger)mComponents[1];
    }

    /** Sets the value of the q component. */
    public void setQ(HugeInteger value) 
    {
        mComponents[1] = value;
    }

    /** Gets the value of the g component. */
    public HugeInteger getG() 
    {
        return (HugeInteger)mComponents[2];
    }

    /** Sets the value of the g component. */
    public void setG(HugeInteger value) 
    {
        mComponents[2] = value;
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

} //_class Dss_Parms
