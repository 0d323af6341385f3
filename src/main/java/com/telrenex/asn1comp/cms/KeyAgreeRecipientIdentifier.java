/*
 * Holds one of two alternatives, an issuer-and-serial-number value or a recipient key identifier,
 * as an inherited chosen value plus a chosen flag. Each alternative has a static factory, a setter
 * and a has-check. createInstance builds an empty alternative from a flag. Flags are 1-based (1
 * and 2, matching the public constants), while the field entries in typeInfo are numbered 0 and 1.
 */
package com.telrenex.asn1comp.cms;

/**
 * KeyAgreeRecipientIdentifier ::= CHOICE { issuerAndSerialNumber, rKeyId [0] IMPLICIT RecipientKeyIdentifier } (RFC 5652).
 */
public class KeyAgreeRecipientIdentifier extends com.obvivia.asn1.Choice
{
    /**
     * Public flag values that hasIssuerAndSerialNumber and hasRKeyId also compare against as
     * literals, so changing these constants would not change those checks.
     */
    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int rKeyId_chosen = 2;

    /**
     * The Tags here have a null tag list, and the decoder maps tag 16 to field 0 and tag -32768 to
     * field 1. The rKeyId entry embeds a SequenceInfo with tag list -32768 that refers by name to
     * RecipientKeyIdentifier for its fields and decoders.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"KeyAgreeRecipientIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","KeyAgreeRecipientIdentifier"),new com.obvivia.metadata.QName("CMS","KeyAgreeRecipientIdentifier"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","IssuerAndSerialNumber")),"issuerAndSerialNumber",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"RecipientKeyIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientKeyIdentifier"),new com.obvivia.metadata.QName("CMS","RecipientKeyIdentifier"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientKeyIdentifier")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientKeyIdentifier")),0,null,null)),"rKeyId",1,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0),new com.obvivia.metadata.TagDecoderElement((short)-32768,1)}),null);

    /**
     * Builds a new choice and sets the first alternative, flag 1.
     */
    public static KeyAgreeRecipientIdentifier createKeyAgreeRecipientIdentifierWithIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        KeyAgreeRecipientIdentifier choiceObject = new KeyAgreeRecipientIdentifier();
        choiceObject.setIssuerAndSerialNumber(value);
        return choiceObject;
    }

    public boolean hasIssuerAndSerialNumber()
    {
        return (getChosenFlag() == 1);
    }

    public void setIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // Stores the value, then sets flag 1, which is all hasIssuerAndSerialNumber reads; a later
        // setRKeyId replaces both the value and the flag.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static KeyAgreeRecipientIdentifier createKeyAgreeRecipientIdentifierWithRKeyId(RecipientKeyIdentifier value)
    {
        KeyAgreeRecipientIdentifier choiceObject = new KeyAgreeRecipientIdentifier();
        choiceObject.setRKeyId(value);
        return choiceObject;
    }

    public boolean hasRKeyId()
    {
        return (getChosenFlag() == 2);
    }

    public void setRKeyId(RecipientKeyIdentifier value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Flag 1 or 2 selects the alternative type; flag 0 or any other value throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        switch (chosenIndex)
        {
            case 1:
                return new IssuerAndSerialNumber();
            case 2:
                return new RecipientKeyIdentifier();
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
