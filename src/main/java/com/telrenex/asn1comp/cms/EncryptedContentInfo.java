/*
 * Models a three-part encrypted-content sequence: a content type, a content-encryption algorithm
 * identifier and an optional encrypted body, held in mComponents slots 0, 1 and 2. The static
 * typeInfo describes them to the inherited Sequence code. createInstance and initComponents hand
 * it new component objects by slot. Constructors allocate the three-slot array first, since every
 * accessor indexes it, and the body slot is the only one with has/delete methods.
 */
package com.telrenex.asn1comp.cms;

/**
 * EncryptedContentInfo ::= SEQUENCE { contentType, contentEncryptionAlgorithm, encryptedContent [0] IMPLICIT OPTIONAL } (RFC 5652).
 */
public class EncryptedContentInfo extends com.obvivia.asn1.Sequence
{
    /**
     * The encryptedContent field embeds its own VectorInfo whose tag list holds -32768 alone,
     * unlike the tag list holding 4 in EncryptedContent's class-level type info. The tag table
     * accepts tag 6 for slot 0, tag 16 for slot 1 and tag -32768 for slot 2, one position each.
     * Field flags read 2, 2, 3, with 3 on the one optional slot.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"EncryptedContentInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EncryptedContentInfo"),new com.obvivia.metadata.QName("CMS","EncryptedContentInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","ContentType")),"contentType",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","ContentEncryptionAlgorithmIdentifier")),"contentEncryptionAlgorithm",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"EncryptedContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EncryptedContent"),new com.obvivia.metadata.QName("CMS","EncryptedContent"),18,null,null)),"encryptedContent",2,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)6,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,2)})}),0,null,null);

    public EncryptedContentInfo()
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    public EncryptedContentInfo(ContentType contentType, ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm, EncryptedContent encryptedContent)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setContentType(contentType);
        setContentEncryptionAlgorithm(contentEncryptionAlgorithm);
        setEncryptedContent(encryptedContent);
    }

    /**
     * Omits encryptedContent, leaving slot 2 null.
     */
    public EncryptedContentInfo(ContentType contentType, ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setContentType(contentType);
        setContentEncryptionAlgorithm(contentEncryptionAlgorithm);
    }

    /**
     * Replaces all three slots with fresh empty instances, discarding values already set.
     */
    public void initComponents()
    {
        mComponents[0] = new ContentType();
        mComponents[1] = new ContentEncryptionAlgorithmIdentifier();
        mComponents[2] = new EncryptedContent();
    }

    /**
     * Indexes 0 to 2 map to the same types that initComponents uses; index 3 or above, or below 0,
     * throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new ContentType();
            case 1:
                return new ContentEncryptionAlgorithmIdentifier();
            case 2:
                return new EncryptedContent();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public ContentType getContentType()
    {
        return (ContentType)mComponents[0];
    }

    public void setContentType(ContentType value)
    {
        mComponents[0] = value;
    }

    public ContentEncryptionAlgorithmIdentifier getContentEncryptionAlgorithm()
    {
        return (ContentEncryptionAlgorithmIdentifier)mComponents[1];
    }

    public void setContentEncryptionAlgorithm(ContentEncryptionAlgorithmIdentifier value)
    {
        mComponents[1] = value;
    }

    public EncryptedContent getEncryptedContent()
    {
        // Casts the raw slot, so it returns null when slot 2 was never set, as after the
        // two-argument constructor.
        return (EncryptedContent)mComponents[2];
    }

    public void setEncryptedContent(EncryptedContent value)
    {
        // Stores the caller's object itself, so later changes to it show through this sequence.
        mComponents[2] = value;
    }

    public boolean hasEncryptedContent()
    {
        // Asks the inherited presence check about slot 2, the only optional slot.
        return componentIsPresent(2);
    }

    public void deleteEncryptedContent()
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
