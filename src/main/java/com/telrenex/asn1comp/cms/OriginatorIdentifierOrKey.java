/*
 * Models a three-way alternative: a single value plus a chosen flag, both inherited from Choice,
 * record whether issuerAndSerialNumber, subjectKeyIdentifier or originatorKey is held. Each
 * alternative has a factory, a has test and a setter, all keyed on the same flag number.
 * createInstance lets the decoder build the alternative named by a flag. Flags run 1 to 3 while
 * field indices in typeInfo run 0 to 2, so each flag is its field index plus one.
 */
package com.telrenex.asn1comp.cms;

/**
 * OriginatorIdentifierOrKey ::= CHOICE { issuerAndSerialNumber, subjectKeyIdentifier [0], originatorKey [1] } (RFC 5652).
 */
public class OriginatorIdentifierOrKey extends com.obvivia.asn1.Choice
{
    /**
     * These constants equal the literals used in the has methods, setters and createInstance;
     * changing one means changing every place that repeats it.
     */
    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int subjectKeyIdentifier_chosen = 2;
    public static final int originatorKey_chosen = 3;

    /**
     * The choice has no tag of its own (null tag array), so one TagDecoder picks the alternative
     * from the incoming tag: 16 selects field 0, -32768 field 1 and -32767 field 2.
     * SubjectKeyIdentifier and OriginatorPublicKey get inline type info carrying those tags, yet
     * OriginatorPublicKey's fields and decoders are still looked up by name from its own class.
     * Example: tag -32767 gives field index 2, hence flag 3, and createInstance(3) builds an
     * OriginatorPublicKey.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"OriginatorIdentifierOrKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorIdentifierOrKey"),new com.obvivia.metadata.QName("CMS","OriginatorIdentifierOrKey"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","IssuerAndSerialNumber")),"issuerAndSerialNumber",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"SubjectKeyIdentifier",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SubjectKeyIdentifier"),new com.obvivia.metadata.QName("CMS","SubjectKeyIdentifier"),18,null,null)),"subjectKeyIdentifier",1,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"OriginatorPublicKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorPublicKey"),new com.obvivia.metadata.QName("CMS","OriginatorPublicKey"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorPublicKey")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorPublicKey")),0,null,null)),"originatorKey",2,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0),new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)-32767,2)}),null);

    public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // Goes through the setter so the flag is set along with the value.
        OriginatorIdentifierOrKey choiceObject = new OriginatorIdentifierOrKey();
        choiceObject.setIssuerAndSerialNumber(value);
        return choiceObject;
    }

    public boolean hasIssuerAndSerialNumber()
    {
        // True only while flag 1 is set; calling another alternative's setter changes the flag and
        // makes this false.
        return (getChosenFlag() == 1);
    }

    public void setIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // Value and flag are set together so the has methods report this alternative afterwards.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        OriginatorIdentifierOrKey choiceObject = new OriginatorIdentifierOrKey();
        choiceObject.setSubjectKeyIdentifier(value);
        return choiceObject;
    }

    public boolean hasSubjectKeyIdentifier()
    {
        return (getChosenFlag() == 2);
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        // Flag 2 pairs with field index 1 in typeInfo.
        setChosenValue(value);
        setChosenFlag(2);
    }

    public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithOriginatorKey(OriginatorPublicKey value)
    {
        OriginatorIdentifierOrKey choiceObject = new OriginatorIdentifierOrKey();
        choiceObject.setOriginatorKey(value);
        return choiceObject;
    }

    public boolean hasOriginatorKey()
    {
        return (getChosenFlag() == 3);
    }

    public void setOriginatorKey(OriginatorPublicKey value)
    {
        // Flag 3 pairs with field index 2 in typeInfo.
        setChosenValue(value);
        setChosenFlag(3);
    }

    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        // Takes the flag number, 1 to 3, not the zero-based field index; 0 or any other value
        // throws InternalError.
        switch (chosenIndex)
        {
            case 1:
                return new IssuerAndSerialNumber();
            case 2:
                return new SubjectKeyIdentifier();
            case 3:
                return new OriginatorPublicKey();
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
