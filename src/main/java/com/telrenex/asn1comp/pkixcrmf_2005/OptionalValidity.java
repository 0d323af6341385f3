/*
 * Holds a validity window as two optional Time values in a two-slot component array, with
 * notBefore in slot 0 and notAfter in slot 1. The static typeInfo describes both fields to the
 * base Sequence. The getters and setters read and write the slots directly, while the has and
 * delete methods pass the index to the base class. A fresh instance has both slots null until the
 * two-argument constructor, a setter or initComponents fills them. The index numbers must agree
 * across mComponents, createInstance, the accessors and the field entries in typeInfo.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * OptionalValidity ::= SEQUENCE { notBefore [0] Time OPTIONAL, notAfter [1] Time OPTIONAL } (RFC 4211).
 */
public class OptionalValidity extends com.obvivia.asn1.Sequence
{
    /**
     * Both field entries embed the same Time choice description and differ only in their outer tag
     * value (-32768 for notBefore, -32767 for notAfter) and their field index. The closing tag
     * tables come one per position. The first accepts either tag, mapping it to component 0 or 1,
     * because notBefore may be absent and notAfter can then come first. The second accepts only
     * the notAfter tag.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"OptionalValidity",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","OptionalValidity"),new com.obvivia.metadata.QName("PKIXCRMF-2005","OptionalValidity"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"Time",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time"),new com.obvivia.metadata.QName("PKIX1Explicit88","Time"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time")),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)23,0),new com.obvivia.metadata.TagDecoderElement((short)24,1)}),null)),"notBefore",0,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"Time",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time"),new com.obvivia.metadata.QName("PKIX1Explicit88","Time"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time")),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)23,0),new com.obvivia.metadata.TagDecoderElement((short)24,1)}),null)),"notAfter",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767,1)})}),0,null,null);

    public OptionalValidity()
    {
        super();
        // Exactly one slot per field; Java sets the new elements to null.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Each argument is stored through its setter as given, so a null argument leaves that slot
     * null.
     */
    public OptionalValidity(com.telrenex.asn1comp.pkix1explicit88.Time notBefore, com.telrenex.asn1comp.pkix1explicit88.Time notAfter)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setNotBefore(notBefore);
        setNotAfter(notAfter);
    }

    /**
     * Replaces both slots with new empty Time objects and drops any values set earlier.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.Time();
        mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.Time();
    }

    /**
     * Builds an empty value for a slot index. Both valid indices give a Time, and any other index
     * raises InternalError rather than returning null.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.telrenex.asn1comp.pkix1explicit88.Time();
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.Time();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Returns whatever slot 0 holds, which is null on a fresh instance; presence is checked
     * separately through hasNotBefore.
     */
    public com.telrenex.asn1comp.pkix1explicit88.Time getNotBefore()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.Time)mComponents[0];
    }

    public void setNotBefore(com.telrenex.asn1comp.pkix1explicit88.Time value)
    {
        mComponents[0] = value;
    }

    public boolean hasNotBefore()
    {
        return componentIsPresent(0);
    }

    /**
     * Clears presence through the base class, using the same index 0 that hasNotBefore checks.
     */
    public void deleteNotBefore()
    {
        setComponentAbsent(0);
    }

    /**
     * Reads slot 1 the same way as getNotBefore reads slot 0.
     */
    public com.telrenex.asn1comp.pkix1explicit88.Time getNotAfter()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.Time)mComponents[1];
    }

    public void setNotAfter(com.telrenex.asn1comp.pkix1explicit88.Time value)
    {
        mComponents[1] = value;
    }

    public boolean hasNotAfter()
    {
        return componentIsPresent(1);
    }

    /**
     * Uses index 1, matching hasNotAfter and the notAfter field entry in typeInfo.
     */
    public void deleteNotAfter()
    {
        setComponentAbsent(1);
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
