/*
 * Represents an untagged ASN.1 CHOICE among five string types, each limited to 1 to 64 characters:
 * UTF8String, PrintableString, TeletexString, UniversalString and BMPString. Each alternative has
 * a static factory, a has-test and a setter, all keyed on one of the chosen-flag constants.
 * createInstance turns a flag into an empty object of that alternative's type. c_typeinfo lists
 * the alternatives with their constraints and maps each universal tag to a field index.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class CommonName_WITH_SYNTAX extends Choice {
    /**
     * Flag values run from 1 to 5 in declaration order, while the field indexes in c_typeinfo run
     * from 0 to 4 in the same order.
     */
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;

    /**
     * Returns a new choice already holding the given UTF8String16 as its selected alternative.
     */
    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithUtf8String(UTF8String16 utf8String) {
        CommonName_WITH_SYNTAX r = new CommonName_WITH_SYNTAX();
        r.setUtf8String(utf8String);
        return r;
    }

    /**
     * True only while the stored flag equals utf8String_chosen; with any other alternative
     * selected it is false.
     */
    public boolean hasUtf8String() {
        return getChosenFlag() == utf8String_chosen;
    }

    /**
     * Stores the value first and then the flag. A later call to any other setter writes a
     * different flag, so only the most recent alternative is reported as chosen.
     */
    public void setUtf8String(UTF8String16 utf8String) {
        setChosenValue(utf8String);
        setChosenFlag(utf8String_chosen);
    }

    /**
     * Builds a new choice and selects the PrintableString alternative through its setter.
     */
    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithPrintableString(PrintableString printableString) {
        CommonName_WITH_SYNTAX r = new CommonName_WITH_SYNTAX();
        r.setPrintableString(printableString);
        return r;
    }

    /**
     * Compares the flag against 2, the PrintableString constant.
     */
    public boolean hasPrintableString() {
        return getChosenFlag() == printableString_chosen;
    }

    /**
     * Writes the value, then sets the flag to printableString_chosen.
     */
    public void setPrintableString(PrintableString printableString) {
        setChosenValue(printableString);
        setChosenFlag(printableString_chosen);
    }

    /**
     * Builds a new choice and selects the TeletexString alternative through its setter.
     */
    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithTeletexString(TeletexString teletexString) {
        CommonName_WITH_SYNTAX r = new CommonName_WITH_SYNTAX();
        r.setTeletexString(teletexString);
        return r;
    }

    public boolean hasTeletexString() {
        return getChosenFlag() == teletexString_chosen;
    }

    /**
     * Writes the value, then sets the flag to teletexString_chosen.
     */
    public void setTeletexString(TeletexString teletexString) {
        setChosenValue(teletexString);
        setChosenFlag(teletexString_chosen);
    }

    /**
     * Builds a new choice and selects the UniversalString alternative through its setter.
     */
    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithUniversalString(UniversalString universalString) {
        CommonName_WITH_SYNTAX r = new CommonName_WITH_SYNTAX();
        r.setUniversalString(universalString);
        return r;
    }

    public boolean hasUniversalString() {
        return getChosenFlag() == universalString_chosen;
    }

    /**
     * Writes the value, then sets the flag to universalString_chosen.
     */
    public void setUniversalString(UniversalString universalString) {
        setChosenValue(universalString);
        setChosenFlag(universalString_chosen);
    }

    /**
     * Builds a new choice and selects the BMPString alternative through its setter.
     */
    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithBmpString(BMPString bmpString) {
        CommonName_WITH_SYNTAX r = new CommonName_WITH_SYNTAX();
        r.setBmpString(bmpString);
        return r;
    }

    public boolean hasBmpString() {
        return getChosenFlag() == bmpString_chosen;
    }

    /**
     * Writes the value, then sets the flag to bmpString_chosen.
     */
    public void setBmpString(BMPString bmpString) {
        setChosenValue(bmpString);
        setChosenFlag(bmpString_chosen);
    }

    /**
     * Takes a chosen-flag value, not a field index: for example, 3 gives a TeletexString and 5 a
     * BMPString. Zero, negative or larger values throw InternalError.
     */
    public AbstractData createInstance(int i) {
        AbstractData r;
        switch (i) {
            case utf8String_chosen:
                r = new UTF8String16();
                break;
            case printableString_chosen:
                r = new PrintableString();
                break;
            case teletexString_chosen:
                r = new TeletexString();
                break;
            case universalString_chosen:
                r = new UniversalString();
                break;
            case bmpString_chosen:
                r = new BMPString();
                break;
            default:
                throw new InternalError("Choice.createInstance()");
        }
        return r;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Always returns true, whichever alternative is set.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Tags is null because a CHOICE has no tag of its own. Each alternative carries its own
     * universal tag, and the final TagDecoder maps 12, 19, 20, 28 and 30 to fields 0 to 4.
     * UTF8String and TeletexString limit only size. PrintableString, UniversalString and BMPString
     * intersect the 1-to-64 size range with a permitted alphabet. The utf8String entry has no
     * Bounds, while teletexString has Bounds of 1 to 64.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
            new Tags(null, new XTags(0, null, "CHOICE", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CommonName_WITH_SYNTAX"),
            new QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo[] { new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 12 }, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), null)), "utf8String", 0, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { 19 }, new XTags(0, null, "PrintableString", null)), new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), PrintableStringPAInfo.paInfo)), "printableString", 1, 2), new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 20 }, new XTags(0, null, "TeletexString", null)), new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new Bounds(new Long(1), new Long(64)))), "teletexString", 2, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { 28 }, new XTags(0, null, "UniversalString", null)), new QName("com.obvivia.asn1", "UniversalString"), new QName("builtin", "UniversalString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), UniversalStringPAInfo.paInfo)), "universalString", 3, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { 30 }, new XTags(0, null, "BMPString", null)), new QName("com.obvivia.asn1", "BMPString"), new QName("builtin", "BMPString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), BMPStringPAInfo.paInfo)), "bmpString", 4, 2) }), 0, new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)12, 0), new TagDecoderElement((short)19, 1), new TagDecoderElement((short)20, 2), new TagDecoderElement((short)28, 3), new TagDecoderElement((short)30, 4) }), null);
}
