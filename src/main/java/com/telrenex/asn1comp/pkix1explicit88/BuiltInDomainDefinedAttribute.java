/*
 * Holds one ASN.1 SEQUENCE of two PrintableString fields: "type", which is limited to 1 to 8
 * characters, and "value", limited to 1 to 128 characters. The static c_typeinfo describes the
 * tags, sizes, permitted alphabet and tag decoders. Each instance keeps its two values in a
 * two-slot mComponents array, with "type" at index 0 and "value" at index 1. The getters and
 * setters read and write those slots directly. createInstance and initComponents build fresh empty
 * PrintableString objects for the same indexes.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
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
import com.obvivia.metadata.XTags;

// Class BuiltInDomainDefinedAttribute implementation.

public class BuiltInDomainDefinedAttribute extends Sequence {

    /**
     * One metadata object is shared by every instance. Tag 0x10 is the ASN.1 universal SEQUENCE
     * tag. The two SequenceFieldInfo entries are listed in field order with indexes 0 and 1, which
     * must match the mComponents slots used by the getters and setters. Each field intersects a
     * size range with the PrintableString permitted alphabet, and its Bounds repeat that range as
     * Long values. The optional-component count of 0 makes both fields mandatory. Both tag
     * decoders map tag 0x13 (universal PrintableString) to a field index, so the two fields share
     * one tag and only their position tells them apart.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo( // tags
                                                                     new Tags(
                                                                        new short[] {0x10}, new XTags(0, null, "BuiltInDomainDefinedAttribute", null)),
                                                                     // type name
                                                                     new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttribute"), new QName("PKIX1Explicit88",
                                                                        "BuiltInDomainDefinedAttribute"),
                                                                     // encoder type
                                                                     18,
                                                                     // value constraint
                                                                     null,
                                                                     // components
                                                                     new Fields(new SequenceFieldInfo[] {
                                                                       new SequenceFieldInfo(
                                                                             new TypeInfoRef(
                                                                                new KMCStringInfo(
                                                                                   new Tags(
                                                                                      new short[] {0x13}, new XTags(0, null, "PrintableString", null)),
                                                                                   new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"),
                                                                                   18,
                                                                                   // value constraint
                                                                                   new Intersection(
                                                                                      // size constraint
                                                                                      new SizeConstraint(
                                                                                         new ValueRangeConstraint(
                                                                                            new AbstractBounds(
                                                                                               new INTEGER(1), new INTEGER(8), 0))),
                                                                                      // permitted alphabet constraint
                                                                                      new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                                                                                   // bounds
                                                                                   new Bounds(new Long(1), new Long(8)),
                                                                                   // permitted alphabet info
                                                                                   PrintableStringPAInfo.paInfo)),
                                                                             "type", 0, 2, null),
                                                                       new SequenceFieldInfo(
                                                                             new TypeInfoRef(
                                                                                new KMCStringInfo(
                                                                                   new Tags(
                                                                                      new short[] {0x13}, new XTags(0, null, "PrintableString", null)),
                                                                                   new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"),
                                                                                   18,
                                                                                   // value constraint
                                                                                   new Intersection(
                                                                                      // size constraint
                                                                                      new SizeConstraint(
                                                                                         new ValueRangeConstraint(
                                                                                            new AbstractBounds(
                                                                                               new INTEGER(1), new INTEGER(128), 0))),
                                                                                      // permitted alphabet constraint
                                                                                      new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                                                                                   // bounds
                                                                                   new Bounds(new Long(1), new Long(128)),
                                                                                   // permitted alphabet info
                                                                                   PrintableStringPAInfo.paInfo)),
                                                                             "value", 1, 2, null)}),
                                                                     // num optional components
                                                                     0,
                                                                     // tag decoders
                                                                     new TagDecoders(new TagDecoder[] { new TagDecoder(
                                                                                                                      new TagDecoderElement[] { new TagDecoderElement((short) 0x13, 0)}), new TagDecoder(
                                                                                                                                                                                                        new TagDecoderElement[] { new TagDecoderElement((short) 0x13, 1)})}),
                                                                     // decoder jumps
                                                                     0,
                                                                     // field name
                                                                     null,
                                                                     // nsaa field name
                                                                     null);

    /**
     * Allocates exactly two slots, one for each field in c_typeinfo. Both slots stay null until a
     * setter or initComponents fills them, so getType and getValue return null on a freshly built
     * object.
     */
    public BuiltInDomainDefinedAttribute() {
        mComponents = new AbstractData[2];
    }

    /**
     * Runs the no-arg constructor first so that mComponents exists before the setters write into
     * it. The arguments are stored as given, and a null argument leaves its slot null.
     */
    public BuiltInDomainDefinedAttribute(PrintableString type, PrintableString value) {
        this();
        setType(type);
        setValue(value);
    }

    /**
     * Overwrites both slots with new empty strings, which replaces any values already set. For
     * example, calling it after the two-argument constructor discards both arguments.
     */
    public void initComponents() {
        mComponents[0] = new PrintableString();
        mComponents[1] = new PrintableString();
    }

    /**
     * The index follows the field order in c_typeinfo, so 0 yields the "type" string and 1 yields
     * the "value" string. Any other index, such as 2, throws InternalError, which is an Error and
     * not a checked or runtime exception.
     */
    public AbstractData createInstance(int nIndex) {
        AbstractData field;

        switch (nIndex) {
        case 0:
            field = new PrintableString();
            break;
        case 1:
            field = new PrintableString();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
        return field;
    }

    /**
     * Casts slot 0, so the result is null if the slot was never filled.
     */
    public PrintableString getType() {
        return (PrintableString) mComponents[0];
    }

    /**
     * Stores the reference as given. This method does not check the 1 to 8 character size or the
     * alphabet.
     */
    public void setType(PrintableString c) {
        mComponents[0] = c;
    }

    /**
     * Casts slot 1, so the result is null if the slot was never filled.
     */
    public PrintableString getValue() {
        return (PrintableString) mComponents[1];
    }

    /**
     * Stores the reference as given. The 1 to 128 character limit in c_typeinfo is not checked
     * here.
     */
    public void setValue(PrintableString c) {
        mComponents[1] = c;
    }

    /**
     * Returns the same shared object as getStaticTypeInfo, so metadata found through an instance
     * and through the class is identical.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Lets callers reach the metadata without building an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
