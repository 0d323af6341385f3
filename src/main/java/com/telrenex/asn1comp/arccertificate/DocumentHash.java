/*
 * Holds a two-field ASN.1 SEQUENCE in the slot array mComponents, with the hash algorithm in slot
 * 0 and the hashed bits in slot 1. The no-argument constructor only sizes the array,
 * initComponents fills both slots with fresh empty values, and createInstance builds one empty
 * value for a given slot index. Getters cast a slot back to its field type and setters overwrite
 * it. Every instance reports one shared static metadata object that gives the field order and the
 * tag expected at each position.
 */
package com.telrenex.asn1comp.arccertificate;

/**
 *   DocumentHash ::= SEQUENCE {
 *       hashAlg HashAlgorithm,
 *       hashedDocument BIT STRING
 *   }
 **/
public class DocumentHash extends com.obvivia.asn1.Sequence {

    /**
     * Leaves both slots null, so getHashAlg and getHashedDocument return null until a setter or
     * initComponents fills them.
     */
    public DocumentHash() {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Replaces whatever the slots held with new empty values, discarding earlier contents.
     */
    public void initComponents() {
        mComponents[0] = new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
        mComponents[1] = new com.obvivia.asn1.BitString();
    }

    /**
     * Index 0 yields a HashAlgorithm and index 1 a BitString, matching slot order. Any other index
     * lies outside the two-field layout and throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int fieldIndex) { 
        switch(fieldIndex) {
            case 0: return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
            case 1: return (com.obvivia.asn1.AbstractData) new com.obvivia.asn1.BitString();
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Stores the given objects themselves, since the setters assign directly, so later changes to
     * those objects show through this sequence.
     */
    public DocumentHash(com.telrenex.asn1comp.idnumber88.HashAlgorithm value0,com.obvivia.asn1.BitString value1) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
         setHashAlg(value0); setHashedDocument(value1); 
    }

    public com.telrenex.asn1comp.idnumber88.HashAlgorithm getHashAlg() {
        return (com.telrenex.asn1comp.idnumber88.HashAlgorithm) mComponents[0];
    }

    public void setHashAlg(com.telrenex.asn1comp.idnumber88.HashAlgorithm hashAlg) {
         mComponents[0] = hashAlg;
    }

    public com.obvivia.asn1.BitString getHashedDocument() {
        return (com.obvivia.asn1.BitString) mComponents[1];
    }

    public void setHashedDocument(com.obvivia.asn1.BitString hashedDocument) {
         mComponents[1] = hashedDocument;
    }


    // METADATA

    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(0, null, "DocumentHash", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "DocumentHash"),
        new com.obvivia.metadata.QName("ARCCertificate", "DocumentHash"),
        18,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm")), "hashAlg", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "hashedDocument", 1, 2, null) }),
        0,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)16, 0) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)3, 1) }) }),
        0,
        null,
        null
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        // The shared metadata pairs position 0 with tag 16 and position 1 with tag 3, the ASN.1
        // universal tags for SEQUENCE and BIT STRING.
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
