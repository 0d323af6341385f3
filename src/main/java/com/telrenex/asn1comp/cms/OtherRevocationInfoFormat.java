/*
 * Represents a SEQUENCE pairing a revocation-information format identifier with an open-type
 * payload whose meaning depends on that identifier. The two values are kept in mComponents slots 0
 * and 1, and typeInfo declares otherRevInfoFormat and otherRevInfo in that same order for the
 * encoding runtime. Instances start with empty slots; the two-argument constructor or the setters
 * populate them, and initComponents puts fresh empty values in both.
 */
package com.telrenex.asn1comp.cms;

/**
 * OtherRevocationInfoFormat ::= SEQUENCE { otherRevInfoFormat OBJECT IDENTIFIER, otherRevInfo ANY DEFINED BY otherRevInfoFormat } (RFC 5652).
 */
public class OtherRevocationInfoFormat extends com.obvivia.asn1.Sequence
{
    /**
     * The field indexes 0 and 1 here must match the mComponents slots used below. The decoder
     * table has an entry only for the first position, which accepts tag 6 (OBJECT IDENTIFIER) as
     * component 0. The second position is null, so no tag is listed for the open-type payload.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"OtherRevocationInfoFormat",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OtherRevocationInfoFormat"),new com.obvivia.metadata.QName("CMS","OtherRevocationInfoFormat"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier")),"otherRevInfoFormat",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","OpenType")),"otherRevInfo",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)6,0)}),null}),0,null,null);

    public OtherRevocationInfoFormat()
    {
        super();
        // Sized to the two declared fields; each slot is null after this constructor.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public OtherRevocationInfoFormat(com.obvivia.asn1.ObjectIdentifier otherRevInfoFormat, com.obvivia.asn1.OpenType otherRevInfo)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setOtherRevInfoFormat(otherRevInfoFormat);
        setOtherRevInfo(otherRevInfo);
    }

    /**
     * Replaces whatever both slots held with new, empty values, discarding any earlier contents.
     */
    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
        mComponents[1] = new com.obvivia.asn1.OpenType();
    }

    /**
     * Builds an empty component for a 0-based index matching the field list in typeInfo. An index
     * outside 0..1 is treated as an internal error and throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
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

    public com.obvivia.asn1.ObjectIdentifier getOtherRevInfoFormat()
    {
        return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
    }

    public void setOtherRevInfoFormat(com.obvivia.asn1.ObjectIdentifier value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.OpenType getOtherRevInfo()
    {
        return (com.obvivia.asn1.OpenType)mComponents[1];
    }

    public void setOtherRevInfo(com.obvivia.asn1.OpenType value)
    {
        mComponents[1] = value;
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
