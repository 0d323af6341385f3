package com.telrenex.asn1comp.cms;

/**
 * Represents an ASN.1 Choice type.
 */
public class SignerIdentifier extends com.obvivia.asn1.Choice
{
    /**
     * Each chosen flag is the field's index in typeInfo plus one: issuerAndSerialNumber is field 0
     * and subjectKeyIdentifier is field 1.
     */
    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int subjectKeyIdentifier_chosen = 2;

    /**
     * The choice has no tag of its own, so the alternative's tag decides: -32768 maps to field 1
     * and universal SEQUENCE 16 to field 0. Here subjectKeyIdentifier carries -32768, not the 4 of
     * the standalone SubjectKeyIdentifier class.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"SignerIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignerIdentifier"),new com.obvivia.metadata.QName("CMS","SignerIdentifier"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","IssuerAndSerialNumber")),"issuerAndSerialNumber",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"SubjectKeyIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SubjectKeyIdentifier"),new com.obvivia.metadata.QName("CMS","SubjectKeyIdentifier"),18,null,null)),"subjectKeyIdentifier",1,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)16,0)}),null);

    public static SignerIdentifier createSignerIdentifierWithIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        SignerIdentifier choiceObject = new SignerIdentifier();
            choiceObject.setIssuerAndSerialNumber(value);
            return choiceObject;
    }

    /**
     * Indicates if 'issuerAndSerialNumber' is chosen for SignerIdentifier.
     * 
     * @return true if 'issuerAndSerialNumber' is chosen, false otherwise
     */
    public boolean hasIssuerAndSerialNumber()
    {
        return (getChosenFlag() == 1);
    }

    public void setIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // The literal 1 must stay equal to issuerAndSerialNumber_chosen and to case 1 in
        // createInstance.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static SignerIdentifier createSignerIdentifierWithSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        SignerIdentifier choiceObject = new SignerIdentifier();
            choiceObject.setSubjectKeyIdentifier(value);
            return choiceObject;
    }

    /**
     * Indicates if 'subjectKeyIdentifier' is chosen for SignerIdentifier.
     * 
     * @return true if 'subjectKeyIdentifier' is chosen, false otherwise
     */
    public boolean hasSubjectKeyIdentifier()
    {
        return (getChosenFlag() == 2);
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        setChosenValue(value);
        // The literal 2 must stay equal to subjectKeyIdentifier_chosen and to case 2 in
        // createInstance.
        setChosenFlag(2);
    }

    // Creates an empty instance of the alternative with the given chosen flag.
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        // Switches on the chosen flag (1 or 2), not on the field index. Flag 0 or any other value
        // throws InternalError.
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

    /** 
     * Returns type information for this instance
     * 
     * @return type metadata information
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /** 
     * Returns static type information for this generated class
     * 
     * @return type metadata information
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

}
