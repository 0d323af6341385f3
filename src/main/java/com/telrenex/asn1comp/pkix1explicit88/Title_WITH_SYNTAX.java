/*
 * Represents a choice among UTF8String16, PrintableString, TeletexString, UniversalString and
 * BMPString values, with one inherited chosen flag, numbered 1 to 5, recording which is held. Each
 * alternative has a static factory that builds an empty object and calls its setter, a setter that
 * stores the value before setting the flag, and a has method that compares the flag with the
 * alternative's constant. createInstance turns a flag value into an empty string object of the
 * matching class. c_typeinfo gives each alternative's tag and 1 to 64 size limit, adds a permitted
 * alphabet for three of them, and maps tags to field indices.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;

/**
 * Unlike Time, the metadata names this type with the builtin CHOICE name rather than a
 * module-qualified one, while the canonical name still points at this class.
 */
public class Title_WITH_SYNTAX extends Choice {

    /**
     * Constants 1 to 5 follow the field order in c_typeinfo with an offset of one:
     * utf8String_chosen 1 is field 0 with tag 12, and bmpString_chosen 5 is field 4 with tag 30.
     */
    public static final int utf8String_chosen = 1;

    /**
     * create init Title_WITH_SYNTAX
     *
     * @param value - utf8String case
     * @return Title_WITH_SYNTAX object
     */
    public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithUtf8String(UTF8String16 value) {
        // The setter both stores the value and marks it chosen, so the returned object answers
        // true to hasUtf8String and false to the other four has methods.
        Title_WITH_SYNTAX retval = new Title_WITH_SYNTAX();

        // The value is passed through without a null or length check; the 1 to 64 size limit
        // exists only in c_typeinfo.
        retval.setUtf8String(value);

        return retval;

    }

    /**
     * @undocumented
     */
    public boolean hasUtf8String() {
        // Compares the single inherited flag with 1; since all five constants differ, at most one
        // has method is true at a time.
        return getChosenFlag() == utf8String_chosen;
    }

    /**
     * @undocumented
     */
    public void setUtf8String(UTF8String16 value) {
        // Stores the value and then records flag 1, so afterwards hasUtf8String is the only has
        // method that compares equal and any earlier alternative's has method returns false.
        setChosenValue(value);
        setChosenFlag(utf8String_chosen);
    }

    /**
     * Second alternative, matching field 1 and tag 19 in c_typeinfo.
     */
    public static final int printableString_chosen = 2;

    /**
     * create init Title_WITH_SYNTAX
     *
     * @param value - printableString case
     * @return Title_WITH_SYNTAX object
     */
    public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithPrintableString(PrintableString value) {
        // Same pattern as the UTF-8 factory: the result reports hasPrintableString and no other
        // alternative.
        Title_WITH_SYNTAX retval = new Title_WITH_SYNTAX();

        // Nothing here checks the PrintableString alphabet or the 1 to 64 size recorded in
        // c_typeinfo.
        retval.setPrintableString(value);

        return retval;

    }

    /**
     * @link com.obvivia.asn1.PrintableString
     * @undocumented
     */
    public boolean hasPrintableString() {
        // True only while the flag holds 2, set by setPrintableString.
        return this.getChosenFlag() == printableString_chosen;
    }

    /**
     * @link com.obvivia.asn1.PrintableString
     * @undocumented
     */
    public void setPrintableString(PrintableString value) {
        this.setChosenValue(value);
        // The literal 2 must stay equal to printableString_chosen; if the two drifted apart,
        // hasPrintableString would return false right after this call and createInstance would
        // build a different class for the flag.
        this.setChosenFlag(2);
    }

    /**
     * Third alternative, matching field 2 and tag 20 in c_typeinfo.
     */
    public static final int teletexString_chosen = 3;

    /**
     * create init Title_WITH_SYNTAX
     *
     * @param value - teletexString case
     * @return Title_WITH_SYNTAX object
     */
    public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithTeletexString(TeletexString value) {
        // The result reports hasTeletexString and no other alternative.
        Title_WITH_SYNTAX retval = new Title_WITH_SYNTAX();

        // TeletexString has a 1 to 64 size limit in c_typeinfo but no permitted alphabet entry,
        // unlike the PrintableString, UniversalString and BMPString alternatives.
        retval.setTeletexString(value);

        return retval;

    }

    /**
     * @link com.obvivia.asn1.TeletexString
     * @undocumented
     */
    public boolean hasTeletexString() {
        // True only while the flag holds 3, set by setTeletexString.
        return this.getChosenFlag() == teletexString_chosen;
    }

    /**
     * @link com.obvivia.asn1.TeletexString
     * @undocumented
     */
    public void setTeletexString(TeletexString value) {
        this.setChosenValue(value);
        // The literal 3 has to equal teletexString_chosen, because the has method and
        // createInstance both key on that constant.
        this.setChosenFlag(3);
    }

