/*
 * Models V2Form as a Sequence whose three slots are all optional: issuerName (GeneralNames) in
 * slot 0, baseCertificateID (IssuerSerial) in slot 1 and objectDigestInfo (ObjectDigestInfo) in
 * slot 2. Every slot has a getter, setter, has method and delete method over a fixed index.
 * initComponents and createInstance build fresh components using the same index order. The shared
 * static c_typeinfo describes the fields and the tags that decide, during decoding, which optional
 * fields are present. Because no field is mandatory there is no short constructor: the full one
 * takes all three values.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * <p>
 *        <code>
 *        V2Form ::= SEQUENCE {
 *        issuerName            GeneralNames  OPTIONAL,
 *        baseCertificateID     [0] IssuerSerial  OPTIONAL,
 *        objectDigestInfo      [1] ObjectDigestInfo OPTIONAL }
 *        </code>
 * </p>
 */
public class V2Form
        extends Sequence {
    @Override
    public void initComponents() {
        // Fills every slot with an empty object of its declared type; the types must match
        // createInstance and c_typeinfo.
        mComponents[0] = new GeneralNames();
        mComponents[1] = new IssuerSerial();
        mComponents[2] = new ObjectDigestInfo();
    }

    @Override
    public AbstractData createInstance(int componentIndex) {
        AbstractData component;

        // Index 0 gives a GeneralNames, 1 an IssuerSerial and 2 an ObjectDigestInfo; any other
        // index throws InternalError.
        switch (componentIndex) {
            case 0:
                component = new GeneralNames();
                break;

            case 1:
                component = new IssuerSerial();
                break;

            case 2:
                component = new ObjectDigestInfo();
                break;

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return component;
    }

    public V2Form() {
        // Only sizes the array; all slots start null.
        mComponents = new AbstractData[3];
    }

    /**
     * Stores the three arguments as given, so a null argument simply leaves that slot null.
     */
    public V2Form(GeneralNames p_issuerName, IssuerSerial p_baseCertificateID, ObjectDigestInfo p_objectDigestInfo) {
        mComponents = new AbstractData[3];
        setIssuerName(p_issuerName);
        setBaseCertificateID(p_baseCertificateID);
        setObjectDigestInfo(p_objectDigestInfo);
    }

    public GeneralNames getIssuerName() {
        return (GeneralNames) mComponents[0];
    }

    public void setIssuerName(GeneralNames p_issuerName) {
        // Stores the caller's object itself with no copy made here.
        mComponents[0] = p_issuerName;
    }

    public boolean hasIssuerName() {
        // Presence of each slot is decided by the base class check, so it is tested per index.
        return componentIsPresent(0);
    }

    public void deleteIssuerName() {
        // Marks slot 0 absent through the base class; the two delete methods below do the same for
        // slots 1 and 2.
        setComponentAbsent(0);
    }


    public IssuerSerial getBaseCertificateID() {
        return (IssuerSerial) mComponents[1];
    }

    public void setBaseCertificateID(IssuerSerial p_baseCertificateID) {
        mComponents[1] = p_baseCertificateID;
    }

    public boolean hasBaseCertificateID() {
        return componentIsPresent(1);
    }

    public void deleteBaseCertificateID() {
        setComponentAbsent(1);
    }


    public ObjectDigestInfo getObjectDigestInfo() {
        return (ObjectDigestInfo) mComponents[2];
    }

    public void setObjectDigestInfo(ObjectDigestInfo p_objectDigestInfo) {
        mComponents[2] = p_objectDigestInfo;
    }

    public boolean hasObjectDigestInfo() {
        return componentIsPresent(2);
    }

    public void deleteObjectDigestInfo() {
        setComponentAbsent(2);
    }

    /**
     * Fields 1 and 2 embed their own SequenceInfo for IssuerSerial and ObjectDigestInfo, each with
     * a one-element tag array, and refer to those types' fields and decoders by qualified name.
     * All three field entries carry 3 as the fourth argument, the value used for OPTIONAL fields
     * in the other sequences. The per-field decoders narrow as decoding advances: field 0 accepts
     * three tags leading to 0, 1 or 2; field 1 accepts the two leading to 1 or 2; field 2 accepts
     * only the one leading to 2. So a tag leading to 2 at field 0 means both earlier fields are
     * absent.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{
                    (short) 16
            }, new XTags(
                    0,
                    null,
                    "V2Form",
                    null)),

            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                    "V2Form"),
            new QName("PKIXAttributeCertificate",
                    "V2Form"),
            18,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralNames")),
                            "issuerName",
                            (short) 0,
                            3,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new SequenceInfo(new Tags(new short[]{(short) -32768},
                                            new XTags(0,
                                                    null,
                                                    "IssuerSerial",
                                                    null)),

                                            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                                    "IssuerSerial"),
                                            new QName("PKIXAttributeCertificate",
                                                    "IssuerSerial"),
                                            18,
                                            null,
                                            new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                                    "IssuerSerial")),
                                            0,
                                            new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                                    "IssuerSerial")),
                                            0,
                                            null,
                                            null)),
                            "baseCertificateID",
                            (short) 1,
                            3,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new SequenceInfo(new Tags(new short[]{(short) -32767},
                                            new XTags(0,
                                                    null,
                                                    "ObjectDigestInfo",
                                                    null)),

                                            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                                    "ObjectDigestInfo"),
                                            new QName("PKIXAttributeCertificate",
                                                    "ObjectDigestInfo"),
                                            18,
                                            null,
                                            new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                                    "ObjectDigestInfo")),
                                            0,
                                            new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                                    "ObjectDigestInfo")),
                                            0,
                                            null,
                                            null)),
                            "objectDigestInfo",
                            (short) 2,
                            3,
                            null)}),
            0,
            new TagDecoders(new TagDecoder[]{

                    /* Tag decoders for field 0*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32768, 1),
                                    new TagDecoderElement((short) -32767, 2),
                                    new TagDecoderElement((short) 16, 0)}),

                    /* Tag decoders for field 1*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32768, 1),
                                    new TagDecoderElement((short) -32767, 2)}),

                    /* Tag decoders for field 2*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32767, 2)})}),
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
