/*
 * Gathers the five parts of a key-agreement recipient entry in mComponents slots 0 to 4: version,
 * originator choice, optional user keying material, key-encryption algorithm and the list of
 * recipient encrypted keys. The static typeInfo gives tags, optionality and decoding positions to
 * the inherited Sequence code. createInstance and initComponents create component objects by slot.
 * Slot 2 is the only optional slot and the only one with has/delete methods. One constructor fills
 * the slots with the keying material, and one without it.
 */
package com.telrenex.asn1comp.cms;

/**
 * KeyAgreeRecipientInfo ::= SEQUENCE { version, originator [0] EXPLICIT, ukm [1] EXPLICIT OPTIONAL, keyEncryptionAlgorithm, recipientEncryptedKeys } (RFC 5652).
 */
public class KeyAgreeRecipientInfo extends com.obvivia.asn1.Sequence
{
    /**
     * Flags read 2, 2, 3, 2, 2. The originator entry embeds a ChoiceInfo tagged -32768 whose
     * decoder maps tags 16, -32768 and -32767 to alternatives 0, 1 and 2. The ukm entry embeds a
     * VectorInfo with tag list -32767 then 4. In the sequence table, position 2 accepts -32767 for
     * slot 2 or 16 for slot 3, so when the keying material is left out, a sequence right after the
     * originator goes to keyEncryptionAlgorithm. Positions 3 and 4 each take only tag 16, for
     * slots 3 and 4.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"KeyAgreeRecipientInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyAgreeRecipientInfo"),new com.obvivia.metadata.QName("CMS","KeyAgreeRecipientInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CMSVersion")),"version",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"OriginatorIdentifierOrKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorIdentifierOrKey"),new com.obvivia.metadata.QName("CMS","OriginatorIdentifierOrKey"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorIdentifierOrKey")),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0),new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)-32767,2)}),null)),"originator",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32767,4},new com.obvivia.metadata.XTags(0,null,"UserKeyingMaterial",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","UserKeyingMaterial"),new com.obvivia.metadata.QName("CMS","UserKeyingMaterial"),18,null,null)),"ukm",2,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyEncryptionAlgorithmIdentifier")),"keyEncryptionAlgorithm",3,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientEncryptedKeys")),"recipientEncryptedKeys",4,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)2,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767,2),new com.obvivia.metadata.TagDecoderElement((short)16,3)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,3)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,4)})}),0,null,null);

    public KeyAgreeRecipientInfo()
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[5];
    }

    /**
     * Fills all five slots in field order; arguments are stored as given, null included.
     */
    public KeyAgreeRecipientInfo(CMSVersion version, OriginatorIdentifierOrKey originator, UserKeyingMaterial ukm, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[5];
        setVersion(version);
        setOriginator(originator);
        setUkm(ukm);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setRecipientEncryptedKeys(recipientEncryptedKeys);
    }

    /**
     * Works like the five-argument form with ukm left out, so slot 2 stays null and the argument
     * order skips it.
     */
    public KeyAgreeRecipientInfo(CMSVersion version, OriginatorIdentifierOrKey originator, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[5];
        setVersion(version);
        setOriginator(originator);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setRecipientEncryptedKeys(recipientEncryptedKeys);
    }

    /**
     * Places new empty objects in all five slots, the optional one included, discarding earlier
     * values.
     */
    public void initComponents()
    {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new OriginatorIdentifierOrKey();
        mComponents[2] = new UserKeyingMaterial();
        mComponents[3] = new KeyEncryptionAlgorithmIdentifier();
        mComponents[4] = new RecipientEncryptedKeys();
    }

    /**
     * Indexes 0 to 4 follow field order; any other value throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new CMSVersion();
            case 1:
                return new OriginatorIdentifierOrKey();
            case 2:
                return new UserKeyingMaterial();
            case 3:
                return new KeyEncryptionAlgorithmIdentifier();
            case 4:
                return new RecipientEncryptedKeys();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public CMSVersion getVersion()
    {
        return (CMSVersion)mComponents[0];
    }

    public void setVersion(CMSVersion value)
    {
        mComponents[0] = value;
    }

    public OriginatorIdentifierOrKey getOriginator()
    {
        // Casts slot 1 to the originator choice; which alternative it holds is read from that
        // object, not here.
        return (OriginatorIdentifierOrKey)mComponents[1];
    }

    public void setOriginator(OriginatorIdentifierOrKey value)
    {
        mComponents[1] = value;
    }

    public UserKeyingMaterial getUkm()
    {
        // Returns null when the four-argument constructor was used and setUkm has not run.
        return (UserKeyingMaterial)mComponents[2];
    }

    public void setUkm(UserKeyingMaterial value)
    {
        mComponents[2] = value;
    }

    public boolean hasUkm()
    {
        // Checks slot 2 through the inherited presence call.
        return componentIsPresent(2);
    }

    public void deleteUkm()
    {
        // Delegates to the inherited absence call for slot 2, the keying material.
        setComponentAbsent(2);
    }

    public KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm()
    {
        return (KeyEncryptionAlgorithmIdentifier)mComponents[3];
    }

    public void setKeyEncryptionAlgorithm(KeyEncryptionAlgorithmIdentifier value)
    {
        mComponents[3] = value;
    }

    public RecipientEncryptedKeys getRecipientEncryptedKeys()
    {
        return (RecipientEncryptedKeys)mComponents[4];
    }

    public void setRecipientEncryptedKeys(RecipientEncryptedKeys value)
    {
        // Stores the list object directly, so later changes to it by the caller are visible here.
        mComponents[4] = value;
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
