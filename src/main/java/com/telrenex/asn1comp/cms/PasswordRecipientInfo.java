/*
 * Models a four-field SEQUENCE for a password-based recipient: version, an optional key-derivation
 * algorithm, a key-encryption algorithm and the encrypted key. The values occupy mComponents slots
 * 0 to 3 in that order, and typeInfo gives the runtime the same order along with one tag decoder
 * per position. Slot 1 is the only optional field; its has and delete methods pass index 1 to the
 * base class's presence methods. Two constructors are provided, one with the derivation algorithm
 * and one without.
 */
package com.telrenex.asn1comp.cms;

/**
 * PasswordRecipientInfo ::= SEQUENCE { version, keyDerivationAlgorithm [0] OPTIONAL, keyEncryptionAlgorithm, encryptedKey } (RFC 5652).
 */
public class PasswordRecipientInfo extends com.obvivia.asn1.Sequence
{
    /**
     * The decoder table has one entry per position. Position 0 takes tag 2 (INTEGER) as version.
     * Position 1 takes tag -32768 as component 1 or tag 16 (SEQUENCE) as component 2, which lets
     * an absent optional field fall through to keyEncryptionAlgorithm. Position 2 takes tag 16 as
     * component 2, and position 3 takes tag 4 (OCTET STRING) as component 3. The inline entry for
     * keyDerivationAlgorithm carries tag -32768, the same value position 1 checks for.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"PasswordRecipientInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","PasswordRecipientInfo"),new com.obvivia.metadata.QName("CMS","PasswordRecipientInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CMSVersion")),"version",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"KeyDerivationAlgorithmIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyDerivationAlgorithmIdentifier"),new com.obvivia.metadata.QName("CMS","KeyDerivationAlgorithmIdentifier"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyDerivationAlgorithmIdentifier")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyDerivationAlgorithmIdentifier")),0,null,null)),"keyDerivationAlgorithm",1,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyEncryptionAlgorithmIdentifier")),"keyEncryptionAlgorithm",2,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EncryptedKey")),"encryptedKey",3,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)2,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)16,2)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,2)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)4,3)})}),0,null,null);

    public PasswordRecipientInfo()
    {
        super();
        // There are four slots, indexed as in the field list; all of them start null.
        mComponents = new com.obvivia.asn1.AbstractData[4];
    }

    public PasswordRecipientInfo(CMSVersion version, KeyDerivationAlgorithmIdentifier keyDerivationAlgorithm, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, EncryptedKey encryptedKey)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[4];
        setVersion(version);
        setKeyDerivationAlgorithm(keyDerivationAlgorithm);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setEncryptedKey(encryptedKey);
    }

    /**
     * Never calls setKeyDerivationAlgorithm, so slot 1 stays null.
     */
    public PasswordRecipientInfo(CMSVersion version, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, EncryptedKey encryptedKey)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[4];
        setVersion(version);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setEncryptedKey(encryptedKey);
    }

    /**
     * Fills every slot, the optional slot 1 included, with new empty values.
     */
    public void initComponents()
    {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new KeyDerivationAlgorithmIdentifier();
        mComponents[2] = new KeyEncryptionAlgorithmIdentifier();
        mComponents[3] = new EncryptedKey();
    }

    /**
     * Maps a 0-based index to a new, empty value of the matching field type, following the order
     * in typeInfo. Indexes outside 0..3 throw InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new CMSVersion();
            case 1:
                return new KeyDerivationAlgorithmIdentifier();
            case 2:
                return new KeyEncryptionAlgorithmIdentifier();
            case 3:
                return new EncryptedKey();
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

    public KeyDerivationAlgorithmIdentifier getKeyDerivationAlgorithm()
    {
        return (KeyDerivationAlgorithmIdentifier)mComponents[1];
    }

    public void setKeyDerivationAlgorithm(KeyDerivationAlgorithmIdentifier value)
    {
        mComponents[1] = value;
    }

    /**
     * Passes index 1 to the base class's componentIsPresent and does not inspect mComponents[1]
     * itself.
     */
    public boolean hasKeyDerivationAlgorithm()
    {
        return componentIsPresent(1);
    }

    /**
     * Passes index 1 to the base class's setComponentAbsent. The other fields have no counterpart
     * to this method.
     */
    public void deleteKeyDerivationAlgorithm()
    {
        setComponentAbsent(1);
    }

    public KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm()
    {
        return (KeyEncryptionAlgorithmIdentifier)mComponents[2];
    }

    public void setKeyEncryptionAlgorithm(KeyEncryptionAlgorithmIdentifier value)
    {
        mComponents[2] = value;
    }

    public EncryptedKey getEncryptedKey()
    {
        return (EncryptedKey)mComponents[3];
    }

    public void setEncryptedKey(EncryptedKey value)
    {
        mComponents[3] = value;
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
