/*
 * Models the RevokedInfo sequence with two slots: a required revocationTime at index 0 and, at
 * index 1, a revocationReason of type CRLReason that can be tested with hasRevocationReason and
 * deleted. Constructors and setters assign into mComponents directly. initComponents and
 * createInstance fill the slots with an empty GeneralizedTime and the shared CRLReason.unspecified
 * constant. c_typeinfo repeats this layout for the ASN.1 runtime, including the full CRLReason
 * member list.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1implicit88.CRLReason;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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

public class RevokedInfo extends Sequence {

    public RevokedInfo(GeneralizedTime revocationTime, CRLReason revocationReason) {
        this.mComponents = new AbstractData[2];
        this.setRevocationTime(revocationTime);
        this.setRevocationReason(revocationReason);
    }

    /**
     * Leaves slot 1 null, for a revocation whose reason is not given.
     */
    public RevokedInfo(GeneralizedTime revocationTime) {
        this.mComponents = new AbstractData[2];
        this.setRevocationTime(revocationTime);
    }

    /**
     * Both slots stay null until a setter or initComponents runs.
     */
    public RevokedInfo() {
        this.mComponents = new AbstractData[2];
    }

    /**
     * Slot 1 receives the CRLReason.unspecified constant itself rather than a new object, so every
     * RevokedInfo initialized this way shares that one instance.
     */
    public void initComponents() {
        this.mComponents[0] = new GeneralizedTime();
        this.mComponents[1] = CRLReason.unspecified;
    }

    /**
     * Gives the same values as initComponents, one index at a time; indices other than 0 and 1
     * throw InternalError, so this switch must grow with any new field.
     */
    public AbstractData createInstance(int index) {
        AbstractData data;
        switch (index) {
            case 0:
                data = new GeneralizedTime();
                break;
            case 1:
                data = CRLReason.unspecified;
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");

        }

        return data;
    }

    public GeneralizedTime getRevocationTime() {
        return (GeneralizedTime) this.mComponents[0];
    }

    public void setRevocationTime(GeneralizedTime revocationTime) {
        this.mComponents[0] = revocationTime;
    }

    /**
     * Returns slot 1 as stored, null included; there is no fallback to unspecified, unlike
     * ResponseData.getVersion with its default.
     */
    public CRLReason getRevocationReason() {
        return (CRLReason) this.mComponents[1];
    }

    public void setRevocationReason(CRLReason revocationReason) {
        this.mComponents[1] = revocationReason;
    }

    /**
     * Index 1 here must match the revocationReason field index in c_typeinfo, as must the index
     * used by deleteRevocationReason.
     */
    public boolean hasRevocationReason() {
        return this.componentIsPresent(1);
    }

    public void deleteRevocationReason() {
        this.setComponentAbsent(1);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * The revocationReason entry inlines an EnumeratedInfo instead of referencing CRLReason by
     * name. It lists ten members with values from 0 to 10; 7 has no member, so certificateHold is
     * 6 and removeFromCRL is 8. That entry carries 3 and revocationTime carries 2, matching the
     * one field that has has and delete methods. CRLReason.unspecified is passed as the last
     * EnumeratedInfo argument, the same value initComponents uses. Each tag decoder holds one
     * entry, mapping 24 to index 0 and the other tag value to index 1.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "RevokedInfo", null)),
            new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo"),
            new QName("OCSP", "RevokedInfo"),
            18,
            null,
            new Fields(
                    new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName("com.obvivia.asn1", "GeneralizedTime")
                                    ),
                                    "revocationTime",
                                    0,
                                    2,
                                    null
                            ),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new EnumeratedInfo(
                                                    new Tags(new short[]{-32768, 10}, new XTags(0, null, "CRLReason", null)),
                                                    new QName("com.telrenex.asn1comp.pkix1implicit88", "CRLReason"),
                                                    new QName("PKIX1Implicit88", "CRLReason"),
                                                    18,
                                                    null,
                                                    new MemberList(
                                                            new MemberListElement[]{
                                                                    new MemberListElement("unspecified", 0L),
                                                                    new MemberListElement("keyCompromise", 1L),
                                                                    new MemberListElement("cACompromise", 2L),
                                                                    new MemberListElement("affiliationChanged", 3L),
                                                                    new MemberListElement("superseded", 4L),
                                                                    new MemberListElement("cessationOfOperation", 5L),
                                                                    new MemberListElement("certificateHold", 6L),
                                                                    new MemberListElement("removeFromCRL", 8L),
                                                                    new MemberListElement("privilegeWithdrawn", 9L),
                                                                    new MemberListElement("aACompromise", 10L)
                                                            }
                                                    ),
                                                    0,
                                                    CRLReason.unspecified
                                            )
                                    ),
                                    "revocationReason",
                                    1,
                                    3,
                                    null
                            )
                    }
            ),
            0,
            new TagDecoders(
                    new TagDecoder[]{
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) 24, 0)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]{
                                            new TagDecoderElement((short) -32768, 1)
                                    }
                            )
                    }
            ),
            0,
            null,
            null);
}
