/*
 * Represents a name value as an ASN.1 CHOICE among five string types, each allowed 1 to 32768
 * characters. The inherited Choice state holds one chosen object and an integer flag. Set methods
 * write both, has methods compare the flag, and static create methods build a new instance and
 * call one setter. c_typeinfo records the alternatives in declared order with tags and limits.
 * createInstance turns a flag into an empty object of the matching string type.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/**
 *
 * CHOICE
 *    {utf8String             UTF8String (SIZE(1..32768)),
 *     printableString PrintableString (SIZE(1..32768)),
 *     teletexString      TeletexString (SIZE(1..32768)),
 *     universalString   UniversalString (SIZE(1..32768)),
 *     bmpString              BMPString (SIZE(1..32768))}
 */
@SuppressWarnings("serial")
public class Name_WITH_SYNTAX extends com.obvivia.asn1.Choice {

    /**
     * Flags are 1-based, one above the zero-based field positions in c_typeinfo, so bmpString is
     * flag 5 and position 4. A new alternative needs a matching flag, field entry, tag decoder
     * entry and createInstance case.
     */
    public static final int bmpString_chosen = 5;

    public static final int printableString_chosen = 2;

    public static final int teletexString_chosen = 3;

    public static final int universalString_chosen = 4;

    public static final int utf8String_chosen = 1;