    /**
     * Fourth alternative, matching field 3 and tag 28 in c_typeinfo.
     */
    public static final int universalString_chosen = 4;

    /**
     * create init Title_WITH_SYNTAX
     *
     * @param value - universalString case
     * @return Title_WITH_SYNTAX object
     */
    public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithUniversalString(UniversalString value) {
        // The result reports hasUniversalString and no other alternative.
        Title_WITH_SYNTAX retval = new Title_WITH_SYNTAX();

        // c_typeinfo limits UniversalString values to 1 to 64 characters from the UniversalString
        // permitted alphabet; neither limit is checked here.
        retval.setUniversalString(value);

        return retval;

    }

    /**
     * @link com.obvivia.asn1.UniversalString
     * @undocumented
     */
    public boolean hasUniversalString() {
        // True only while the flag holds 4, set by setUniversalString.
        return this.getChosenFlag() == universalString_chosen;
    }

    /**
     * @link com.obvivia.asn1.UniversalString
     * @undocumented
     */
    public void setUniversalString(UniversalString value) {
        this.setChosenValue(value);
        // The literal 4 must equal universalString_chosen for the has method and createInstance to
        // agree with this setter.
        this.setChosenFlag(4);
    }

    /**
     * Fifth alternative, matching field 4 and tag 30 in c_typeinfo.
     */
    public static final int bmpString_chosen = 5;

    /**
     * create init Title_WITH_SYNTAX
     *
     * @param value - bmpString case
     * @return Title_WITH_SYNTAX object
     */
    public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithBmpString(BMPString value) {
        // The result reports hasBmpString and no other alternative.
        Title_WITH_SYNTAX retval = new Title_WITH_SYNTAX();

        // BMPString values carry the same 1 to 64 size and their own permitted alphabet in
        // c_typeinfo, and this call checks neither.
        retval.setBmpString(value);

        return retval;

    }

    /**
     * @link com.obvivia.asn1.BMPString
     * @undocumented
     */
    public boolean hasBmpString() {
        // True only while the flag holds 5, set by setBmpString.
        return this.getChosenFlag() == bmpString_chosen;
    }

    /**
     * @link com.obvivia.asn1.BMPString
     * @undocumented
     */
    public void setBmpString(BMPString value) {
        this.setChosenValue(value);
        // The literal 5 must equal bmpString_chosen for the has method and createInstance to agree
        // with this setter.
        this.setChosenFlag(5);
    }

    /**
     * Takes a flag value 1 to 5, not the 0-based field index used in c_typeinfo, and returns a new
     * empty object of that alternative's class; 3 gives a TeletexString, while 0, 6 or any other
     * value throws InternalError. The case labels are the named constants, so they stay in step
     * with the setters as long as the setters' literals equal those constants.
     */
    public AbstractData createInstance(int fieldID) {
        // Every branch below either assigns this or throws, so null is never returned.
        AbstractData retval = null;

        switch (fieldID) {

            case utf8String_chosen:
                retval = new UTF8String16();
                break;

            case printableString_chosen:
                retval = new PrintableString();
                break;

            case teletexString_chosen:
                retval = new TeletexString();
                break;

            case universalString_chosen:
                retval = new UniversalString();
                break;

            case bmpString_chosen:
                retval = new BMPString();
                break;

            default:
                // An unknown flag throws here, so no caller receives null for an alternative that
                // does not exist.
                throw new InternalError("Choice.createInstance()");
        }

        return retval;

    }

