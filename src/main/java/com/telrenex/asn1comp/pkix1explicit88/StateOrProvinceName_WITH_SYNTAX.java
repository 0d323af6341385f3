/*
 * Holds a state or province name as a CHOICE of five string kinds, UTF8String, PrintableString,
 * TeletexString, UniversalString and BMPString, with exactly one alternative selected by an
 * integer flag. Each alternative has a factory method, a has-check and a setter that stores the
 * value and then its flag. The base class calls createInstance to get an empty value for a flag.
 * c_typeinfo lists the same five alternatives in flag order with their length and alphabet limits,
 * and the tag decoder chooses the alternative from an incoming string tag.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;

public class StateOrProvinceName_WITH_SYNTAX extends com.obvivia.asn1.Choice {

    /**
     * Chosen-flag values are one-based, while the field list and tag decoder in c_typeinfo count
     * from 0, so flag 1 here corresponds to field 0.
     */
    public static final int utf8String_chosen = 1;

    public static final int printableString_chosen = 2;

    public static final int teletexString_chosen = 3;

    public static final int universalString_chosen = 4;

    public static final int bmpString_chosen = 5;

    public StateOrProvinceName_WITH_SYNTAX() {
        super();
    }

    /**
     * Each factory method builds an empty choice and applies the matching setter, so the result
     * comes back with its value and flag set together.
     */
    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithUtf8String(UTF8String16 value) {
        StateOrProvinceName_WITH_SYNTAX holder = new StateOrProvinceName_WITH_SYNTAX();
        holder.setUtf8String(value);
        return holder;
    }

    public boolean hasUtf8String() {
        // Compares against the literal 1 rather than utf8String_chosen, so the two must stay
        // equal.
        return (getChosenFlag() == 1);
    }

    public void setUtf8String(UTF8String16 value) {
        // Each setter stores the value before writing its flag; a later setter call writes its own
        // flag over the earlier one.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithPrintableString(PrintableString value) {
        StateOrProvinceName_WITH_SYNTAX holder = new StateOrProvinceName_WITH_SYNTAX();
        holder.setPrintableString(value);
        return holder;
    }

    public boolean hasPrintableString() {
        return (getChosenFlag() == 2);
    }

    public void setPrintableString(PrintableString value) {
        setChosenValue(value);
        setChosenFlag(2);
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithTeletexString(TeletexString value) {
        StateOrProvinceName_WITH_SYNTAX holder = new StateOrProvinceName_WITH_SYNTAX();
        holder.setTeletexString(value);
        return holder;
    }

    public boolean hasTeletexString() {
        return (getChosenFlag() == 3);
    }

    public void setTeletexString(TeletexString value) {
        setChosenValue(value);
        setChosenFlag(3);
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithUniversalString(UniversalString value) {
        StateOrProvinceName_WITH_SYNTAX holder = new StateOrProvinceName_WITH_SYNTAX();
        holder.setUniversalString(value);
        return holder;
    }

    public boolean hasUniversalString() {
        return (getChosenFlag() == 4);
    }

    public void setUniversalString(UniversalString value) {
        setChosenValue(value);
        setChosenFlag(4);
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithBmpString(BMPString value) {
        StateOrProvinceName_WITH_SYNTAX holder = new StateOrProvinceName_WITH_SYNTAX();
        holder.setBmpString(value);
        return holder;
    }

    public boolean hasBmpString() {
        return (getChosenFlag() == 5);
    }

    /**
     * BMPString is the last alternative, so adding a sixth would need a new flag constant, a case
     * in createInstance, a FieldInfo at position 5 and a decoder entry.
     */
    public void setBmpString(BMPString value) {
        setChosenValue(value);
        setChosenFlag(5);
    }

    /**
     * The index is a chosen flag from 1 to 5, so 3 yields an empty TeletexString, while 0 or 6
     * throws InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 1:
                return new UTF8String16();
            case 2:
                return new PrintableString();
            case 3:
                return new TeletexString();
            case 4:
                return new UniversalString();
            case 5:
                return new BMPString();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }



    /**
     * Every alternative limits its length to 1..128 characters. PrintableString, UniversalString
     * and BMPString add a permitted-alphabet constraint by intersection, while UTF8String and
     * TeletexString carry the size limit alone. Tags is null at the top level, so the choice is
     * told apart only by its alternatives' tags.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","StateOrProvinceName_WITH_SYNTAX"), new com.obvivia.metadata.QName("builtin","CHOICE"), 18, null, new com.obvivia.metadata.Fields(new FieldInfo[] {
    new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new VectorInfo(new com.obvivia.metadata.Tags(new short[] {12}, new com.obvivia.metadata.XTags(0, null, "UTF8String", null)), new com.obvivia.metadata.QName("com.obvivia.asn1","UTF8String16"), new com.obvivia.metadata.QName("builtin","UTF8String16"), 18, new com.obvivia.metadata.SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), null)),"utf8String", 0, 2),
    new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[] {19}, new com.obvivia.metadata.XTags(0, null, "PrintableString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1","PrintableString"), new com.obvivia.metadata.QName("builtin","PrintableString"), 18, new com.obvivia.metadata.Intersection(new com.obvivia.metadata.SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(128)), PrintableStringPAInfo.paInfo)),"printableString", 1, 2),
    new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new VectorInfo(new com.obvivia.metadata.Tags(new short[] {20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1","TeletexString"), new com.obvivia.metadata.QName("builtin","TeletexString"), 18, new com.obvivia.metadata.SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new com.obvivia.metadata.Bounds(new Long(1), new Long(128)))),"teletexString", 2, 2),
    new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[] {28}, new com.obvivia.metadata.XTags(0, null, "UniversalString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1","UniversalString"), new com.obvivia.metadata.QName("builtin","UniversalString"), 18, new com.obvivia.metadata.Intersection(new com.obvivia.metadata.SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(128)), UniversalStringPAInfo.paInfo)),"universalString", 3, 2),
    new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[] {30}, new com.obvivia.metadata.XTags(0, null, "BMPString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1","BMPString"), new com.obvivia.metadata.QName("builtin","BMPString"), 18, new com.obvivia.metadata.Intersection(new com.obvivia.metadata.SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(128)), BMPStringPAInfo.paInfo)),"bmpString", 4, 2)}), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)12, 0),
    new com.obvivia.metadata.TagDecoderElement((short)19, 1),
    new com.obvivia.metadata.TagDecoderElement((short)20, 2),
    new com.obvivia.metadata.TagDecoderElement((short)28, 3),
    new com.obvivia.metadata.TagDecoderElement((short)30, 4)}), null);

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports true, as StreetAddress and SubjectPublicKeyInfo do; RevokedCertificate, RevokedCerts
     * and SigningTime do not override it here.
     */
    public boolean isPDU() {
        return true;
    }

}
