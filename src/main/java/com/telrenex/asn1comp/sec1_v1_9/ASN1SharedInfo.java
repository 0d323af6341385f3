/*
 * Models a SEQUENCE (universal tag 16) of five components: an AlgorithmIdentifier keyInfo at index
 * 0, and four OctetStrings (entityUInfo, entityVInfo, suppPubInfo and suppPrivInfo) at indexes 1
 * to 4, each of which has has and delete methods. Every accessor reads or writes the inherited
 * mComponents array by a fixed index, so the indexes in the getters, setters, initComponents,
 * createInstance and the field metadata must stay in step. createInstance builds an empty value
 * for a given index, and the static SequenceInfo with its tag decoders maps incoming tags to
 * component indexes.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ASN1SharedInfo extends Sequence {

    /**
     * All five slots stay null until initComponents or the setters run.
     */
    public ASN1SharedInfo() {
        mComponents = new AbstractData[5];
    }

    /**
     * Stores each argument reference as given, null included; the setters only assign, so no copy
     * is made here.
     */
    public ASN1SharedInfo(final AlgorithmIdentifier keyInfo, final OctetString entityUInfo,
        final OctetString entityVInfo, final OctetString suppPubInfo, final OctetString suppPrivInfo) {
        mComponents = new AbstractData[5];
        setKeyInfo(keyInfo);
        setEntityUInfo(entityUInfo);
        setEntityVInfo(entityVInfo);
        setSuppPubInfo(suppPubInfo);
        setSuppPrivInfo(suppPrivInfo);
    }

    /**
     * Sets only keyInfo; the four OctetString slots stay null.
     */
    public ASN1SharedInfo(final AlgorithmIdentifier keyInfo) {
        mComponents = new AbstractData[5];
        setKeyInfo(keyInfo);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
        mComponents[3] = new OctetString();
        mComponents[4] = new OctetString();
    }

    /**
     * Returns a new empty value of the type stored at that index; for example, index 3 gives an
     * OctetString for suppPubInfo.
     */
    @Override
    public AbstractData createInstance(int index) {
        AbstractData data;

        switch (index) {
        case 0:
            data = new AlgorithmIdentifier();
            break;
        case 1:
            data = new OctetString();
            break;
        case 2:
            data = new OctetString();
            break;
        case 3:
            data = new OctetString();
            break;
        case 4:
            data = new OctetString();
            break;
        default:
            // Any index outside 0 to 4 means the caller and this layout disagree, so an
            // InternalError is thrown instead of returning null.
            throw new InternalError("AbstractCollection.createInstance()");

        }
        return data;
    }

    /**
     * keyInfo has no has or delete method, unlike the four OctetString components.
     */
    public AlgorithmIdentifier getKeyInfo() {
        return (AlgorithmIdentifier)mComponents[0];
    }

    public void setKeyInfo(final AlgorithmIdentifier keyInfo) {
        mComponents[0] = keyInfo;
    }

    public OctetString getEntityUInfo() {
        return (OctetString)mComponents[1];
    }

    public void setEntityUInfo(final OctetString entityUInfo) {
        mComponents[1] = entityUInfo;
    }

    /**
     * Presence comes from the base class's componentIsPresent, not from a null check here.
     */
    public boolean hasEntityUInfo() {
        return componentIsPresent(1);
    }

    /**
     * Delegates to setComponentAbsent for index 1; indexes 2 to 4 follow the same pattern below.
     */
    public void deleteEntityUInfo() {
        setComponentAbsent(1);
    }

    public OctetString getEntityVInfo() {
        return (OctetString)mComponents[2];
    }

    public void setEntityVInfo(final OctetString entityVInfo) {
        mComponents[2] = entityVInfo;
    }

    public boolean hasEntityVInfo() {
        return componentIsPresent(2);
    }

    public void deleteEntityVInfo() {
        setComponentAbsent(2);
    }

    public OctetString getSuppPubInfo() {
        return (OctetString)mComponents[3];
    }

    public void setSuppPubInfo(final OctetString suppPubInfo) {
        mComponents[3] = suppPubInfo;
    }

    public boolean hasSuppPubInfo() {
        return componentIsPresent(3);
    }

    public void deleteSuppPubInfo() {
        setComponentAbsent(3);
    }

    public OctetString getSuppPrivInfo() {
        return (OctetString)mComponents[4];
    }

    public void setSuppPrivInfo(final OctetString suppPrivInfo) {
        mComponents[4] = suppPrivInfo;
    }

    public boolean hasSuppPrivInfo() {
        return componentIsPresent(4);
    }

    public void deleteSuppPrivInfo() {
        setComponentAbsent(4);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Metadata fields are listed in mComponents order, 0 to 4, and the four OctetString fields
     * differ only in their first tag value. There is one tag decoder per position. The first maps
     * tag 16 to keyInfo. The second maps the four OctetString tags to indexes 1 to 4. Each later
     * decoder drops the index before it, so the last one maps only suppPrivInfo's tag to index 4.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16},
        new XTags(0, null, "ASN1SharedInfo", null)), new QName("com.telrenex.asn1comp.sec1_v1_9", "ASN1SharedInfo"),
        new QName("SEC1-v1-9", "ASN1SharedInfo"), 18, null, new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                "AlgorithmIdentifier")), "keyInfo", 0, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(new Tags(new short[] {-32768, 4},
                    new XTags(0, null, "OCTET_STRING", null)), new QName("com.obvivia.asn1", "OctetString"),
                    new QName("builtin", "OCTET STRING"), 18, null, null)),
                "entityUInfo", 1, 3, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(new Tags(new short[] {-32767, 4},
                    new XTags(0, null, "OCTET_STRING", null)), new QName("com.obvivia.asn1", "OctetString"),
                    new QName("builtin", "OCTET STRING"), 18, null, null)),
                "entityVInfo", 2, 3, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(new Tags(new short[] {-32766, 4},
                    new XTags(0, null, "OCTET_STRING", null)), new QName("com.obvivia.asn1", "OctetString"),
                    new QName("builtin", "OCTET STRING"), 18, null, null)),
                "suppPubInfo", 3, 3, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new VectorInfo(new Tags(new short[] {-32765, 4},
                    new XTags(0, null, "OCTET_STRING", null)), new QName("com.obvivia.asn1", "OctetString"),
                    new QName("builtin", "OCTET STRING"), 18, null, null)),
                "suppPrivInfo", 4, 3, null) }),
        0,
        new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement(
            (short)16, 0)}), new TagDecoder( new TagDecoderElement[] {
                new TagDecoderElement((short)-32768, 1),
                new TagDecoderElement((short)-32767, 2),
                new TagDecoderElement((short)-32766, 3),
                new TagDecoderElement((short)-32765, 4)
            }), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement(
                (short)-32767, 2), new TagDecoderElement((short)-32766, 3), new TagDecoderElement(
                    (short)-32765, 4)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement(
                        (short)-32766, 3), new TagDecoderElement((short)-32765, 4)}), new TagDecoder(
                            new TagDecoderElement[] {new TagDecoderElement((short)-32765, 4)})}), 0, null, null);

}
