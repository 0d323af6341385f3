/*
 * Models a two-field SEQUENCE of an algorithm identifier followed by a public-key bit string, kept
 * in slots 0 and 1 of the inherited mComponents array. Setters and the typed constructor write the
 * slots directly, initComponents fills both with empty values, and createInstance gives the base
 * class a fresh value for one slot. Neither field has a presence check or a delete method.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

public class SubjectPublicKeyInfo extends com.obvivia.asn1.Sequence {

    /**
     * Both slots start null until initComponents or the setters run.
     */
    public SubjectPublicKeyInfo() {
        mComponents = new AbstractData[2];
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm, BitString subjectPublicKey) {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        setSubjectPublicKey(subjectPublicKey);
    }

    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new BitString();
    }
    /**
     * Takes a zero-based slot index, so 1 returns an empty BitString, and 2 or more throws
     * InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new AlgorithmIdentifier();
            case 1:
                return new BitString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }
    public AlgorithmIdentifier getAlgorithm() {
        return (AlgorithmIdentifier)mComponents[0];
    }

    public void setAlgorithm(AlgorithmIdentifier algorithm) {
        mComponents[0] = algorithm;
    }

    public BitString getSubjectPublicKey() {
        return (BitString)mComponents[1];
    }

    public void setSubjectPublicKey(BitString subjectPublicKey) {
        mComponents[1] = subjectPublicKey;
    }





    /**
     * The decoders tie universal tag 16 (SEQUENCE) to slot 0 and tag 3 (BIT STRING) to slot 1, and
     * the outer tag 16 marks the whole value as a SEQUENCE.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SubjectPublicKeyInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","SubjectPublicKeyInfo"), new com.obvivia.metadata.QName("PKIX1Explicit88","SubjectPublicKeyInfo"), 18, null, new com.obvivia.metadata.Fields(new SequenceFieldInfo[] {
    new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),"algorithm", 0, 2, null),
    new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","BitString")),"subjectPublicKey", 1, 2, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)3, 1)})}), 0, null, null);

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true, as StreetAddress and StateOrProvinceName_WITH_SYNTAX do.
     */
    public boolean isPDU() {
        return true;
    }

}