    /**
     * The top-level tags are null because an untagged CHOICE has no tag of its own and is
     * recognised by its alternative's tag. Each field entry gives a universal tag and the 1 to 64
     * size constraint; for PrintableString, UniversalString and BMPString an Intersection adds the
     * permitted alphabet, so both must hold. The TagDecoder maps tags 12, 19, 20, 28 and 30 to
     * field indices 0 to 4, so a TeletexString with tag 20 selects field 2, which is
     * teletexString_chosen 3 in flag numbering.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo =
            new com.obvivia.metadata.ChoiceInfo(
                    // Tags
                    new com.obvivia.metadata.Tags(null,
                            new com.obvivia.metadata.XTags((short) (0), null,
                                    "CHOICE", null)
                    ),
                    // Canonical Type Name
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Title_WITH_SYNTAX"),
                    // Defined Type Name
                    new com.obvivia.metadata.QName("builtin", "CHOICE"),
                    // atts
                    18,
                    // choice constraint
                    null,
                    // choice fields
                    new com.obvivia.metadata.Fields(
                            new com.obvivia.metadata.FieldInfo[]{

                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                                                    // tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) 12
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "UTF8String", null)
                                                    ),
                                                    // canonical Type
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"),
                                                    // defined type - TypeRef
                                                    new com.obvivia.metadata.QName("builtin", "UTF8String16"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            new com.obvivia.asn1.INTEGER(64),
                                                                            0))),
                                                    // string size range
                                                    null)),
                                            // field name
                                            "utf8String",
                                            // field comp id
                                            0,
                                            2),
                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
                                                    // Tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) 19
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "PrintableString", null)
                                                    ),
                                                    // Canonical Type Name
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),
                                                    // Defined Type Name
                                                    new com.obvivia.metadata.QName("builtin", "PrintableString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.Intersection(
                                                            // constraint element 1
                                                            new com.obvivia.metadata.SizeConstraint(
                                                                    new com.obvivia.metadata.ValueRangeConstraint(
                                                                            new com.obvivia.metadata.AbstractBounds(
                                                                                    new com.obvivia.asn1.INTEGER(1),
                                                                                    new com.obvivia.asn1.INTEGER(64),
                                                                                    0))),
                                                            // constraint element 2
                                                            new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                    // permitted alphabet for the Character String Type
                                                                    com.obvivia.metadata.PrintableStringPAInfo.pa)),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(64)),
                                                    // permitted alphabet info
                                                    com.obvivia.metadata.PrintableStringPAInfo.paInfo)),
                                            // field name
                                            "printableString",
                                            // field comp id
                                            1,
                                            2),
                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
                                                    // tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) 20
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "TeletexString", null)
                                                    ),
                                                    // canonical Type
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
                                                    // defined type - TypeRef
                                                    new com.obvivia.metadata.QName("builtin", "TeletexString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            new com.obvivia.asn1.INTEGER(64),
                                                                            0))),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(64)))),
                                            // field name
                                            "teletexString",
                                            // field comp id
                                            2,
                                            2),
                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
                                                    // Tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) 28
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "UniversalString", null)
                                                    ),
                                                    // Canonical Type Name
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"),
                                                    // Defined Type Name
                                                    new com.obvivia.metadata.QName("builtin", "UniversalString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.Intersection(
                                                            // constraint element 1
                                                            new com.obvivia.metadata.SizeConstraint(
                                                                    new com.obvivia.metadata.ValueRangeConstraint(
                                                                            new com.obvivia.metadata.AbstractBounds(
                                                                                    new com.obvivia.asn1.INTEGER(1),
                                                                                    new com.obvivia.asn1.INTEGER(64),
                                                                                    0))),
                                                            // constraint element 2
                                                            new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                    // permitted alphabet for the Character String Type
                                                                    com.obvivia.metadata.UniversalStringPAInfo.pa)),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(64)),
                                                    // permitted alphabet info
                                                    com.obvivia.metadata.UniversalStringPAInfo.paInfo)),
                                            // field name
                                            "universalString",
                                            // field comp id
                                            3,
                                            2),
                                    new com.obvivia.metadata.FieldInfo(
                                            // field type ref
                                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
                                                    // Tags
                                                    new com.obvivia.metadata.Tags(
                                                            new short[]{
                                                                    (short) 30
                                                            },
                                                            new com.obvivia.metadata.XTags((short) (0), null,
                                                                    "BMPString", null)
                                                    ),
                                                    // Canonical Type Name
                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"),
                                                    // Defined Type Name
                                                    new com.obvivia.metadata.QName("builtin", "BMPString"),
                                                    // atts
                                                    18,
                                                    // string constraint
                                                    new com.obvivia.metadata.Intersection(
                                                            // constraint element 1
                                                            new com.obvivia.metadata.SizeConstraint(
                                                                    new com.obvivia.metadata.ValueRangeConstraint(
                                                                            new com.obvivia.metadata.AbstractBounds(
                                                                                    new com.obvivia.asn1.INTEGER(1),
                                                                                    new com.obvivia.asn1.INTEGER(64),
                                                                                    0))),
                                                            // constraint element 2
                                                            new com.obvivia.metadata.PermittedAlphabetConstraint(
                                                                    // permitted alphabet for the Character String Type
                                                                    com.obvivia.metadata.BMPStringPAInfo.pa)),
                                                    // string size range
                                                    new com.obvivia.metadata.Bounds(new Long(1), new Long(64)),
                                                    // permitted alphabet info
                                                    com.obvivia.metadata.BMPStringPAInfo.paInfo)),
                                            // field name
                                            "bmpString",
                                            // field comp id
                                            4,
                                            2)
                            }),
                    // tag decoder
                    0,
                    new com.obvivia.metadata.TagDecoder(
                            new com.obvivia.metadata.TagDecoderElement[]{
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (12), 0),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (19), 1),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (20), 2),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (28), 3),
                                    // tag elt
                                    new com.obvivia.metadata.TagDecoderElement((short) (30), 4)
                            }),
                    null
            );

    /**
     * Instance and static access return the one shared c_typeinfo.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Lets callers reach the metadata without building an instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every Title_WITH_SYNTAX.
     */
    public boolean isPDU() {
        return true;
    }

}