    /**
     * One static table shared by all instances, listing the alternatives in CHOICE order with tag,
     * type name and a size range of 1 to 32768. The PrintableString, UniversalString and BMPString
     * entries intersect that size with a permitted alphabet. The UTF8String entry has no separate
     * Bounds, and TeletexString has Bounds but no alphabet. The TagDecoder maps each tag to a
     * field position, for example tag 28 to position 3, which is universalString.
     */
    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo
      (new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags
      (0, null, "CHOICE", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name_WITH_SYNTAX"), new com.obvivia.metadata.QName
      ("builtin", "CHOICE"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] 
      {
      new com.obvivia.metadata.FieldInfo
      (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {12}, new com.obvivia.metadata.XTags
      (0, null, "UTF8String", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"), new com.obvivia.metadata.QName
      ("builtin", "UTF8String16"), 18, new com.obvivia.metadata.SizeConstraint
      (new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))), null)), "utf8String", 0, 2), 
      new com.obvivia.metadata.FieldInfo
      (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {19}, new com.obvivia.metadata.XTags
      (0, null, "PrintableString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"), new com.obvivia.metadata.QName
      ("builtin", "PrintableString"), 18, new com.obvivia.metadata.Intersection
      (new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint
      (com.obvivia.metadata.PrintableStringPAInfo.pa)), new com.obvivia.metadata.Bounds
      (new java.lang.Long(1), new java.lang.Long(32768)), com.obvivia.metadata.PrintableStringPAInfo.paInfo)), "printableString", 1, 2), 
      new com.obvivia.metadata.FieldInfo
      (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {20}, new com.obvivia.metadata.XTags
      (0, null, "TeletexString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"), new com.obvivia.metadata.QName
      ("builtin", "TeletexString"), 18, new com.obvivia.metadata.SizeConstraint
      (new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))), new com.obvivia.metadata.Bounds
      (new java.lang.Long(1), new java.lang.Long(32768)))), "teletexString", 2, 2), 
      new com.obvivia.metadata.FieldInfo
      (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {28}, new com.obvivia.metadata.XTags
      (0, null, "UniversalString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"), new com.obvivia.metadata.QName
      ("builtin", "UniversalString"), 18, new com.obvivia.metadata.Intersection
      (new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint
      (com.obvivia.metadata.UniversalStringPAInfo.pa)), new com.obvivia.metadata.Bounds
      (new java.lang.Long(1), new java.lang.Long(32768)), com.obvivia.metadata.UniversalStringPAInfo.paInfo)), "universalString", 3, 2), 
      new com.obvivia.metadata.FieldInfo
      (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo
      (new com.obvivia.metadata.Tags(new short[] 
      {30}, new com.obvivia.metadata.XTags
      (0, null, "BMPString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"), new com.obvivia.metadata.QName
      ("builtin", "BMPString"), 18, new com.obvivia.metadata.Intersection
      (new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))), new com.obvivia.metadata.PermittedAlphabetConstraint
      (com.obvivia.metadata.BMPStringPAInfo.pa)), new com.obvivia.metadata.Bounds
      (new java.lang.Long(1), new java.lang.Long(32768)), com.obvivia.metadata.BMPStringPAInfo.paInfo)), "bmpString", 4, 2)}), 0, new com.obvivia.metadata.TagDecoder
      (new com.obvivia.metadata.TagDecoderElement[] 
      {new com.obvivia.metadata.TagDecoderElement((short) 12, 0), 
      new com.obvivia.metadata.TagDecoderElement((short) 19, 1), 
      new com.obvivia.metadata.TagDecoderElement((short) 20, 2), 
      new com.obvivia.metadata.TagDecoderElement((short) 28, 3), 
      new com.obvivia.metadata.TagDecoderElement((short) 30, 4)}), null);


    /**
     * Creates an instance with no alternative chosen by this class; a setter or factory picks one.
     */
    public Name_WITH_SYNTAX() {
    }


    /**
     * Returns a new instance holding the argument with flag utf8String_chosen, so hasUtf8String
     * reports true for it.
     */
    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithUtf8String(com.obvivia.asn1.UTF8String16 utf8String) {
        Name_WITH_SYNTAX msg = new Name_WITH_SYNTAX();
        msg.setUtf8String(utf8String);
        return msg;
    }


    /**
     * True only while the stored flag is 1. Since each has method tests a different constant
     * against the same flag, no two can be true together.
     */
    public boolean hasUtf8String() {
        return (getChosenFlag() == utf8String_chosen);
    }


    /**
     * Writes the value and then the flag, discarding any earlier alternative. Null and the 1 to
     * 32768 length are not checked in this method; the limit lives in c_typeinfo.
     */
    public void setUtf8String(com.obvivia.asn1.UTF8String16 utf8String) {
        setChosenValue(utf8String);
        setChosenFlag(utf8String_chosen);
    }



    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithPrintableString(com.obvivia.asn1.PrintableString printableString) {
        Name_WITH_SYNTAX msg = new Name_WITH_SYNTAX();
        msg.setPrintableString(printableString);
        return msg;
    }


    public boolean hasPrintableString() {
        return (getChosenFlag() == printableString_chosen);
    }


    /**
     * The PrintableString alphabet and length limits are described in c_typeinfo; this setter
     * performs no test of them.
     */
    public void setPrintableString(com.obvivia.asn1.PrintableString printableString) {
        setChosenValue(printableString);
        setChosenFlag(printableString_chosen);
    }



    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithTeletexString(com.obvivia.asn1.TeletexString teletexString) {
        Name_WITH_SYNTAX msg = new Name_WITH_SYNTAX();
        msg.setTeletexString(teletexString);
        return msg;
    }


    public boolean hasTeletexString() {
        return (getChosenFlag() == teletexString_chosen);
    }


    /**
     * The TeletexString metadata has size Bounds but no permitted alphabet constraint, unlike the
     * PrintableString entry.
     */
    public void setTeletexString(com.obvivia.asn1.TeletexString teletexString) {
        setChosenValue(teletexString);
        setChosenFlag(teletexString_chosen);
    }



    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithUniversalString(com.obvivia.asn1.UniversalString universalString) {
        Name_WITH_SYNTAX msg = new Name_WITH_SYNTAX();
        msg.setUniversalString(universalString);
        return msg;
    }


    public boolean hasUniversalString() {
        return (getChosenFlag() == universalString_chosen);
    }


    /**
     * Same value-then-flag order as the other setters, with flag 4 selecting universalString.
     */
    public void setUniversalString(com.obvivia.asn1.UniversalString universalString) {
        setChosenValue(universalString);
        setChosenFlag(universalString_chosen);
    }



    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithBmpString(com.obvivia.asn1.BMPString bmpString) {
        Name_WITH_SYNTAX msg = new Name_WITH_SYNTAX();
        msg.setBmpString(bmpString);
        return msg;
    }


    public boolean hasBmpString() {
        return (getChosenFlag() == bmpString_chosen);
    }


    /**
     * Sets flag 5, the last alternative, overwriting whatever was chosen before.
     */
    public void setBmpString(com.obvivia.asn1.BMPString bmpString) {
        setChosenValue(bmpString);
        setChosenFlag(bmpString_chosen);
    }



    /**
     * Maps a 1-based flag to a new, empty object of that alternative's type, for example 3 gives a
     * new TeletexString. The argument is a flag, not the zero-based position used inside
     * c_typeinfo.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch (index) {
            case utf8String_chosen:
                return new com.obvivia.asn1.UTF8String16();

            case printableString_chosen:
                return new com.obvivia.asn1.PrintableString();

            case teletexString_chosen:
                return new com.obvivia.asn1.TeletexString();

            case universalString_chosen:
                return new com.obvivia.asn1.UniversalString();

            case bmpString_chosen:
                return new com.obvivia.asn1.BMPString();

        }
        // Flags outside 1 to 5, such as 0 or 6, fall through the switch and raise InternalError
        // instead of returning null.
        throw new java.lang.InternalError("Choice.createInstance()");
    }


    /**
     * Returns the shared static table, the same object getStaticTypeInfo returns.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Returns true for every instance, independent of the chosen alternative.
     */
    public boolean isPDU() {
        return true;
    }


} // Name_WITH_SYNTAX
