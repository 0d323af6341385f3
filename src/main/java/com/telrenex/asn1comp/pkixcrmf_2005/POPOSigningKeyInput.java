/*
 * Holds an authInfo choice and a SubjectPublicKeyInfo in a two-slot component array, and both
 * fields are required. The nested AuthInfo class chooses between a GeneralName sender and a
 * PKMACValue, using the same flag scheme as the other choices here. Its setters store the value
 * and then the flag, its has methods compare the flag, and its flags are 1-based while the field
 * indices in typeInfo are 0-based. The outer typeInfo refers to AuthInfo by a qualified name
 * containing a dollar sign, so renaming the nested class means updating that string.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * POPOSigningKeyInput ::= SEQUENCE { authInfo CHOICE {...}, publicKey SubjectPublicKeyInfo } (RFC 4211).
 */
public class POPOSigningKeyInput extends com.obvivia.asn1.Sequence
{
    /**
     * The first tag table maps both -32768 and tag 16 to component 0, because authInfo is a choice
     * whose two alternatives start with different tags. The second table maps 16 to component 1.
     * Tag 16 therefore means different things by position: first it selects authInfo through
     * publicKeyMAC, then the public key.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"POPOSigningKeyInput",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKeyInput"),new com.obvivia.metadata.QName("PKIXCRMF-2005","POPOSigningKeyInput"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKeyInput$AuthInfo")),"authInfo",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","SubjectPublicKeyInfo")),"publicKey",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)16,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,1)})}),0,null,null);

    public POPOSigningKeyInput()
    {
        super();
        // Two slots, one per field, both null until set.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Both arguments are stored as given, with no null check.
     */
    public POPOSigningKeyInput(com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput.AuthInfo authInfo, com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo publicKey)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setAuthInfo(authInfo);
        setPublicKey(publicKey);
    }

    /**
     * Slot 0 gets a fresh AuthInfo on which no setter has been called, so neither of its has
     * methods has been made true by this code.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput.AuthInfo();
        mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo();
    }

    /**
     * Index 0 gives an AuthInfo and index 1 a SubjectPublicKeyInfo; other indices raise
     * InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput.AuthInfo();
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput.AuthInfo getAuthInfo()
    {
        return (com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput.AuthInfo)mComponents[0];
    }

    public void setAuthInfo(com.telrenex.asn1comp.pkixcrmf_2005.POPOSigningKeyInput.AuthInfo value)
    {
        mComponents[0] = value;
    }

    public com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo getPublicKey()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo)mComponents[1];
    }

    public void setPublicKey(com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo value)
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

    /**
     * authInfo CHOICE { sender [0] GeneralName, publicKeyMAC PKMACValue }.
     */
    public static class AuthInfo extends com.obvivia.asn1.Choice
    {
        /**
         * Flag values returned by getChosenFlag. They match the literals in hasSender, setSender,
         * hasPublicKeyMAC, setPublicKeyMAC and createInstance.
         */
        public static final int sender_chosen = 1;
        public static final int publicKeyMAC_chosen = 2;

        /**
         * The sender entry wraps a GeneralName choice in the -32768 outer tag, and that choice's
         * own decoder maps the nine tag values -32768 through -32760 onto indices 0 through 8.
         * publicKeyMAC refers to PKMACValue by name with no added tag. The final decoder selects
         * the alternative: -32768 gives field 0 (sender), and tag 16 gives field 1 (publicKeyMAC).
         */
        static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"AuthInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKeyInput$AuthInfo"),new com.obvivia.metadata.QName("PKIXCRMF-2005","AuthInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"GeneralName",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName"),new com.obvivia.metadata.QName("PKIX1Implicit88","GeneralName"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)-32763,5),new com.obvivia.metadata.TagDecoderElement((short)-32762,6),new com.obvivia.metadata.TagDecoderElement((short)-32761,7),new com.obvivia.metadata.TagDecoderElement((short)-32760,8)}),null)),"sender",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKMACValue")),"publicKeyMAC",1,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)16,1)}),null);

        /**
         * Builds a new instance and calls setSender; createAuthInfoWithPublicKeyMAC does the same
         * with setPublicKeyMAC.
         */
        public static AuthInfo createAuthInfoWithSender(com.telrenex.asn1comp.pkix1implicit88.GeneralName value)
        {
            AuthInfo choiceObject = new AuthInfo();
            choiceObject.setSender(value);
            return choiceObject;
        }

        public boolean hasSender()
        {
            return (getChosenFlag() == 1);
        }

        /**
         * A later setPublicKeyMAC call overwrites the flag with 2, so hasSender then returns
         * false.
         */
        public void setSender(com.telrenex.asn1comp.pkix1implicit88.GeneralName value)
        {
            setChosenValue(value);
            setChosenFlag(1);
        }

        public static AuthInfo createAuthInfoWithPublicKeyMAC(PKMACValue value)
        {
            AuthInfo choiceObject = new AuthInfo();
            choiceObject.setPublicKeyMAC(value);
            return choiceObject;
        }

        public boolean hasPublicKeyMAC()
        {
            return (getChosenFlag() == 2);
        }

        public void setPublicKeyMAC(PKMACValue value)
        {
            setChosenValue(value);
            setChosenFlag(2);
        }

        /**
         * Takes the 1-based flag: 1 gives a GeneralName, 2 a PKMACValue, and any other value
         * raises InternalError.
         */
        public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
        {
            switch (chosenIndex)
            {
                case 1:
                    return new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
                case 2:
                    return new PKMACValue();
                default:
                    throw new InternalError("Choice.createInstance()");
            }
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
}
