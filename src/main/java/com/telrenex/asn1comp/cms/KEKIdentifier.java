/*
 * Represents a key identifier sequence: a required octet-string key identifier, an optional
 * generalized time and an optional other-attribute value, in mComponents slots 0 to 2. The static
 * typeInfo describes tags and optionality to the inherited encoder and decoder. createInstance and
 * initComponents supply component objects per slot. One constructor fills all three slots, and
 * another sets only the key identifier.
 */
package com.telrenex.asn1comp.cms;

/**
 * KEKIdentifier ::= SEQUENCE { keyIdentifier OCTET STRING, date GeneralizedTime OPTIONAL, other OtherKeyAttribute OPTIONAL } (RFC 5652).
 */
public class KEKIdentifier extends com.obvivia.asn1.Sequence
{
    /**
     * Flags read 2, 3, 3, marking slots 1 and 2 as the ones with has/delete methods. The tag
     * table's second position accepts tag 24 for slot 1 or tag 16 for slot 2. So an octet string
     * followed directly by a sequence matches tag 16 there and fills slot 2, with slot 1 skipped.
     * The third position accepts only tag 16.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"KEKIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KEKIdentifier"),new com.obvivia.metadata.QName("CMS","KEKIdentifier"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","OctetString")),"keyIdentifier",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","GeneralizedTime")),"date",1,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OtherKeyAttribute")),"other",2,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)4,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)24,1),new com.obvivia.metadata.TagDecoderElement((short)16,2)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,2)})}),0,null,null);

    public KEKIdentifier()
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Stores all three arguments as given; a null date or other is stored in that slot without
     * raising an error.
     */
    public KEKIdentifier(com.obvivia.asn1.OctetString keyIdentifier, com.obvivia.asn1.GeneralizedTime date, OtherKeyAttribute other)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setKeyIdentifier(keyIdentifier);
        setDate(date);
        setOther(other);
    }

    /**
     * Leaves date and other null.
     */
    public KEKIdentifier(com.obvivia.asn1.OctetString keyIdentifier)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setKeyIdentifier(keyIdentifier);
    }

    /**
     * Puts fresh empty values in all three slots, so both optional slots then hold objects too.
     */
    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.OctetString();
        mComponents[1] = new com.obvivia.asn1.GeneralizedTime();
        mComponents[2] = new OtherKeyAttribute();
    }

    /**
     * Accepts only indexes 0 to 2; any other value throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.obvivia.asn1.OctetString();
            case 1:
                return new com.obvivia.asn1.GeneralizedTime();
            case 2:
                return new OtherKeyAttribute();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.obvivia.asn1.OctetString getKeyIdentifier()
    {
        return (com.obvivia.asn1.OctetString)mComponents[0];
    }

    public void setKeyIdentifier(com.obvivia.asn1.OctetString value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.GeneralizedTime getDate()
    {
        return (com.obvivia.asn1.GeneralizedTime)mComponents[1];
    }

    public void setDate(com.obvivia.asn1.GeneralizedTime value)
    {
        mComponents[1] = value;
    }

    /**
     * Checks slot 1 through the inherited presence call.
     */
    public boolean hasDate()
    {
        return componentIsPresent(1);
    }

    public void deleteDate()
    {
        setComponentAbsent(1);
    }

    public OtherKeyAttribute getOther()
    {
        return (OtherKeyAttribute)mComponents[2];
    }

    public void setOther(OtherKeyAttribute value)
    {
        mComponents[2] = value;
    }

    /**
     * Performs the same check for slot 2.
     */
    public boolean hasOther()
    {
        return componentIsPresent(2);
    }

    /**
     * Delegates to the inherited absence call for slot 2.
     */
    public void deleteOther()
    {
        setComponentAbsent(2);
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }
}
