/*
 * Models the PKCS-1 DigestInfo SEQUENCE as a two-slot component array, with slot 0 holding the
 * DigestAlgorithm and slot 1 the digest octets. The static metadata describes both fields and
 * their tags, and the constructors, initComponents and createInstance all fill those same two
 * slots with matching types. Callers either pass both values to the constructor, or use the
 * no-argument constructor and then the setters or initComponents before reading.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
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

/**
 * <strong>ASN.1 definition</strong><br><code><pre>
DigestInfo ::= SEQUENCE {
	digestAlgorithm	DigestAlgorithm,
	digest			OCTET STRING
}
</pre></code>
 */
public class DigestInfo extends Sequence {
    /**
     * Shared metadata for every instance. The outer tag 16 is the universal SEQUENCE tag. The
     * field list and the tag decoders must stay in the same order as the mComponents slots:
     * decoder element (16, 0) routes a SEQUENCE-tagged element to slot 0, and (4, 1) routes the
     * universal OCTET STRING tag to slot 1.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16},
                    new XTags(0, null, "DigestInfo", null)),
            new QName("com.telrenex.asn1comp.pkcs_1", "DigestInfo"),
            new QName("PKCS-1", "DigestInfo"),
            18,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm")), "digestAlgorithm", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "digest", 1, 2, null)
            }),
            0,
            new TagDecoders(new TagDecoder[]{
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement((short)16, 0)
                    }),
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement((short)4, 1)
                    })
            }),
            0, null, null);

    /**
     * Leaves both slots null, so the getters return null until a setter or initComponents fills
     * them.
     */
    public DigestInfo() {
        mComponents = new AbstractData[2];
    }

    public DigestInfo(DigestAlgorithm digestAlgorithm, OctetString digest) {
        mComponents = new AbstractData[2];
        setDigestAlgorithm(digestAlgorithm);
        setDigest(digest);
    }

    public void initComponents() {
        mComponents[0] = new DigestAlgorithm();
        mComponents[1] = new OctetString();
    }

    /**
     * Builds an empty value for the given field index, in the same order as the metadata field
     * list; any index other than 0 or 1 throws InternalError.
     */
    public AbstractData createInstance(int index) {
        AbstractData instance;
        switch (index) {
            case 0:
                instance = new DigestAlgorithm();
                break;
            case 1:
                instance = new OctetString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return instance;
    }

    public DigestAlgorithm getDigestAlgorithm() {
        return (DigestAlgorithm)mComponents[0];
    }

    public void setDigestAlgorithm(DigestAlgorithm value) {
        mComponents[0] = value;
    }

    public OctetString getDigest() {
        return (OctetString)mComponents[1];
    }

    public void setDigest(OctetString value) {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Marks DigestInfo as a top-level unit; the other types here keep the inherited answer.
     */
    public boolean isPDU() {
        return true;
    }
}
