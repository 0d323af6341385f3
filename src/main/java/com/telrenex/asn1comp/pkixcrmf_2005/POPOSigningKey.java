/*
 * Holds an optional POPOSigningKeyInput, a required algorithm identifier and a required BIT STRING
 * signature in a three-slot component array at indices 0, 1 and 2. Two constructors cover the
 * cases with and without the optional input, and only that input has presence and delete methods.
 * The static typeInfo embeds a tagged view of POPOSigningKeyInput. That view refers back by
 * qualified name to the field and decoder tables of POPOSigningKeyInput instead of repeating them.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * POPOSigningKey ::= SEQUENCE { poposkInput [0] POPOSigningKeyInput OPTIONAL, algorithmIdentifier, signature BIT STRING } (RFC 4211).
 */
public class POPOSigningKey extends com.obvivia.asn1.Sequence
{
    /**
     * There are three tag tables, one per position. The first accepts -32768 for poposkInput or
     * tag 16 for algorithmIdentifier, because poposkInput may be absent and the identifier can
     * then come first. The second accepts only 16 for algorithmIdentifier, and the third only tag
     * 3 for the signature.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"POPOSigningKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKey"),new com.obvivia.metadata.QName("PKIXCRMF-2005","POPOSigningKey"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"POPOSigningKeyInput",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKeyInput"),new com.obvivia.metadata.QName("PKIXCRMF-2005","POPOSigningKeyInput"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKeyInput")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","POPOSigningKeyInput")),0,null,null)),"poposkInput",0,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),"algorithmIdentifier",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","BitString")),"signature",2,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)16,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)3,2)})}),0,null,null);

    public POPOSigningKey()
    {
        super();
        // Three slots, one per field, all null at first.
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * All three arguments are stored as given; a null poposkInput leaves slot 0 null.
     */
    public POPOSigningKey(POPOSigningKeyInput poposkInput, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithmIdentifier, com.obvivia.asn1.BitString signature)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setPoposkInput(poposkInput);
        setAlgorithmIdentifier(algorithmIdentifier);
        setSignature(signature);
    }

    /**
     * Leaves slot 0 null, for a value that carries no poposkInput.
     */
    public POPOSigningKey(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithmIdentifier, com.obvivia.asn1.BitString signature)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setAlgorithmIdentifier(algorithmIdentifier);
        setSignature(signature);
    }

    /**
     * Fills all three slots with empty objects, including the optional input in slot 0.
     */
    public void initComponents()
    {
        mComponents[0] = new POPOSigningKeyInput();
        mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[2] = new com.obvivia.asn1.BitString();
    }

    /**
     * Indices 0 to 2 map in order to POPOSigningKeyInput, AlgorithmIdentifier and BitString; other
     * indices raise InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new POPOSigningKeyInput();
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
            case 2:
                return new com.obvivia.asn1.BitString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public POPOSigningKeyInput getPoposkInput()
    {
        return (POPOSigningKeyInput)mComponents[0];
    }

    public void setPoposkInput(POPOSigningKeyInput value)
    {
        mComponents[0] = value;
    }

    public boolean hasPoposkInput()
    {
        return componentIsPresent(0);
    }

    /**
     * Uses index 0, the only optional slot; the other two fields have no delete method.
     */
    public void deletePoposkInput()
    {
        setComponentAbsent(0);
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getAlgorithmIdentifier()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[1];
    }

    public void setAlgorithmIdentifier(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier value)
    {
        mComponents[1] = value;
    }

    public com.obvivia.asn1.BitString getSignature()
    {
        return (com.obvivia.asn1.BitString)mComponents[2];
    }

    /**
     * Stores the signature bits in slot 2 as given.
     */
    public void setSignature(com.obvivia.asn1.BitString value)
    {
        mComponents[2] = value;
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
