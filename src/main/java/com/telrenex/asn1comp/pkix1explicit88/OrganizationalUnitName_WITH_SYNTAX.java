/*
 * Models a value that holds one of five string alternatives (UTF-8, Printable, Teletex, Universal
 * or BMP) and describes them to the ASN.1 runtime. Each static factory builds an empty instance
 * and passes its argument to the matching setter, which records both the value and a numeric flag
 * in the inherited Choice state. The has-methods compare that flag with their constant, and
 * createInstance turns a flag back into an empty string object of the right kind. One static
 * metadata object, c_typeinfo, is returned for every instance and holds the tags, size limits and
 * alphabets of all five alternatives.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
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

/**
 * Keeps the chosen value and its flag only in inherited Choice state, so every accessor below
 * works through getChosenFlag, setChosenValue and setChosenFlag rather than through fields of its
 * own.
 */
public class OrganizationalUnitName_WITH_SYNTAX extends Choice {

    /**
     * Builds a new instance and stores the value through setUtf8String, so the flag is set
     * together with the value rather than left at its initial state.
     */
    public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithUtf8String(UTF8String16 val) {
        OrganizationalUnitName_WITH_SYNTAX elem = new OrganizationalUnitName_WITH_SYNTAX();
        elem.setUtf8String(val);
        return elem;
    }

    /**
     * Returns true only while the stored flag equals utf8String_chosen; a later call to any other
     * setter replaces the flag, and this then returns false.
     */
    public boolean hasUtf8String() { return (this.getChosenFlag() == utf8String_chosen);}

    /**
     * Stores the value and then the flag; both calls are needed because the has-methods read only
     * the flag, and a value stored without its flag would not be reported as chosen.
     */
    public void setUtf8String(UTF8String16 val) { this.setChosenValue(val); this.setChosenFlag(utf8String_chosen);}

    /**
     * Flags run from 1 to 5, each one above its alternative's index in c_typeinfo's field list and
     * tag decoder (utf8String is field 0), so a reorder or addition must change both numberings.
     */
    public static final int utf8String_chosen = 1;

    /**
     * Same pattern as the UTF-8 factory, producing an instance whose flag is
     * printableString_chosen.
     */
    public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithPrintableString(PrintableString val) {
        OrganizationalUnitName_WITH_SYNTAX elem = new OrganizationalUnitName_WITH_SYNTAX();
        elem.setPrintableString(val);
        return elem;
    }

    public boolean hasPrintableString() { return (this.getChosenFlag() == printableString_chosen);}

    /**
     * Replaces whatever alternative was held before, since a choice keeps only one value and one
     * flag.
     */
    public void setPrintableString(PrintableString val) { this.setChosenValue(val); this.setChosenFlag(printableString_chosen);}

    /**
     * Matches field 1 in c_typeinfo, which the tag decoder selects for universal tag 19.
     */
    public static final int printableString_chosen = 2;

    /**
     * Same pattern as the other factories, producing an instance whose flag is
     * teletexString_chosen.
     */
    public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithTeletexString(TeletexString val) {
        OrganizationalUnitName_WITH_SYNTAX elem = new OrganizationalUnitName_WITH_SYNTAX();
        elem.setTeletexString(val);
        return elem;
    }

    public boolean hasTeletexString() { return (this.getChosenFlag() == teletexString_chosen);}

    /**
     * Overwrites any earlier value and flag in the same way as the other setters.
     */
    public void setTeletexString(TeletexString val) { this.setChosenValue(val); this.setChosenFlag(teletexString_chosen);}

    /**
     * Matches field 2, selected by tag 20; this is the only alternative whose metadata has a size
     * limit but no permitted-alphabet constraint.
     */
    public static final int teletexString_chosen = 3;

    /**
     * Same pattern as the other factories, producing an instance whose flag is
     * universalString_chosen.
     */
    public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithUniversalString(UniversalString val) {
        OrganizationalUnitName_WITH_SYNTAX elem = new OrganizationalUnitName_WITH_SYNTAX();
        elem.setUniversalString(val);
        return elem;
    }

    public boolean hasUniversalString() { return (this.getChosenFlag() == universalString_chosen);}

    /**
     * Overwrites any earlier value and flag in the same way as the other setters.
     */
    public void setUniversalString(UniversalString val) { this.setChosenValue(val); this.setChosenFlag(universalString_chosen);}

    /**
     * Matches field 3, selected by universal tag 28.
     */
    public static final int universalString_chosen = 4;

    /**
     * Same pattern as the other factories, producing an instance whose flag is bmpString_chosen.
     */
    public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithBmpString(BMPString val) {
        OrganizationalUnitName_WITH_SYNTAX elem = new OrganizationalUnitName_WITH_SYNTAX();
        elem.setBmpString(val);
        return elem;
    }

    public boolean hasBmpString() { return (this.getChosenFlag() == bmpString_chosen);}

    /**
     * Overwrites any earlier value and flag in the same way as the other setters.
     */
    public void setBmpString(BMPString val) { this.setChosenValue(val); this.setChosenFlag(bmpString_chosen);}

    /**
     * Matches field 4, selected by universal tag 30, the last entry in the tag decoder.
     */
    public static final int bmpString_chosen = 5;

