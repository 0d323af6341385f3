/*
 * Holds an object identifier and an optional open-type value in a two-slot mComponents array, slot
 * 0 for keyAttrId and slot 1 for keyAttr. Only keyAttr has a has and delete pair, so it is the
 * only component that can be marked absent. Being an OpenType, slot 1 can hold a value whose type
 * this class does not fix.
 */
package com.telrenex.asn1comp.cms;

/**
 * OtherKeyAttribute ::= SEQUENCE { keyAttrId OBJECT IDENTIFIER, keyAttr ANY DEFINED BY keyAttrId OPTIONAL } (RFC 5652).
 */
public class OtherKeyAttribute extends com.obvivia.asn1.Sequence
{
    /**
     * Only the first position has a TagDecoder, matching tag 6 to keyAttrId; the second entry is
     * null because the open-type field has no fixed tag to match.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"OtherKeyAttribute",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OtherKeyAttribute"),new com.obvivia.metadata.QName("CMS","OtherKeyAttribute"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier")),"keyAttrId",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","OpenType")),"keyAttr",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)6,0)}),null}),0,null,null);

    public OtherKeyAttribute()
    {
        super();
        // Two slots, matching the two fields in typeInfo and the two cases in createInstance.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public OtherKeyAttribute(com.obvivia.asn1.ObjectIdentifier keyAttrId, com.obvivia.asn1.OpenType keyAttr)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setKeyAttrId(keyAttrId);
        setKeyAttr(keyAttr);
    }

    /**
     * This form leaves slot 1 null, since Java fills a new array with nulls.
     */
    public OtherKeyAttribute(com.obvivia.asn1.ObjectIdentifier keyAttrId)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setKeyAttrId(keyAttrId);
    }

    public void initComponents()
    {
        // Replaces both slots with fresh empty values, slot 1 getting an empty OpenType.
        mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
        mComponents[1] = new com.obvivia.asn1.OpenType();
    }

    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        // 0 and 1 are valid; any other index throws InternalError.
        switch (componentIndex)
        {
            case 0:
                return new com.obvivia.asn1.ObjectIdentifier();
            case 1:
                return new com.obvivia.asn1.OpenType();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.obvivia.asn1.ObjectIdentifier getKeyAttrId()
    {
        return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
    }

    public void setKeyAttrId(com.obvivia.asn1.ObjectIdentifier value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.OpenType getKeyAttr()
    {
        return (com.obvivia.asn1.OpenType)mComponents[1];
    }

    public void setKeyAttr(com.obvivia.asn1.OpenType value)
    {
        mComponents[1] = value;
    }

    public boolean hasKeyAttr()
    {
        // Presence comes from the Sequence base, not from a null check on slot 1.
        return componentIsPresent(1);
    }

    public void deleteKeyAttr()
    {
        // Marks slot 1 absent, the state hasKeyAttr reads.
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
