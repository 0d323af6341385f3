/*
 * Models a three-field sequence that holds CMPCertificate values for the old-with-new,
 * new-with-old and new-with-new certificates, stored by position in the inherited mComponents
 * array. The constructors size that array to three. The named getters and setters read and write
 * slots 0, 1 and 2, while createInstance and initComponents supply fresh empty CMPCertificate
 * objects for a slot. The static SequenceInfo describes the same three fields by name and index to
 * the library, and getTypeInfo returns it for every instance.
 */
package com.telrenex.asn1comp.pkixcmp;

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

public class CAKeyUpdAnnContent extends Sequence {
    /**
     * Only allocates the three slots; they stay null until a setter or initComponents fills them.
     */
    public CAKeyUpdAnnContent() {
        mComponents = new AbstractData [3];
    }
    /**
     * Allocates the array before calling the setters, because each setter writes straight into
     * mComponents and would fail on a null array. Arguments are stored as given, so a null
     * argument leaves that slot null.
     */
    public CAKeyUpdAnnContent(CMPCertificate oldWithNew,
        CMPCertificate newWithOld, CMPCertificate newWithNew) {
        mComponents = new AbstractData [3];
        setOldWithNew(oldWithNew);
        setNewWithOld(newWithOld);
        setNewWithNew(newWithNew);
    }
    /**
     * Replaces all three slots with new empty CMPCertificate objects and discards any values set
     * earlier.
     */
    public void initComponents() {
        mComponents[0] = new CMPCertificate();
        mComponents[1] = new CMPCertificate();
        mComponents[2] = new CMPCertificate();
    }
    /**
     * Maps a component index to a new empty instance for that slot. Indices 0, 1 and 2 each yield
     * a CMPCertificate, and any other index, such as 3 or -1, throws InternalError.
     */
    public AbstractData createInstance(int componentIndex) {
        AbstractData component;
        switch (componentIndex) {
            case 0: // oldWithNew
                component = new CMPCertificate();
                break;
            case 1: // newWithOld
                component = new CMPCertificate();
                break;
            case 2: // newWithNew
                component = new CMPCertificate();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return component;
    }
    /**
     * Returns slot 0 cast to CMPCertificate, or null if the slot was never filled.
     */
    public CMPCertificate getOldWithNew() {
        return (CMPCertificate) mComponents[0];
    }
    /**
     * Stores the argument reference itself in slot 0, so later changes to that object show through
     * this sequence.
     */
    public void setOldWithNew(CMPCertificate oldWithNew) {
        mComponents[0] = oldWithNew;
    }
    public CMPCertificate getNewWithOld() {
        return (CMPCertificate) mComponents[1];
    }
    public void setNewWithOld(CMPCertificate newWithOld) {
        mComponents[1] = newWithOld;
    }
    public CMPCertificate getNewWithNew() {
        return (CMPCertificate) mComponents[2];
    }
    public void setNewWithNew(CMPCertificate newWithNew) {
        mComponents[2] = newWithNew;
    }
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * The field list gives each slot its name, a matching index from 0 to 2 and the CMPCertificate
     * type by qualified name. The tag decoders hold one decoder per field position, each mapping
     * tag 0x0010 to that position's own index. These field indices must match the slot numbers
     * used by the accessors and createInstance.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags ( // initializer for m_tags
            new short [] {(short)0x0010},
            new XTags(0, null, "CAKeyUpdAnnContent", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent"),
        new QName("PKIXCMP", "CAKeyUpdAnnContent"),
        0x0012,
        null,  // initializer for m_constraints
        // Field definition
        new Fields(new SequenceFieldInfo [] {
            new SequenceFieldInfo ( // initializer for fld index 0
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")),
                "oldWithNew", 0, 0x0002, null),
            new SequenceFieldInfo ( // initializer for fld index 1
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")),
                "newWithOld", 1, 0x0002, null),
            new SequenceFieldInfo ( // initializer for fld index 2
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")),
                "newWithNew", 2, 0x0002, null)}),
        0x00000000, // bitNdx
        new TagDecoders ( // initializer for m_tagDecoders
            new TagDecoder [] {
                new TagDecoder (
                    new TagDecoderElement [] { // field index 0
                        new TagDecoderElement ((short)0x0010, 0)
                    }
                ),
                new TagDecoder (
                    new TagDecoderElement [] { // field index 1
                        new TagDecoderElement ((short)0x0010, 1)
                    }
                ),
                new TagDecoder (
                    new TagDecoderElement [] { // field index 2
                        new TagDecoderElement ((short)0x0010, 2)
                    }
                )
            }
        ),
        0x00000000, //fldNdxForUse
        null, // engine initializer
        null  // compiler initializer
    );
}
