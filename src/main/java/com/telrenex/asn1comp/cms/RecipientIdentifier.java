/*
 * Represents a CHOICE between identifying a recipient by issuer and serial number or by a subject
 * key identifier. The base Choice stores one chosen value together with an integer flag, 1 or 2,
 * that says which alternative it is. The static factories, the setters and the has methods all
 * read or write that flag. typeInfo lists the two alternatives for the encoding runtime.
 */
package com.telrenex.asn1comp.cms;

/**
 * RecipientIdentifier ::= CHOICE { issuerAndSerialNumber, subjectKeyIdentifier [0] IMPLICIT } (RFC 5652).
 */
public class RecipientIdentifier extends com.obvivia.asn1.Choice
{
    /**
     * The flag values are 1-based. They are what getChosenFlag returns and what createInstance
     * expects, even though the field list in typeInfo numbers the alternatives from 0.
     */
    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int subjectKeyIdentifier_chosen = 2;

    /**
     * Tags is null because a CHOICE has no tag of its own. The single decoder maps tag 16
     * (SEQUENCE) to field 0 and tag -32768 to field 1, and -32768 is also the tag on the inline
     * SubjectKeyIdentifier entry.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"RecipientIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientIdentifier"),new com.obvivia.metadata.QName("CMS","RecipientIdentifier"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","IssuerAndSerialNumber")),"issuerAndSerialNumber",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"SubjectKeyIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SubjectKeyIdentifier"),new com.obvivia.metadata.QName("CMS","SubjectKeyIdentifier"),18,null,null)),"subjectKeyIdentifier",1,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0),new com.obvivia.metadata.TagDecoderElement((short)-32768,1)}),null);

    public static RecipientIdentifier createRecipientIdentifierWithIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        RecipientIdentifier choiceObject = new RecipientIdentifier();
        choiceObject.setIssuerAndSerialNumber(value);
        return choiceObject;
    }

    public boolean hasIssuerAndSerialNumber()
    {
        // Checks only the flag, not whether the stored value is null.
        return (getChosenFlag() == 1);
    }

    public void setIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // Replaces any earlier choice: the value is stored and the flag is set to 1 together, so
        // the other alternative is no longer selected.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static RecipientIdentifier createRecipientIdentifierWithSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        RecipientIdentifier choiceObject = new RecipientIdentifier();
        choiceObject.setSubjectKeyIdentifier(value);
        return choiceObject;
    }

    public boolean hasSubjectKeyIdentifier()
    {
        return (getChosenFlag() == 2);
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Takes a 1-based flag value rather than a 0-based field index. For example, 2 returns a new
     * SubjectKeyIdentifier, while 0 or 3 throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        switch (chosenIndex)
        {
            case 1:
                return new IssuerAndSerialNumber();
            case 2:
                return new SubjectKeyIdentifier();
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
