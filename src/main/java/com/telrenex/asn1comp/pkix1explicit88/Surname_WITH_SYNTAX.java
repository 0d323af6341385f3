/*
 * Holds a surname as one of five ASN.1 string types, with exactly one alternative selected at a
 * time. Each alternative has a static factory, a tester and a setter. The setter stores the value
 * and records that alternative's integer constant as the inherited chosen flag, and the tester
 * compares only that flag. createInstance, an override of the Choice hook, builds an empty value
 * for a chosen id. The static metadata records each alternative's tag, size range and permitted
 * alphabet.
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

public class Surname_WITH_SYNTAX extends Choice {
    /**
     * Chosen ids run 1 to 5 in the order the alternatives appear in the type metadata, where their
     * field indices run 0 to 4, so each id is one more than its field index; createInstance
     * switches on these same ids.
     */
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;

    /**
     * Builds a fresh choice and goes through the setter, so the result has the UTF8 alternative
     * selected and holds the given value.
     */
    public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithUtf8String(
            final UTF8String16 utf8String) {
        final Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
        value.setUtf8String(utf8String);
        return value;
    }

    /**
     * Compares only the chosen flag and does not inspect the stored value itself.
     */
    public boolean hasUtf8String() {
        return (getChosenFlag() == utf8String_chosen);
    }

    /**
     * Value and flag are always set together; calling any other setter later overwrites both, so
     * only the most recently set alternative makes its has method return true.
     */
    public void setUtf8String(final UTF8String16 utf8String) {
        setChosenValue(utf8String);
        setChosenFlag(utf8String_chosen);
    }

    public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithPrintableString(
            final PrintableString printableString) {
        final Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
        value.setPrintableString(printableString);
        return value;
    }

    public boolean hasPrintableString() {
        return (getChosenFlag() == printableString_chosen);
    }

    public void setPrintableString(final PrintableString printableString) {
        setChosenValue(printableString);
        setChosenFlag(printableString_chosen);
    }

    public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithTeletexString(
            final TeletexString teletexString) {
        final Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
        value.setTeletexString(teletexString);
        return value;
    }

    public boolean hasTeletexString() {
        return (getChosenFlag() == teletexString_chosen);
    }

    public void setTeletexString(final TeletexString teletexString) {
        setChosenValue(teletexString);
        setChosenFlag(teletexString_chosen);
    }

    public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithUniversalString(
            final UniversalString universalString) {
        final Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
        value.setUniversalString(universalString);
        return value;
    }

    public boolean hasUniversalString() {
        return (getChosenFlag() == universalString_chosen);
    }

    public void setUniversalString(final UniversalString universalString) {
        setChosenValue(universalString);
        setChosenFlag(universalString_chosen);
    }

    public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithBmpString(
            final BMPString bmpString) {
        final Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
        value.setBmpString(bmpString);
        return value;
    }

    public boolean hasBmpString() {
        return (getChosenFlag() == bmpString_chosen);
    }

    public void setBmpString(final BMPString bmpString) {
        setChosenValue(bmpString);
        setChosenFlag(bmpString_chosen);
    }

    @Override
    public AbstractData createInstance(final int cid) {
        switch (cid) {
            case utf8String_chosen: {
                return new UTF8String16();
            }
            case printableString_chosen: {
                return new PrintableString();
            }
            case teletexString_chosen: {
                return new TeletexString();
            }
            case universalString_chosen: {
                return new UniversalString();
            }
            case bmpString_chosen: {
                return new BMPString();
            }
        }
        // Any id outside 1 to 5, including 0, has no alternative and ends here with an
        // InternalError rather than a null result.
        throw new InternalError("Choice.createInstance()");
    }

    /**
     * Built once at class load and shared by every instance. The five field entries carry the
     * universal tags 12, 19, 20, 28 and 30 (UTF8String, PrintableString, TeletexString,
     * UniversalString, BMPString), each limited to a size of 1 to 32768. The printable, universal
     * and BMP entries also intersect that range with a permitted alphabet. The trailing tag
     * decoder maps each tag to a field index, so tag 19 selects index 1, which is
     * printableString_chosen minus one.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "CHOICE", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Surname_WITH_SYNTAX"), new QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo [] {new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short [] {12}, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), null)), "utf8String", 0, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short [] {19}, new XTags(0, null, "PrintableString", null)), new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1), new Long(32768)), PrintableStringPAInfo.paInfo)), "printableString", 1, 2), new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short [] {20}, new XTags(0, null, "TeletexString", null)), new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new Bounds(new Long(1), new Long(32768)))), "teletexString", 2, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short [] {28}, new XTags(0, null, "UniversalString", null)), new QName("com.obvivia.asn1", "UniversalString"), new QName("builtin", "UniversalString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new Bounds(new Long(1), new Long(32768)), UniversalStringPAInfo.paInfo)), "universalString", 3, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short [] {30}, new XTags(0, null, "BMPString", null)), new QName("com.obvivia.asn1", "BMPString"), new QName("builtin", "BMPString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new Bounds(new Long(1), new Long(32768)), BMPStringPAInfo.paInfo)), "bmpString", 4, 2)}), 0, new TagDecoder(new TagDecoderElement [] {new TagDecoderElement((short)12, 0), new TagDecoderElement((short)19, 1), new TagDecoderElement((short)20, 2), new TagDecoderElement((short)28, 3), new TagDecoderElement((short)30, 4)}), null);

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns the same object as getTypeInfo, so metadata found through the class or through an
     * instance is identical.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }

}
