/*
 * Represents a choice among five alternatives: thisMessage and dhMAC as BIT STRINGs, a
 * SubsequentMessage, a PKMACValue and an EnvelopedData. The base Choice keeps one chosen value and
 * a flag. Each setter stores the value and then the flag, each has method compares the flag, and
 * each static factory builds an instance and calls the matching setter. Flags run from 1 to 5, one
 * higher than the 0-based field indices in typeInfo, so thisMessage is field 0 with flag 1.
 * createInstance maps a flag back to an empty value of the matching type.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * POPOPrivKey ::= CHOICE { thisMessage [0], subsequentMessage [1], dhMAC [2], agreeMAC [3], encryptedKey [4] } (RFC 4211).
 */
public class POPOPrivKey extends com.obvivia.asn1.Choice
{
    /**
     * These constants equal the literal numbers used in the has methods, the setters and
     * createInstance, so renumbering one means changing all of those places.
     */
    public static final int thisMessage_chosen = 1;
    public static final int subsequentMessage_chosen = 2;
    public static final int dhMAC_chosen = 3;
    public static final int agreeMAC_chosen = 4;
    public static final int encryptedKey_chosen = 5;

    /**
     * Unlike the sequences here, the outer Tags argument is null, so this choice has no tag of its
     * own and relies on the decoder at the end. That decoder maps the five tag values -32768 to
     * -32764 onto field indices 0 to 4. The agreeMAC and encryptedKey entries point to the field
     * and decoder tables of PKMACValue and EnvelopedData by name rather than repeating them.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"POPOPrivKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOPrivKey"),new com.obvivia.metadata.QName("PKIXCRMF-2005","POPOPrivKey"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"BIT_STRING",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","BitString"),new com.obvivia.metadata.QName("builtin","BIT STRING"),18,null,null,null)),"thisMessage",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"SubsequentMessage",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","SubsequentMessage"),new com.obvivia.metadata.QName("PKIXCRMF-2005","SubsequentMessage"),18,null,null,null)),"subsequentMessage",1,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[]{-32766},new com.obvivia.metadata.XTags(0,null,"BIT_STRING",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","BitString"),new com.obvivia.metadata.QName("builtin","BIT STRING"),18,null,null,null)),"dhMAC",2,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32765},new com.obvivia.metadata.XTags(0,null,"PKMACValue",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKMACValue"),new com.obvivia.metadata.QName("PKIXCRMF-2005","PKMACValue"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKMACValue")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKMACValue")),0,null,null)),"agreeMAC",3,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32764},new com.obvivia.metadata.XTags(0,null,"EnvelopedData",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EnvelopedData"),new com.obvivia.metadata.QName("CMS","EnvelopedData"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EnvelopedData")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EnvelopedData")),0,null,null)),"encryptedKey",4,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4)}),null);

    /**
     * Builds a new instance and calls setThisMessage; the other four factories follow the same
     * pattern with their own setter.
     */
    public static POPOPrivKey createPOPOPrivKeyWithThisMessage(com.obvivia.asn1.BitString value)
    {
        POPOPrivKey choiceObject = new POPOPrivKey();
        choiceObject.setThisMessage(value);
        return choiceObject;
    }

    public boolean hasThisMessage()
    {
        return (getChosenFlag() == 1);
    }

    /**
     * A later call to any other setter overwrites the flag, so only the most recently set
     * alternative is reported by the has methods.
     */
    public void setThisMessage(com.obvivia.asn1.BitString value)
    {
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static POPOPrivKey createPOPOPrivKeyWithSubsequentMessage(SubsequentMessage value)
    {
        POPOPrivKey choiceObject = new POPOPrivKey();
        choiceObject.setSubsequentMessage(value);
        return choiceObject;
    }

    public boolean hasSubsequentMessage()
    {
        return (getChosenFlag() == 2);
    }

    public void setSubsequentMessage(SubsequentMessage value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    public static POPOPrivKey createPOPOPrivKeyWithDhMAC(com.obvivia.asn1.BitString value)
    {
        POPOPrivKey choiceObject = new POPOPrivKey();
        choiceObject.setDhMAC(value);
        return choiceObject;
    }

    public boolean hasDhMAC()
    {
        return (getChosenFlag() == 3);
    }

    /**
     * dhMAC and thisMessage both hold a BitString, so only the flag, 3 here against 1, tells them
     * apart; checking the value's class cannot distinguish them.
     */
    public void setDhMAC(com.obvivia.asn1.BitString value)
    {
        setChosenValue(value);
        setChosenFlag(3);
    }

    public static POPOPrivKey createPOPOPrivKeyWithAgreeMAC(PKMACValue value)
    {
        POPOPrivKey choiceObject = new POPOPrivKey();
        choiceObject.setAgreeMAC(value);
        return choiceObject;
    }

    public boolean hasAgreeMAC()
    {
        return (getChosenFlag() == 4);
    }

    /**
     * Takes the same PKMACValue type used for publicKeyMAC in POPOSigningKeyInput.AuthInfo.
     */
    public void setAgreeMAC(PKMACValue value)
    {
        setChosenValue(value);
        setChosenFlag(4);
    }

    public static POPOPrivKey createPOPOPrivKeyWithEncryptedKey(com.telrenex.asn1comp.cms.EnvelopedData value)
    {
        POPOPrivKey choiceObject = new POPOPrivKey();
        choiceObject.setEncryptedKey(value);
        return choiceObject;
    }

    public boolean hasEncryptedKey()
    {
        return (getChosenFlag() == 5);
    }

    public void setEncryptedKey(com.telrenex.asn1comp.cms.EnvelopedData value)
    {
        setChosenValue(value);
        setChosenFlag(5);
    }

    /**
     * Takes a 1-based flag, not a field index. Flags 1 and 3 both give a BitString, 2 a
     * SubsequentMessage, 4 a PKMACValue and 5 an EnvelopedData; 0 or anything above 5 raises
     * InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        switch (chosenIndex)
        {
            case 1:
                return new com.obvivia.asn1.BitString();
            case 2:
                return new SubsequentMessage();
            case 3:
                return new com.obvivia.asn1.BitString();
            case 4:
                return new PKMACValue();
            case 5:
                return new com.telrenex.asn1comp.cms.EnvelopedData();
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
