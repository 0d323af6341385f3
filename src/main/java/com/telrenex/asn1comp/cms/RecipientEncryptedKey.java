/*
 * Stores one recipient entry made of an identifier (rid) and its encrypted key, as a two-field
 * SEQUENCE. The rid goes in mComponents slot 0 and the key in slot 1; typeInfo declares the same
 * order together with the tags that may start each field. Accessors cast the slot contents to the
 * field types, and createInstance supplies empty values per index.
 */
package com.telrenex.asn1comp.cms;

/**
 * RecipientEncryptedKey ::= SEQUENCE { rid KeyAgreeRecipientIdentifier, encryptedKey EncryptedKey } (RFC 5652).
 */
public class RecipientEncryptedKey extends com.obvivia.asn1.Sequence
{
    /**
     * Position 0 accepts either tag 16 (SEQUENCE) or tag -32768, and both map to component 0, so
     * either tag is read as the rid field. Position 1 accepts tag 4 (OCTET STRING) as component 1.
     * Reordering the fields would require changing these indexes, the slot numbers and
     * createInstance together.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"RecipientEncryptedKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientEncryptedKey"),new com.obvivia.metadata.QName("CMS","RecipientEncryptedKey"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyAgreeRecipientIdentifier")),"rid",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EncryptedKey")),"encryptedKey",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0),new com.obvivia.metadata.TagDecoderElement((short)-32768,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)4,1)})}),0,null,null);

    public RecipientEncryptedKey()
    {
        super();
        // Holds exactly two slots, which stay null until filled.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public RecipientEncryptedKey(KeyAgreeRecipientIdentifier rid, EncryptedKey encryptedKey)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setRid(rid);
        setEncryptedKey(encryptedKey);
    }

    /**
     * Overwrites both slots with new, empty values.
     */
    public void initComponents()
    {
        mComponents[0] = new KeyAgreeRecipientIdentifier();
        mComponents[1] = new EncryptedKey();
    }

    /**
     * Returns a new, empty rid for index 0 or EncryptedKey for index 1; any other index throws
     * InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new KeyAgreeRecipientIdentifier();
            case 1:
                return new EncryptedKey();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public KeyAgreeRecipientIdentifier getRid()
    {
        // The cast assumes slot 0 was filled through setRid, initComponents or createInstance.
        return (KeyAgreeRecipientIdentifier)mComponents[0];
    }

    public void setRid(KeyAgreeRecipientIdentifier value)
    {
        mComponents[0] = value;
    }

    public EncryptedKey getEncryptedKey()
    {
        return (EncryptedKey)mComponents[1];
    }

    public void setEncryptedKey(EncryptedKey value)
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