    /**
     * Maps a flag to a new empty string object of that kind; for example choice 4 yields a fresh
     * UniversalString, while 0, 6 or any other value outside 1 to 5 ends in InternalError instead
     * of returning null.
     */
    @Override
    public AbstractData createInstance(int choice) {
        // Declared as the shared AbstractString supertype so that each branch can assign its own
        // string class to it.
        AbstractString string;
        
        switch (choice) {
        case utf8String_chosen:
	    string = new UTF8String16();
            break;
        case printableString_chosen:
	    string = new PrintableString();
            break;
        case teletexString_chosen:
	    string = new TeletexString();
            break;
        case universalString_chosen:
	    string = new UniversalString();
            break;
        case bmpString_chosen:
	    string = new BMPString();
            break;
        default:
            throw new InternalError("Choice.createInstance()");
        }
        
        // The returned object is new and empty; the caller fills it and stores it through the
        // choice itself.
        return string;
    }

    /**
     * Returns the same static metadata for every instance, so changing c_typeinfo changes how all
     * instances are described.
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Gives access to the same metadata without an instance, for example before any value has been
     * built.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every instance, so the type always reports itself as a PDU.
     */
    @Override
    public boolean isPDU() {
        return true;
    }

    /**
     * Tags(null, ...) gives the CHOICE no tag of its own, so on the wire each alternative is told
     * apart only by its universal tag, and the TagDecoder maps 12 to field 0, 19 to 1, 20 to 2, 28
     * to 3 and 30 to 4. Every field declares a size of 1 to 64, so an empty string or a
     * 65-character one falls outside its bounds. PrintableString, UniversalString and BMPString
     * also carry a permitted-alphabet constraint, and TeletexString has only the size limit.
     */
    private static final ChoiceInfo c_typeinfo = 
    new ChoiceInfo(
        new Tags(null,
            new XTags(0, null, "CHOICE",
                null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName_WITH_SYNTAX"),
        new QName("builtin", "CHOICE"),
        18,
        null,
        new Fields(new FieldInfo[] {

            new FieldInfo(
                new TypeInfoRef(
                    new VectorInfo(
                            new Tags(new short[] {
                                    12 },
                                new XTags(
                                    0,
                                    null, "UTF8String", null)),
                        new QName("com.obvivia.asn1", "UTF8String16"),
                        new QName("builtin", "UTF8String16"),
                        18,
                        new SizeConstraint(
                            new ValueRangeConstraint(
                                new AbstractBounds(
                                    new INTEGER(1),
                                    new INTEGER(64),
                                    0))),
                        null)),
                    "utf8String", 0,
                    2),

            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                            new Tags(new short[] {
                                    19 },
                                new XTags(
                                    0,
                                    null, "PrintableString",
                                    null)),
                        new QName("com.obvivia.asn1", "PrintableString"),
                        new QName("builtin", "PrintableString"),
                        18,
                        new Intersection(
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(
                                            1),
                                        new INTEGER(
                                            64),
                                        0))),
                            new PermittedAlphabetConstraint(
                                PrintableStringPAInfo.pa)),
                        new Bounds(
                            new java.lang.Long(1),
                            new java.lang.Long(64)),
                        PrintableStringPAInfo.paInfo)),
                    "printableString",
                    1,
                    2),

            new FieldInfo(
                new TypeInfoRef(
                    new VectorInfo(
                            new Tags(new short[] {
                                    20 },
                                new XTags(
                                    0,
                                    null, "TeletexString",
                                    null)),
                        new QName("com.obvivia.asn1", "TeletexString"),
                        new QName("builtin", "TeletexString"),
                        18,
                        new SizeConstraint(
                            new ValueRangeConstraint(
                                new AbstractBounds(
                                    new INTEGER(1),
                                    new INTEGER(64),
                                    0))),
                        new Bounds(
                            new java.lang.Long(1),
                            new java.lang.Long(64)))),
                    "teletexString",
                    2,
                    2),

            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                            new Tags(new short[] {
                                    28 },
                                new XTags(
                                    0,
                                    null, "UniversalString",
                                    null)),
                        new QName("com.obvivia.asn1", "UniversalString"),
                        new QName("builtin", "UniversalString"),
                        18,
                        new Intersection(
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(
                                            1),
                                        new INTEGER(
                                            64),
                                        0))),
                            new PermittedAlphabetConstraint(
                                UniversalStringPAInfo.pa)),
                        new Bounds(
                            new java.lang.Long(1),
                            new java.lang.Long(64)),
                        UniversalStringPAInfo.paInfo)),
                    "universalString",
                    3,
                    2),

            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                            new Tags(new short[] {
                                    30 },
                                new XTags(
                                    0,
                                    null, "BMPString",
                                    null)),
                        new QName("com.obvivia.asn1", "BMPString"),
                        new QName("builtin", "BMPString"),
                        18,
                        new Intersection(
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(
                                            1),
                                        new INTEGER(
                                            64),
                                        0))),
                            new PermittedAlphabetConstraint(
                                BMPStringPAInfo.pa)),
                        new Bounds(
                            new java.lang.Long(1),
                            new java.lang.Long(64)),
                        BMPStringPAInfo.paInfo)),
                    "bmpString", 4,
                    2)
        }),
        0,
        new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short) 12, 0),
            new TagDecoderElement((short) 19, 1),
            new TagDecoderElement((short) 20, 2),
            new TagDecoderElement((short) 28, 3),
            new TagDecoderElement((short) 30, 4)
        }), null);
}
