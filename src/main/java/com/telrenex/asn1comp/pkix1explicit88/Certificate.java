/*
 * Models a signed structure as an ASN.1 SEQUENCE (universal tag 16) of a TBSCertificate, an
 * AlgorithmIdentifier and a BIT STRING signature. These are held in the inherited mComponents
 * array at positions 0, 1 and 2. The typed getters and setters read and write fixed slots, and
 * createInstance supplies an empty component for a given position. The static c_typeinfo lists the
 * fields in that same order and pairs each position with the tag it expects.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Certificate extends Sequence {

    /**
     * Leaves all three slots null, so getters return null until initComponents or the setters fill
     * them.
     */
    public Certificate() {
        super();
        mComponents = new AbstractData[3];
    }

    /**
     * Each argument goes straight into its slot through the matching setter, so a null argument
     * leaves that slot null.
     */
    public Certificate(TBSCertificate tbsCertificate,
                       AlgorithmIdentifier algorithm,
                       BitString signature) {
        super();
        mComponents = new AbstractData[3];
        setTbsCertificate(tbsCertificate);
        setAlgorithm(algorithm);
        setSignature(signature);
    }

    /**
     * Overwrites every slot with a fresh empty object, discarding components already set.
     */
    public void initComponents() {
        mComponents[0] = new TBSCertificate();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }

    /**
     * Builds an empty component by slot index, in c_typeinfo order: 0 gives a TBSCertificate, 1 an
     * AlgorithmIdentifier, 2 a BitString; any other index throws InternalError.
     */
    public AbstractData createInstance(int i) {
        AbstractData r;
        switch (i) {
            case 0:
                r = new TBSCertificate();
                break;
            case 1:
                r = new AlgorithmIdentifier();
                break;
            case 2:
                r = new BitString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return r;
    }

    public TBSCertificate getTbsCertificate() {
        return (TBSCertificate) mComponents[0];
    }

    public void setTbsCertificate(TBSCertificate tbsCertificate) {
        mComponents[0] = tbsCertificate;
    }

    public AlgorithmIdentifier getAlgorithm() {
        return (AlgorithmIdentifier) mComponents[1];
    }

    public void setAlgorithm(AlgorithmIdentifier algorithm) {
        mComponents[1] = algorithm;
    }

    public BitString getSignature() {
        return (BitString) mComponents[2];
    }

    public void setSignature(BitString signature) {
        mComponents[2] = signature;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Field order here must match the slot indexes used by the accessors and createInstance. The
     * decoder table has one entry per position: tag 16 to field 0, tag 16 again to field 1, and
     * tag 3 (BIT STRING) to field 2.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "Certificate", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate"),
            new QName("PKIX1Explicit88", "Certificate"), 18, null,
            new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "TBSCertificate")), "tbsCertificate", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "algorithm", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "signature", 2, 2, null) }),
            0,
            new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)3, 2) }) }),
            0, null, null);
}
