/*
 * Models the SvceAuthInfo SEQUENCE from the schema comment as a Sequence that keeps its values in
 * a three-slot mComponents array. Slot 0 holds service, slot 1 holds ident and slot 2 holds the
 * optional authInfo. The constructors size the array, and the typed getters and setters read and
 * write fixed slots. initComponents and createInstance both build fresh component objects using
 * the same index order. The static c_typeinfo describes field names, types and tag decoding, and
 * getTypeInfo and getStaticTypeInfo both return that one shared object.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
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
 * <p>
 *        <code>
 *        SvceAuthInfo ::= SEQUENCE {
 *        service GeneralName,
 *        ident   GeneralName,
 *        authInfo OCTET STRING OPTIONAL }
 *        </code>
 * </p>
 */
public class SvceAuthInfo
        extends Sequence {
    @Override
    public void initComponents() {
        // Fills every slot with an empty object of its declared type, including the optional
        // authInfo; these types must stay in step with createInstance and with the field list in
        // c_typeinfo.
        mComponents[0] = new GeneralName();
        mComponents[1] = new GeneralName();
        mComponents[2] = new OctetString();
    }

    @Override
    public AbstractData createInstance(int componentIndex) {
        AbstractData component;

        // Indices follow field order: 0 and 1 both give a GeneralName and 2 gives an OctetString;
        // any other index, for example 3 or -1, ends in the InternalError below.
        switch (componentIndex) {
            case 0:
                component = new GeneralName();
                break;

            case 1:
                component = new GeneralName();
                break;

            case 2:
                component = new OctetString();
                break;

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return component;
    }

    public SvceAuthInfo() {
        // Only sizes the array; all three slots stay null until a setter or initComponents fills
        // them.
        mComponents = new AbstractData[3];
    }

    public SvceAuthInfo(GeneralName p_service, GeneralName p_ident, OctetString p_authInfo) {
        mComponents = new AbstractData[3];
        setService(p_service);
        setIdent(p_ident);
        setAuthInfo(p_authInfo);
    }

    /**
     * Sets only the two mandatory fields, so slot 2 stays null.
     */
    public SvceAuthInfo(GeneralName p_service, GeneralName p_ident) {
        mComponents = new AbstractData[3];
        setService(p_service);
        setIdent(p_ident);
    }

    public GeneralName getService() {
        return (GeneralName) mComponents[0];
    }

    /**
     * Stores the caller's object itself in slot 0 with no copy made here, so later changes to
     * p_service show through this sequence.
     */
    public void setService(GeneralName p_service) {
        mComponents[0] = p_service;
    }


    public GeneralName getIdent() {
        return (GeneralName) mComponents[1];
    }

    public void setIdent(GeneralName p_ident) {
        mComponents[1] = p_ident;
    }


    public OctetString getAuthInfo() {
        return (OctetString) mComponents[2];
    }

    public void setAuthInfo(OctetString p_authInfo) {
        mComponents[2] = p_authInfo;
    }

    /**
     * Delegates to the base class presence check for slot 2, the only optional field here.
     */
    public boolean hasAuthInfo() {
        return componentIsPresent(2);
    }

    /**
     * Marks slot 2 absent through the base class; service and ident have no delete method because
     * the schema makes them mandatory.
     */
    public void deleteAuthInfo() {
        setComponentAbsent(2);
    }

    /**
     * One SequenceInfo, built when the class loads and shared by every instance, carries tag 16
     * (the universal SEQUENCE tag), the ASN.1 module name PKIXAttributeCertificate and the three
     * fields in slot order. The fourth field argument is 2 for service and ident and 3 for
     * authInfo, the one field the schema comment marks OPTIONAL. The decoders for fields 0 and 1
     * list the same nine tags, mapped to 0 and to 1 respectively. So the field being decoded, not
     * the tag, decides which slot a GeneralName fills. Field 2's decoder lists a single tag,
     * leading to 2.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{
                    (short) 16
            }, new XTags(
                    0,
                    null,
                    "SvceAuthInfo",
                    null)),

            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                    "SvceAuthInfo"),
            new QName("PKIXAttributeCertificate",
                    "SvceAuthInfo"),
            18,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName")),
                            "service",
                            (short) 0,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName")),
                            "ident",
                            (short) 1,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName("com.obvivia.asn1",
                                            "OctetString")),
                            "authInfo",
                            (short) 2,
                            3,
                            null)}),
            0,
            new TagDecoders(new TagDecoder[]{

                    /* Tag decoders for field 0*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32768, 0),
                                    new TagDecoderElement((short) -32767, 0),
                                    new TagDecoderElement((short) -32766, 0),
                                    new TagDecoderElement((short) -32765, 0),
                                    new TagDecoderElement((short) -32764, 0),
                                    new TagDecoderElement((short) -32763, 0),
                                    new TagDecoderElement((short) -32762, 0),
                                    new TagDecoderElement((short) -32761, 0),
                                    new TagDecoderElement((short) -32760, 0)}),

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
                                    new TagDecoderElement((short) -32760, 1)}),

                    /* Tag decoders for field 2*/
                    new TagDecoder(
                            new TagDecoderElement[]{
                                    new TagDecoderElement((short) 4, 2)})}),
            0,
            null,
            null);

    /**
     * Returns the shared static metadata, so every SvceAuthInfo instance reports the same object.
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Gives the same metadata without needing an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this type as a PDU; among these five classes it is the only one that overrides
     * isPDU.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
