/*
 * Holds the two components of an encapsulated-content sequence, a content type and an optional
 * octet-string body, in the inherited mComponents array at slots 0 and 1. The static metadata
 * describes the encoding to the inherited Sequence machinery. createInstance and initComponents
 * supply fresh component objects by slot index. Every constructor sizes the array to 2 before any
 * setter runs, since each accessor indexes it directly.
 */
package com.telrenex.asn1comp.cms;

/**
 * EncapsulatedContentInfo ::= SEQUENCE { eContentType ContentType, eContent [0] EXPLICIT OCTET STRING OPTIONAL } (RFC 5652).
 */
public class EncapsulatedContentInfo extends com.obvivia.asn1.Sequence
{
    /**
     * The field list gives eContentType flag 2 and eContent flag 3, the same split as between the
     * component without has/delete methods and the one with them. The tag table maps tag 6 to slot
     * 0 at the first position and tag -32768 to slot 1 at the second.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"EncapsulatedContentInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EncapsulatedContentInfo"),new com.obvivia.metadata.QName("CMS","EncapsulatedContentInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","ContentType")),"eContentType",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32768,4},new com.obvivia.metadata.XTags(0,null,"OCTET_STRING",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","OctetString"),new com.obvivia.metadata.QName("builtin","OCTET STRING"),18,null,null)),"eContent",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)6,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,1)})}),0,null,null);

    public EncapsulatedContentInfo()
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public EncapsulatedContentInfo(ContentType eContentType, com.obvivia.asn1.OctetString eContent)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setEContentType(eContentType);
        setEContent(eContent);
    }

    /**
     * Leaves slot 1 null, so this form builds the value without eContent.
     */
    public EncapsulatedContentInfo(ContentType eContentType)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setEContentType(eContentType);
    }

    /**
     * Fills both slots with new empty instances, replacing whatever the setters or constructors
     * stored.
     */
    public void initComponents()
    {
        mComponents[0] = new ContentType();
        mComponents[1] = new com.obvivia.asn1.OctetString();
    }

    /**
     * Index 0 or 1 yields the matching component type; any other index, negative ones included,
     * throws InternalError rather than returning null.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new ContentType();
            case 1:
                return new com.obvivia.asn1.OctetString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public ContentType getEContentType()
    {
        return (ContentType)mComponents[0];
    }

    public void setEContentType(ContentType value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.OctetString getEContent()
    {
        return (com.obvivia.asn1.OctetString)mComponents[1];
    }

    /**
     * Stores the reference as given, with no copy; passing null sets the slot to null.
     */
    public void setEContent(com.obvivia.asn1.OctetString value)
    {
        mComponents[1] = value;
    }

    public boolean hasEContent()
    {
        return componentIsPresent(1);
    }

    /**
     * Delegates to the inherited absence call with slot 1, the only optional slot in this
     * sequence.
     */
    public void deleteEContent()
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
