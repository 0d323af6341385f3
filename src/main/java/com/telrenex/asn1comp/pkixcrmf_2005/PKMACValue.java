/*
 * Pairs an algorithm identifier with a BIT STRING value in a two-slot component array, and both
 * fields are required. The static typeInfo names the two field types. createInstance,
 * initComponents and the accessors all use index 0 for algId and index 1 for value. There are no
 * presence or delete methods because neither field is optional.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * PKMACValue ::= SEQUENCE { algId AlgorithmIdentifier, value BIT STRING } (RFC 4211).
 */
public class PKMACValue extends com.obvivia.asn1.Sequence
{
    /**
     * The two tag tables, one per position in field order, map tag 16 to algId and tag 3 to value.
     * These are the universal tags for SEQUENCE and BIT STRING.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"PKMACValue",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKMACValue"),new com.obvivia.metadata.QName("PKIXCRMF-2005","PKMACValue"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),"algId",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","BitString")),"value",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)3,1)})}),0,null,null);

    public PKMACValue()
    {
        super();
        // Both slots start null until they are set or initComponents runs.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Arguments are stored through the setters as given.
     */
    public PKMACValue(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algId, com.obvivia.asn1.BitString value)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setAlgId(algId);
        setValue(value);
    }

    /**
     * Overwrites both slots with empty objects.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[1] = new com.obvivia.asn1.BitString();
    }

    /**
     * Slot 0 gives an AlgorithmIdentifier and slot 1 a BitString; other indices raise
     * InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
            case 1:
                return new com.obvivia.asn1.BitString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getAlgId()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
    }

    public void setAlgId(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.BitString getValue()
    {
        return (com.obvivia.asn1.BitString)mComponents[1];
    }

    public void setValue(com.obvivia.asn1.BitString value)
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
