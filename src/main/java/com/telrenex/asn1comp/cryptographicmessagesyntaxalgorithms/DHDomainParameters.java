package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.HugeInteger;

/**
 * SEQUENCE (tag 16) of p, g, q, then j and validationParms; slots 0 to 4 of mComponents follow
 * this order throughout the class, and only j and validationParms have has/delete methods.
 */
public class DHDomainParameters extends com.obvivia.asn1.Sequence 
{

    /**
     * The tag decoders map the next tag to a slot. At the fourth position an INTEGER (tag 2) goes
     * to j and a SEQUENCE (tag 16) to validationParms, so with j absent validationParms may follow
     * q directly; at the fifth position only a SEQUENCE is accepted.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(new short[]{(short)16},
                    new com.obvivia.metadata.XTags(0, null, "DHDomainParameters", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "DHDomainParameters"),
            new com.obvivia.metadata.QName("CryptographicMessageSyntaxAlgorithms", "DHDomainParameters"), 18, 
            null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "p", 0, 2, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "g", 1, 2, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "q", 2, 2, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "HugeInteger")), "j", 3, 3, null),
                    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "ValidationParms")),
                            "validationParms", 4, 3, null)}),
            0,
            new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 1)}),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 2)}),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)2, 3),
                            new com.obvivia.metadata.TagDecoderElement((short)16, 4)}),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
                            new com.obvivia.metadata.TagDecoderElement((short)16, 4)})}), 0, 
                               null, null);

    /** Constructs a DHDomainParameters instance with a null value. */
    public DHDomainParameters() 
    {
        super();
        // The length must stay 5, one slot per declared field; a shorter array would make the j or
        // validationParms setters throw ArrayIndexOutOfBoundsException.
        mComponents = new com.obvivia.asn1.AbstractData[5];
    }

    /** Constructs a DHDomainParameters with passed values. */
    public DHDomainParameters(HugeInteger p,
                              HugeInteger g,
                              HugeInteger q,
                              HugeInteger j, 
                              ValidationParms validationParms) 
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[5];
        // Every argument, null included, is stored without checks; passing null for j or
        // validationParms leaves that slot null.
        setP(p);
        setG(g);
        setQ(q);
        setJ(j);
        setValidationParms(validationParms);
    }

    /** Constructs a partial DHDomainParameters with passed values. */
    public DHDomainParameters(HugeInteger p,
                              HugeInteger g,
                              HugeInteger q) 
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[5];
        // Only p, g and q are set here; slots 3 and 4 stay null.
        setP(p);
        setG(g);
        setQ(q);
    }

    /** Initializes the components of the sequence automatically. */
    public void initComponents() 
    {
        // Fills every slot, the optional ones too, so afterwards j and validationParms hold fresh
        // empty values instead of null, and any earlier values are replaced.
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
        mComponents[2] = new HugeInteger();
        mComponents[3] = new HugeInteger();
        mComponents[4] = new ValidationParms();
    }

    /** Allocates an element for the instance. */
    public com.obvivia.asn1.AbstractData createInstance(int position) 
    {
        // The case numbers must match the field indices in c_typeinfo; slot 4 is the only one
        // built as ValidationParms.
        switch (position) 
        {
            case 0: return new HugeInteger();
            case 1: return new HugeInteger();
            case 2: return new HugeInteger();
            case 3: return new HugeInteger();
            case 4: return new ValidationParms();
        }
        // Any position outside 0 to 4 ends here with an InternalError.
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
        // Stores the given reference as is, with no copy and no null check.
        mComponents[0] = value;
    }

    /** Gets the value of the g component. */
    public HugeInteger getG() 
    {
        return (HugeInteger)mComponents[1];
    }

    /** Sets the value of the g component. */
    public void setG(HugeInteger value) 
    {
        mComponents[1] = value;
    }

    /** Gets the value of the q component. */
    public HugeInteger getQ() 
    {
        return (HugeInteger)mComponents[2];
    }

    /** Sets the value of the q component. */
    public void setQ(HugeInteger value) 
    {
        mComponents[2] = value;
    }

    /** Gets the value of the j component. */
    public HugeInteger getJ() 
    {
        return (HugeInteger)mComponents[3];
    }

    /** Sets the value of the j component. */
    public void setJ(HugeInteger value) 
    {
        mComponents[3] = value;
    }

    /** True if the j component is present. */
    public boolean hasJ() 
    {
        return componentIsPresent(3);
    }

    /** Makes the j component absent. */
    public void deleteJ() 
    {
        setComponentAbsent(3);
    }

    /** Gets the value of the validationParms component. */
    public ValidationParms getValidationParms() 
    {
        return (ValidationParms)mComponents[4];
    }

    /** Sets the value of the validationParms component. */
    public void setValidationParms(ValidationParms value) 
    {
        mComponents[4] = value;
    }

    /** True if the validationParms component is present. */
    public boolean hasValidationParms() 
    {
        return componentIsPresent(4);
    }

    /** Makes the validationParms component absent. */
    public void deleteValidationParms() 
    {
        setComponentAbsent(4);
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

} //_class DHDomainParameters
