/*
 * Pairs an algorithm identifier with a public-key bit string in a two-slot mComponents array, slot
 * 0 for algorithm and slot 1 for publicKey. The algorithm type comes from pkix1explicit88, while
 * the key is the library's own BitString. The originatorKey alternative of
 * OriginatorIdentifierOrKey refers to this class by name and reuses its fields and tag decoders
 * under another outer tag.
 */
package com.telrenex.asn1comp.cms;

/**
 * OriginatorPublicKey ::= SEQUENCE { algorithm AlgorithmIdentifier, publicKey BIT STRING } (RFC 5652).
 */
public class OriginatorPublicKey extends com.obvivia.asn1.Sequence
{
    /**
     * The decoders map tag 16 at the first position to the algorithm slot and tag 3 at the second
     * position to the publicKey slot; no position accepts more than one tag.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"OriginatorPublicKey",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorPublicKey"),new com.obvivia.metadata.QName("CMS","OriginatorPublicKey"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),"algorithm",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","BitString")),"publicKey",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)3,1)})}),0,null,null);

    public OriginatorPublicKey()
    {
        super();
        // Two slots, matching the two fields in typeInfo and the two cases in createInstance.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public OriginatorPublicKey(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algorithm, com.obvivia.asn1.BitString publicKey)
    {
        super();
        // Array first, then setters; arguments are stored as given, so null leaves a slot empty.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setAlgorithm(algorithm);
        setPublicKey(publicKey);
    }

    public void initComponents()
    {
        // Uses the pkix1explicit88 AlgorithmIdentifier, the type typeInfo names for slot 0.
        mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[1] = new com.obvivia.asn1.BitString();
    }

    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        // Valid indices are 0 and 1; any other throws InternalError.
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

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getAlgorithm()
    {
        // Returns null if the slot was never set or initialised.
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
    }

    public void setAlgorithm(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.BitString getPublicKey()
    {
        return (com.obvivia.asn1.BitString)mComponents[1];
    }

    public void setPublicKey(com.obvivia.asn1.BitString value)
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
