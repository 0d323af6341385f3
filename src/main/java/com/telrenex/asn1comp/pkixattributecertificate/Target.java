/*
 * Models the Target CHOICE, which holds one of three alternatives: a GeneralName as targetName, a
 * GeneralName as targetGroup, or a TargetCert. The Choice base class keeps a chosen value and an
 * integer chosen flag that record the current alternative. Each setter writes both, each has
 * method compares only the flag, and each static factory builds an empty Target and calls the
 * matching setter. Because targetName and targetGroup share the GeneralName type, only the flag
 * tells them apart. The static c_typeinfo holds per-alternative type metadata and the tags that
 * pick an alternative when decoding.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

/**
 * <p>
 *        <code>
 *        Target ::= CHOICE {
 *        targetName  [0] GeneralName,
 *        targetGroup [1] GeneralName,
 *        targetCert  [2] TargetCert }
 *        </code>
 * </p>
 */
public class Target
        extends Choice {
    /**
     * Flag values start at 1: each equals the alternative's field index in c_typeinfo plus one, so
     * targetName (field 0) is 1 and targetCert (field 2) is 3. createInstance switches on these
     * same values.
     */
    public static final int targetName_chosen = 1;
    public static final int targetGroup_chosen = 2;
    public static final int targetCert_chosen = 3;

    @Override
    public AbstractData createInstance(int flags) {
        AbstractData obj;

        // Switches on a chosen-flag value, not a field index: 1 and 2 both give a GeneralName, 3
        // gives a TargetCert, and 0 or anything above 3 throws InternalError.
        switch (flags) {
            case 1:
                obj = new GeneralName();
                break;

            case 2:
                obj = new GeneralName();
                break;

            case 3:
                obj = new TargetCert();
                break;

            default:
                throw new InternalError("Choice.createInstance()");
        }

        return obj;
    }

    public static Target createTargetWithTargetName(GeneralName value) {
        // Uses the implicit no-argument constructor, then the setter fixes the alternative, so the
        // returned Target already has its flag set.
        Target parm = new Target();
        parm.setTargetName(value);
        return parm;
    }

    public boolean hasTargetName() {
        // Compares only the flag, so after setTargetGroup this returns false even though the
        // stored value is also a GeneralName.
        return (getChosenFlag() == targetName_chosen);
    }

    public void setTargetName(GeneralName value) {
        // The value is stored before the flag. Both writes are needed because the flag alone
        // decides which has method answers true and which alternative the value counts as.
        setChosenValue(value);
        setChosenFlag(targetName_chosen);
    }


    /**
     * Same pattern as createTargetWithTargetName; the factory differs only in the flag its setter
     * writes.
     */
    public static Target createTargetWithTargetGroup(GeneralName value) {
        Target parm = new Target();
        parm.setTargetGroup(value);
        return parm;
    }

    public boolean hasTargetGroup() {
        // True only when the flag is 2, whatever GeneralName is stored.
        return (getChosenFlag() == targetGroup_chosen);
    }

    public void setTargetGroup(GeneralName value) {
        // Takes the same value type as setTargetName; only the flag 2 written next marks the
        // GeneralName as a group rather than a name.
        setChosenValue(value);
        setChosenFlag(targetGroup_chosen);
    }


    /**
     * Builds a Target that holds a TargetCert, with the flag set to 3.
     */
    public static Target createTargetWithTargetCert(TargetCert value) {
        Target parm = new Target();
        parm.setTargetCert(value);
        return parm;
    }

    public boolean hasTargetCert() {
        // True only when the flag is 3, the one alternative whose value is a TargetCert rather
        // than a GeneralName.
        return (getChosenFlag() == targetCert_chosen);
    }

    public void setTargetCert(TargetCert value) {
        // Value first, then flag, as in the other two setters.
        setChosenValue(value);
        setChosenFlag(targetCert_chosen);
    }

    /**
     * Target itself gets a null tag array, while each of its three alternatives carries a
     * one-element tag array of its own. The closing TagDecoder maps exactly those three tag values
     * to field indices 0, 1 and 2, which is how a decoded alternative is chosen. The first two
     * entries embed a full GeneralName ChoiceInfo, identical apart from that outer tag; inside it,
     * nine tags map to alternative indices 0 to 8 and the name decoder maps names to the same
     * indices, for example otherName to 0 and dNSName to 2. The third entry refers to TargetCert's
     * fields and decoders by qualified name.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
            new Tags(null,
                    new XTags(
                            0,
                            null,
                            "Target",
                            null)),

            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                    "Target"),
            new QName("PKIXAttributeCertificate",
                    "Target"),
            18,
            null,
            new Fields(new FieldInfo[]{
                    new FieldInfo(new TypeInfoRef(
                            new ChoiceInfo(new Tags(new short[]{(short) -32768},
                                    new XTags(0,
                                            null,
                                            "GeneralName",
                                            null)),

                                    new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName"),
                                    new QName("PKIX1Implicit88",
                                            "GeneralName"),
                                    18,
                                    null,
                                    new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName")),
                                    0,
                                    new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0),
                                            new TagDecoderElement((short) -32767, 1),
                                            new TagDecoderElement((short) -32766, 2),
                                            new TagDecoderElement((short) -32765, 3),
                                            new TagDecoderElement((short) -32764, 4),
                                            new TagDecoderElement((short) -32763, 5),
                                            new TagDecoderElement((short) -32762, 6),
                                            new TagDecoderElement((short) -32761, 7),
                                            new TagDecoderElement((short) -32760, 8)}),
                                    new XSegmentedTagDecoder(new XTagDecoder[]{new XTagDecoderSegment(null,
                                            new XTagDecoderElement[]{
                                                    new XTagDecoderElement("dNSName", 2),
                                                    new XTagDecoderElement("directoryName", 4),
                                                    new XTagDecoderElement("ediPartyName", 5),
                                                    new XTagDecoderElement("iPAddress", 7),
                                                    new XTagDecoderElement("otherName", 0),
                                                    new XTagDecoderElement("registeredID", 8),
                                                    new XTagDecoderElement("rfc822Name", 1),
                                                    new XTagDecoderElement("uniformResourceIdentifier", 6),
                                                    new XTagDecoderElement("x400Address", 3)})}))),
                            "targetName",
                            0,
                            2),

                    new FieldInfo(new TypeInfoRef(
                            new ChoiceInfo(new Tags(new short[]{(short) -32767},
                                    new XTags(0,
                                            null,
                                            "GeneralName",
                                            null)),

                                    new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName"),
                                    new QName("PKIX1Implicit88",
                                            "GeneralName"),
                                    18,
                                    null,
                                    new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88",
                                            "GeneralName")),
                                    0,
                                    new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0),
                                            new TagDecoderElement((short) -32767, 1),
                                            new TagDecoderElement((short) -32766, 2),
                                            new TagDecoderElement((short) -32765, 3),
                                            new TagDecoderElement((short) -32764, 4),
                                            new TagDecoderElement((short) -32763, 5),
                                            new TagDecoderElement((short) -32762, 6),
                                            new TagDecoderElement((short) -32761, 7),
                                            new TagDecoderElement((short) -32760, 8)}),
                                    new XSegmentedTagDecoder(new XTagDecoder[]{new XTagDecoderSegment(null,
                                            new XTagDecoderElement[]{
                                                    new XTagDecoderElement("dNSName", 2),
                                                    new XTagDecoderElement("directoryName", 4),
                                                    new XTagDecoderElement("ediPartyName", 5),
                                                    new XTagDecoderElement("iPAddress", 7),
                                                    new XTagDecoderElement("otherName", 0),
                                                    new XTagDecoderElement("registeredID", 8),
                                                    new XTagDecoderElement("rfc822Name", 1),
                                                    new XTagDecoderElement("uniformResourceIdentifier", 6),
                                                    new XTagDecoderElement("x400Address", 3)})}))),
                            "targetGroup",
                            1,
                            2),

                    new FieldInfo(new TypeInfoRef(
                            new SequenceInfo(new Tags(new short[]{(short) -32766},
                                    new XTags(0,
                                            null,
                                            "TargetCert",
                                            null)),

                                    new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                            "TargetCert"),
                                    new QName("PKIXAttributeCertificate",
                                            "TargetCert"),
                                    18,
                                    null,
                                    new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                            "TargetCert")),
                                    0,
                                    new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                            "TargetCert")),
                                    0,
                                    null,
                                    null)),
                            "targetCert",
                            2,
                            2)}),


            0,
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0),
                    new TagDecoderElement((short) -32767, 1),
                    new TagDecoderElement((short) -32766, 2)}),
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
