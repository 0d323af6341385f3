/*
 * Holds a two-field ASN.1 SEQUENCE pairing a HashAlgorithm in slot 0 of mComponents with a
 * BitString of hashed data in slot 1, laid out the same way as DocumentHash. Empty objects get
 * their slots filled by initComponents, by setters, or one at a time from createInstance by index.
 * The two-argument constructor stores caller objects directly. All instances share one static
 * metadata object naming hashAlg then hashedData and the tag each position expects.
 */
package com.telrenex.asn1comp.arccertificate;

/**
 *   HashedDataInfo ::= SEQUENCE {
 *       hashAlg HashAlgorithm,
 *       hashedData BIT STRING
 *   }
 **/
public class HashedDataInfo extends com.obvivia.asn1.Sequence {

    /**
     * Sizes the array for two fields but creates no values, so both getters return null at first.
     */
    public HashedDataInfo() {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public void initComponents() {
        mComponents[0] = new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
        mComponents[1] = new com.obvivia.asn1.BitString();
    }

    /**
     * Index 0 returns a new HashAlgorithm and index 1 a new BitString. Indexes other than 0 and 1
     * throw InternalError, since the sequence has only two fields.
     */
    public com.obvivia.asn1.AbstractData createInstance(int fieldIndex) { 
        switch(fieldIndex) {
            case 0: return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
            case 1: return (com.obvivia.asn1.AbstractData) new com.obvivia.asn1.BitString();
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Assigns both arguments through the setters, which store the objects themselves without
     * copying.
     */
    public HashedDataInfo(com.telrenex.asn1comp.idnumber88.HashAlgorithm value0,com.obvivia.asn1.BitString value1) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
         setHashAlg(value0); setHashedData(value1); 
    }

    public com.telrenex.asn1comp.idnumber88.HashAlgorithm getHashAlg() {
        return (com.telrenex.asn1comp.idnumber88.HashAlgorithm) mComponents[0];
    }

    public void setHashAlg(com.telrenex.asn1comp.idnumber88.HashAlgorithm hashAlg) {
         mComponents[0] = hashAlg;
    }

    public com.obvivia.asn1.BitString getHashedData() {
        return (com.obvivia.asn1.BitString) mComponents[1];
    }

    /**
     * Overwrites slot 1 directly. Passing null leaves the field empty again.
     */
    public void setHashedData(com.obvivia.asn1.BitString hashedData) {
         mComponents[1] = hashedData;
    }


    // METADATA

    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(0, null, "HashedDataInfo", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo"),
        new com.obvivia.metadata.QName("ARCCertificate", "HashedDataInfo"),
        18,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm")), "hashAlg", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "hashedData", 1, 2, null) }),
        0,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)16, 0) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)3, 1) }) }),
        0,
        null,
        null
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        // The shared metadata expects tag 16, the SEQUENCE tag, at position 0, which is where
        // HashAlgorithm lives, and tag 3, the BIT STRING tag, at position 1.
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
