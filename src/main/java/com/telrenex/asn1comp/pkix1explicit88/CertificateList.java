/*
 * Models a signed revocation-list structure as an ASN.1 SEQUENCE (tag 16) of a TBSCertList, an
 * AlgorithmIdentifier and a BIT STRING, stored in mComponents slots 0 to 2. Construction, typed
 * slot access, per-index instance creation and the static metadata all use that one index order.
 * Changing a field's position means changing the constructor, accessors, createInstance and
 * c_typeinfo together.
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

public class CertificateList extends Sequence {

    /**
     * Allocates three empty slots; nothing is created until initComponents runs or the setters are
     * called.
     */
    public CertificateList() {
        super();
        mComponents = new AbstractData[3];
    }

    /**
     * Stores the three arguments through the setters in slot order, passing null through
     * unchanged.
     */
    public CertificateList(TBSCertList tbsCertList,
                           AlgorithmIdentifier signatureAlgorithm,
                           BitString signature) {
        super();
        mComponents = new AbstractData[3];
        setTbsCertList(tbsCertList);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
    }

    /**
     * Resets the value to three new empty components, replacing any existing ones.
     */
    public void initComponents() {
        mComponents[0] = new TBSCertList();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }

    /**
     * Maps a slot index to a new empty object of that slot's type; for example, index 1 yields an
     * AlgorithmIdentifier. Indexes outside 0 to 2 throw InternalError.
     */
    public AbstractData createInstance(int i) {
        AbstractData r;
        switch (i) {
            case 0:
                r = new TBSCertList();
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

    /**
     * Returns slot 0 cast to TBSCertList; returns null if the slot was never filled.
     */
    public TBSCertList getTbsCertList() {
        return (TBSCertList) mComponents[0];
    }

    public void setTbsCertList(TBSCertList tbsCertList) {
        mComponents[0] = tbsCertList;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return (AlgorithmIdentifier) mComponents[1];
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier signatureAlgorithm) {
        mComponents[1] = signatureAlgorithm;
    }

    public BitString getSignature() {
        return (BitString) mComponents[2];
    }

    /**
     * Replaces slot 2 with the given reference; the previous signature is dropped.
     */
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
     * The two leading fields both expect tag 16 and the last expects tag 3, so the decoder table
     * is built with one entry per field position: entry 0 maps to tbsCertList, entry 1 to
     * signatureAlgorithm and entry 2 to signature.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "CertificateList", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList"),
            new QName("PKIX1Explicit88", "CertificateList"), 18, null,
            new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "TBSCertList")), "tbsCertList", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "signatureAlgorithm", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "signature", 2, 2, null) }),
            0,
            new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)3, 2) }) }),
            0, null, null);
}
