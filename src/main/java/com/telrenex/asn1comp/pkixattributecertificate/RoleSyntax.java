/*
 * Models RoleSyntax as a two-slot SEQUENCE: an optional roleAuthority list of GeneralName values
 * in slot 0 and a roleName GeneralName in slot 1. The static metadata describes both component
 * types inline, including a minimum size for the authority list and the tag table and name table
 * of the GeneralName choice. Constructors and setters write the slots directly, and initComponents
 * and createInstance give the base Sequence fresh empty components by slot index. The slot numbers
 * must therefore match across the metadata and all accessors.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class RoleSyntax extends Sequence
{
    /**
     * roleAuthority is flagged 3 and roleName 2, the same split as the has and delete methods,
     * which exist only for slot 0. The SizeConstraint and Bounds both set a lower bound of 1 and
     * no upper bound on the GeneralNames list. The closing TagDecoders let position 0 accept tag
     * -32768 for slot 0 or -32767 for slot 1, so a sequence without roleAuthority still maps its
     * first element to roleName; position 1 accepts only -32767. Inside the choice, the name table
     * is sorted alphabetically and maps each name to an alternative index, for example
     * directoryName to 4.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "RoleSyntax", null)),
            new QName("com.telrenex.asn1comp.pkixattributecertificate", "RoleSyntax"),
            new QName("PKIXAttributeCertificate", "RoleSyntax"), 18, null,
            new Fields(new SequenceFieldInfo[]
            {
                new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(
                                     new Tags(
                                          new short[] { (short) -32768 },
                                          new XTags(0, null, "GeneralNames", null)),
                                     new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
                                     new QName("PKIX1Implicit88", "GeneralNames"),
                                     18, new SizeConstraint(
                                             new ValueRangeConstraint(
                                                     new AbstractBounds(
                                                             new INTEGER(1), null, 0))),
                                     new Bounds(new Long(1), null),
                                     new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))),
                    "roleAuthority", 0, 3, null),
                new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(
                        new Tags(
                            new short[] { (short) -32767 },
                            new XTags(0, null, "GeneralName", null)),
                        new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"),
                        new QName("PKIX1Implicit88", "GeneralName"), 18, null,
                        new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), 0,
                        new TagDecoder(new TagDecoderElement[]
                                {
                                    new TagDecoderElement((short) -32768, 0),
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3),
                                    new TagDecoderElement((short) -32764, 4),
                                    new TagDecoderElement((short) -32763, 5),
                                    new TagDecoderElement((short) -32762, 6),
                                    new TagDecoderElement((short) -32761, 7),
                                    new TagDecoderElement((short) -32760, 8)
                                }),
                        new XSegmentedTagDecoder(
                            new XTagDecoder[]
                            {
                                new XTagDecoderSegment(
                                    null, new XTagDecoderElement[]
                                    {
                                        new XTagDecoderElement("", 2),
                                        new XTagDecoderElement("directoryName", 4),
                                        new XTagDecoderElement("ediPartyName", 5),
                                        new XTagDecoderElement("iPAddress", 7),
                                        new XTagDecoderElement("otherName", 0),
                                        new XTagDecoderElement("registeredID", 8),
                                        new XTagDecoderElement("", 1),
                                        new XTagDecoderElement("uniformResourceIdentifier", 6),
                                        new XTagDecoderElement("x400Address", 3)
                                    })
                            }))), "roleName", 1, 2, null)
            }), 0,
            new TagDecoders(
                new TagDecoder[]
                {
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement((short) -32768, 0),
                            new TagDecoderElement((short) -32767, 1)
                        }),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement((short) -32767, 1)
                        })
                }), 0, null, null);

    /**
     * Allocates both slots, which stay null until initComponents or a setter runs.
     */
    public RoleSyntax() {
        mComponents = new AbstractData[2];
    }

    public RoleSyntax(GeneralNames _roleAuthority, GeneralName _roleName) {
        mComponents = new AbstractData[2];
        setRoleAuthority(_roleAuthority);
        setRoleName(_roleName);
    }

    /**
     * Sets only roleName and leaves slot 0 unset.
     */
    public RoleSyntax(GeneralName _roleName) {
        mComponents = new AbstractData[2];
        setRoleName(_roleName);
    }

    /**
     * roleAuthority starts as an empty GeneralNames list, which holds fewer names than the
     * metadata's lower bound of 1 until names are added.
     */
    public void initComponents() {
        mComponents[0] = new GeneralNames();
        mComponents[1] = new GeneralName();
    }

    /**
     * Returns a new object of the same type that initComponents uses for slot n; any n other than
     * 0 or 1 throws InternalError.
     */
    public AbstractData createInstance(int n) {
        switch (n) {
            case 0:
                return new GeneralNames();

            case 1:
                return new GeneralName();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
            }
    }

    public GeneralNames getRoleAuthority() {
        return (GeneralNames) mComponents[0];
    }

    public void setRoleAuthority(GeneralNames _roleAuthority) {
        mComponents[0] = _roleAuthority;
    }

    /**
     * Presence of slot 0 comes from the inherited componentIsPresent, not from a null check here.
     */
    public boolean hasRoleAuthority() {
        return componentIsPresent(0);
    }

    /**
     * Clears roleAuthority through setComponentAbsent; roleName has no delete counterpart,
     * matching its flag of 2 in the metadata.
     */
    public void deleteRoleAuthority() {
        setComponentAbsent(0);
    }

    /**
     * The cast of slot 1 yields null after the default constructor until initComponents or
     * setRoleName runs.
     */
    public GeneralName getRoleName() {
        return (GeneralName) mComponents[1];
    }

    public void setRoleName(GeneralName _roleName) {
        mComponents[1] = _roleName;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Returns the same static metadata as getTypeInfo, reachable without an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
