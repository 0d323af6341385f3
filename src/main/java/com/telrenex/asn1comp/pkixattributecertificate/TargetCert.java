/*
 * Models TargetCert as a Sequence with three slots: the mandatory targetCertificate (IssuerSerial)
 * in slot 0, then the optional targetName (GeneralName) in slot 1 and certDigestInfo
 * (ObjectDigestInfo) in slot 2. Typed accessors read and write these fixed slots, and the has and
 * delete methods cover only the two optional slots. initComponents and createInstance build fresh
 * components using the same index order. The shared static c_typeinfo gives the field layout and
 * the tags that let decoding skip an absent optional field; Target refers to this type by
 * qualified name for its third alternative.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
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
 * <p>
 *        <code>
 *        TargetCert ::= SEQUENCE {
 *        targetCertificate IssuerSerial,
 *        targetName         GeneralName OPTIONAL,
 *        certDigestInfo   ObjectDigestInfo OPTIONAL }
 *        </code>
 * </p>
 */
public class TargetCert
        extends Sequence {
    @Override
    public void initComponents() {
        // Fills all three slots with empty objects, including the optional ones; the types must
        // match createInstance and c_typeinfo.
        mComponents[0] = new IssuerSerial();
        mComponents[1] = new GeneralName();
        mComponents[2] = new ObjectDigestInfo();
    }

    @Override
    public AbstractData createInstance(int componentIndex) {
        AbstractData component;

        // Index 0 gives an IssuerSerial, 1 a GeneralName and 2 an ObjectDigestInfo; any other
        // index throws InternalError.
        switch (componentIndex) {
            case 0:
                component = new IssuerSerial();
                break;

            case 1:
                component = new GeneralName();
                break;

            case 2:
                component = new ObjectDigestInfo();
                break;

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return component;
    }

    public TargetCert() {
        mComponents = new AbstractData[3];
    }

    /**
     * Stores all three arguments as given, so a null optional argument simply leaves that slot
     * null.
     */
    public TargetCert(IssuerSerial p_targetCertificate, GeneralName p_targetName, ObjectDigestInfo p_certDigestInfo) {
        mComponents = new AbstractData[3];
        setTargetCertificate(p_targetCertificate);
        setTargetName(p_targetName);
        setCertDigestInfo(p_certDigestInfo);
    }

    /**
     * Sets only the mandatory slot 0; slots 1 and 2 stay null.
     */
    public TargetCert(IssuerSerial p_targetCertificate) {
        mComponents = new AbstractData[3];
        setTargetCertificate(p_targetCertificate);
    }

    public IssuerSerial getTargetCertificate() {
        return (IssuerSerial) mComponents[0];
    }

    public void setTargetCertificate(IssuerSerial p_targetCertificate) {
        mComponents[0] = p_targetCertificate;
    }


    public GeneralName getTargetName() {
        return (GeneralName) mComponents[1];
    }

    public void setTargetName(GeneralName p_targetName) {
        mComponents[1] = p_targetName;
    }

    /**
     * Presence of slot 1 is decided by the base class, not by this getter's null check.
     */
    public boolean hasTargetName() {
        return componentIsPresent(1);
    }

    /**
     * Marks slot 1 absent; slot 0 has no delete method because the schema makes it mandatory.
     */
    public void deleteTargetName() {
        setComponentAbsent(1);
    }


    public ObjectDigestInfo getCertDigestInfo() {
        return (ObjectDigestInfo) mComponents[2];
    }

    public void setCertDigestInfo(ObjectDigestInfo p_certDigestInfo) {
        mComponents[2] = p_certDigestInfo;
    }

    public boolean hasCertDigestInfo() {
        // Same base-class presence check, applied to slot 2.
        return componentIsPresent(2);
    }

    public void deleteCertDigestInfo() {
        setComponentAbsent(2);
    }

    /**
     * The fourth field argument is 2 for targetCertificate and 3 for the two fields the schema
     * marks OPTIONAL. Each per-field decoder pairs a tag with the field index it leads to. At
     * field 1, the nine tags also used for GeneralName lead to 1, while tag 16 leads to 2. So a
     * tag 16 seen there means targetName is absent and the element is read as certDigestInfo.
     * Fields 0 and 2 each expect tag 16.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{
                    (short) 16
            }, new XTags(
                    0,
                    null,
                    "TargetCert",
                    null)),

            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                    "TargetCert"),
            new QName("PKIXAttributeCertificate",
                    "TargetCert"),
            18,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                            "IssuerSerial")),
                            "targetCertificate",
                            (short) 0,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName")),
                            "targetName",
                            (short) 1,
                            3,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                            "ObjectDigestInfo")),
                            "certDigestInfo",
                            (short) 2,
                            3,
                            null)}),
            0,
            new TagDecoders(new TagDecoder[]{

                    /* Tag decoders for field 0*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) 16, 0)}),

                    /* Tag decoders for field 1*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32768, 1),
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 1),
                                    new TagDecoderElement((short) -32765, 1),
                                    new TagDecoderElement((short) -32764, 1),
                                    new TagDecoderElement((short) -32763, 1),
                                    new TagDecoderElement((short) -32762, 1),
                                    new TagDecoderElement((short) -32761, 1),
                                    new TagDecoderElement((short) -32760, 1),
                                    new TagDecoderElement((short) 16, 2)}),

                    /* Tag decoders for field 2*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) 16, 2)})}),
            0,
            null,
            null);

    /**
     * Returns the shared static metadata for every instance.
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Same metadata, available without an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
