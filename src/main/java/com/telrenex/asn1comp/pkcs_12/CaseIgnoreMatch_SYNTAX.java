package com.telrenex.asn1comp.pkcs_12;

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

/**
 * Class generated from the CHOICE type <code>CaseIgnoreMatch-SYNTAX</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class CaseIgnoreMatch_SYNTAX extends Choice {
    //**************************************************************************
    //
    // Static Data
    //
    //**************************************************************************

    /**
     * The alternative index of "uTF8String".
     */
    public static final int uTF8String_chosen = 1;
    /**
     * The alternative index of "printableString".
     */
    public static final int printableString_chosen = 2;
    /**
     * The alternative index of "teletexString".
     */
    public static final int teletexString_chosen = 3;
    /**
     * The alternative index of "universalString".
     */
    public static final int universalString_chosen = 4;
    /**
     * The alternative index of "bmpString".
     */
    public static final int bmpString_chosen = 5;
    //**************************************************************************
    //
    // CaseIgnoreMatch_SYNTAX()
    //
    //**************************************************************************

    /**
     * Constructs a <code>CaseIgnoreMatch_SYNTAX</code> value.
     */
    public CaseIgnoreMatch_SYNTAX() {
    }

    //**************************************************************************
    //
    // createCaseIgnoreMatch_SYNTAXWithUTF8String
    //
    //**************************************************************************

    /**
     * Creates a <code>CaseIgnoreMatch_SYNTAX</code> value with the chosen field "uTF8String".
     * 
     * @param v the value that will become the chosen field
     * @return the new <code>CaseIgnoreMatch_SYNTAX</code> value
     */
    public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithUTF8String(UTF8String16 v) {
        // Factory for the uTF8String alternative. The value is not checked against the 1..128 size
        // bound held in c_typeinfo, so an empty or over-long string is accepted here.
        CaseIgnoreMatch_SYNTAX cv = new CaseIgnoreMatch_SYNTAX();
        // Going through the setter sets both the value and the flag, so hasUTF8String() is true on
        // the result.
        cv.setUTF8String(v);
        return cv;
    }
    //**************************************************************************
    //
    // hasUTF8String
    //
    //**************************************************************************

    /**
     * Determines if the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> is "uTF8String".
     * 
     * @return <code>true</code> if and only if this value has the chosen field "uTF8String"
     */
    public boolean hasUTF8String() {
        // Chosen flags are 1-based (1..5), but the field flags and tag decoder entries in
        // c_typeinfo are 0-based (0..4). For example, uTF8String is chosen flag 1 and field flag
        // 0, so compare only against the *_chosen constants.
        return getChosenFlag() == uTF8String_chosen;
    }
    //**************************************************************************
    //
    // setUTF8String
    //
    //**************************************************************************

    /**
     * Clears the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> and
     * sets the chosen field to "uTF8String".
     * 
     * @param v the value to set in the chosen field
     */
    public void setUTF8String(UTF8String16 v) {
        // Every setter writes both the value and the flag, and a later call to any other setter
        // overwrites the flag, so the has*() methods report the last setter used.
        setChosenValue(v);
        // The has*() methods test only this flag, not the stored value.
        setChosenFlag(uTF8String_chosen);
    }
    //**************************************************************************
    //
    // createCaseIgnoreMatch_SYNTAXWithPrintableString
    //
    //**************************************************************************

    /**
     * Creates a <code>CaseIgnoreMatch_SYNTAX</code> value with the chosen field "printableString".
     * 
     * @param v the value that will become the chosen field
     * @return the new <code>CaseIgnoreMatch_SYNTAX</code> value
     */
    public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithPrintableString(PrintableString v) {
        // Factory for the PrintableString alternative. Besides the 1..128 size bound, c_typeinfo
        // restricts its characters to the PrintableString alphabet; neither rule is checked here.
        CaseIgnoreMatch_SYNTAX cv = new CaseIgnoreMatch_SYNTAX();
        cv.setPrintableString(v);
        return cv;
    }
    //**************************************************************************
    //
    // hasPrintableString
    //
    //**************************************************************************

    /**
     * Determines if the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> is "printableString".
     * 
     * @return <code>true</code> if and only if this value has the chosen field "printableString"
     */
    public boolean hasPrintableString() {
        return getChosenFlag() == printableString_chosen;
    }
    //**************************************************************************
    //
    // setPrintableString
    //
    //**************************************************************************

    /**
     * Clears the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> and
     * sets the chosen field to "printableString".
     * 
     * @param v the value to set in the chosen field
     */
    public void setPrintableString(PrintableString v) {
        // Replaces whatever alternative was chosen before.
        setChosenValue(v);
        setChosenFlag(printableString_chosen);
    }
    //**************************************************************************
    //
    // createCaseIgnoreMatch_SYNTAXWithTeletexString
    //
    //**************************************************************************

    /**
     * Creates a <code>CaseIgnoreMatch_SYNTAX</code> value with the chosen field "teletexString".
     * 
     * @param v the value that will become the chosen field
     * @return the new <code>CaseIgnoreMatch_SYNTAX</code> value
     */
    public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithTeletexString(TeletexString v) {
        // Factory for the TeletexString alternative. In c_typeinfo it has only the 1..128 size
        // bound and no permitted-alphabet constraint, unlike the Printable, Universal and BMP
        // alternatives.
        CaseIgnoreMatch_SYNTAX cv = new CaseIgnoreMatch_SYNTAX();
        cv.setTeletexString(v);
        return cv;
    }
    //**************************************************************************
    //
    // hasTeletexString
    //
    //**************************************************************************

    /**
     * Determines if the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> is "teletexString".
     * 
     * @return <code>true</code> if and only if this value has the chosen field "teletexString"
     */
    public boolean hasTeletexString() {
        return getChosenFlag() == teletexString_chosen;
    }
    //**************************************************************************
    //
    // setTeletexString
    //
    //**************************************************************************

    /**
     * Clears the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> and
     * sets the chosen field to "teletexString".
     * 
     * @param v the value to set in the chosen field
     */
    public void setTeletexString(TeletexString v) {
        // Replaces whatever alternative was chosen before.
        setChosenValue(v);
        setChosenFlag(teletexString_chosen);
    }
    //**************************************************************************
    //
    // createCaseIgnoreMatch_SYNTAXWithUniversalString
    //
    //**************************************************************************

    /**
     * Creates a <code>CaseIgnoreMatch_SYNTAX</code> value with the chosen field "universalString".
     * 
     * @param v the value that will become the chosen field
     * @return the new <code>CaseIgnoreMatch_SYNTAX</code> value
     */
    public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithUniversalString(UniversalString v) {
        // Factory for the UniversalString alternative. c_typeinfo gives it both the 1..128 size
        // bound and the UniversalString alphabet, and neither is checked here.
        CaseIgnoreMatch_SYNTAX cv = new CaseIgnoreMatch_SYNTAX();
        cv.setUniversalString(v);
        return cv;
    }
    //**************************************************************************
    //
    // hasUniversalString
    //
    //**************************************************************************

    /**
     * Determines if the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> is "universalString".
     * 
     * @return <code>true</code> if and only if this value has the chosen field "universalString"
     */
    public boolean hasUniversalString() {
        return getChosenFlag() == universalString_chosen;
    }
    //**************************************************************************
    //
    // setUniversalString
    //
    //**************************************************************************

    /**
     * Clears the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> and
     * sets the chosen field to "universalString".
     * 
     * @param v the value to set in the chosen field
     */
    public void setUniversalString(UniversalString v) {
        // Replaces whatever alternative was chosen before.
        setChosenValue(v);
        setChosenFlag(universalString_chosen);
    }
    //**************************************************************************
    //
    // createCaseIgnoreMatch_SYNTAXWithBmpString
    //
    //**************************************************************************

    /**
     * Creates a <code>CaseIgnoreMatch_SYNTAX</code> value with the chosen field "bmpString".
     * 
     * @param v the value that will become the chosen field
     * @return the new <code>CaseIgnoreMatch_SYNTAX</code> value
     */
    public static CaseIgnoreMatch_SYNTAX createCaseIgnoreMatch_SYNTAXWithBmpString(BMPString v) {
        // Factory for the BMPString alternative, limited to 1..128 characters in c_typeinfo.
        // FriendlyName_WITH_SYNTAX, also a BMPString, allows up to 255.
        CaseIgnoreMatch_SYNTAX cv = new CaseIgnoreMatch_SYNTAX();
        cv.setBmpString(v);
        return cv;
    }
    //**************************************************************************
    //
    // hasBmpString
    //
    //**************************************************************************

    /**
     * Determines if the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> is "bmpString".
     * 
     * @return <code>true</code> if and only if this value has the chosen field "bmpString"
     */
    public boolean hasBmpString() {
        return getChosenFlag() == bmpString_chosen;
    }
    //**************************************************************************
    //
    // setBmpString
    //
    //**************************************************************************

    /**
     * Clears the chosen field of this <code>CaseIgnoreMatch_SYNTAX</code> and
     * sets the chosen field to "bmpString".
     * 
     * @param v the value to set in the chosen field
     */
    public void setBmpString(BMPString v) {
        // Replaces whatever alternative was chosen before.
        setChosenValue(v);
        setChosenFlag(bmpString_chosen);
    }
    //**************************************************************************
    //
    // createInstance(int alternative)
    //
    //**************************************************************************

    public AbstractData createInstance(int chosenFlag) {
        // Takes the 1-based chosen flag, not the 0-based field index from c_typeinfo. For example,
        // 4 yields an empty UniversalString and 5 an empty BMPString.
        switch (chosenFlag) {
            case uTF8String_chosen:
            return new UTF8String16();
            case printableString_chosen:
            return new PrintableString();
            case teletexString_chosen:
            return new TeletexString();
            case universalString_chosen:
            return new UniversalString();
            case bmpString_chosen:
            return new BMPString();
        }
        // Any flag outside 1..5, including 0 and negatives, ends here with an InternalError rather
        // than returning null.
        throw new InternalError("Choice.createInstance()");
    }

    //**************************************************************************
    //
    // Metadata Representation
    //
    //**************************************************************************

    /**
     * The <code>TypeInfo</code> metadata for this class.
     */
    private static final ChoiceInfo c_typeinfo =
        new ChoiceInfo(
            // tags
            new Tags(null, new XTags(0, null, "CHOICE", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "CaseIgnoreMatch_SYNTAX"),
            // type
            new QName("builtin", "CHOICE"),
            // prop
            18,
            // constraint
            null,
            // choiceFields
            new Fields( new FieldInfo[] {
                new FieldInfo(
                    // ref
                    new TypeInfoRef(
                        new VectorInfo(
                            // tags
                            new Tags(new short[] { 0x000c}, new XTags(0, null, "UTF8String", null)),
                            // module
                            new QName("com.obvivia.asn1", "UTF8String16"),
                            // type
                            new QName("builtin", "UTF8String16"),
                            // prop
                            18,
                            // constraint
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))),
                            // uicsdSize
                            null
                        )
                    ),
                    // name
                    "uTF8String",
                    // flag
                    0,
                    // prop
                    2
                ),
                new FieldInfo(
                    // ref
                    new TypeInfoRef(
                        new KMCStringInfo(
                            // tags
                            new Tags(new short[] { 0x0013}, new XTags(0, null, "PrintableString", null)),
                            // module
                            new QName("com.obvivia.asn1", "PrintableString"),
                            // type
                            new QName("builtin", "PrintableString"),
                            // prop
                            18,
                            // constraint
                            new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                            // sizeConstraint
                            new Bounds(new Long(1), new Long(128)),
                            // permittedAlphabet
                            PrintableStringPAInfo.paInfo
                        )
                    ),
                    // name
                    "printableString",
                    // flag
                    1,
                    // prop
                    2
                ),
                new FieldInfo(
                    // ref
                    new TypeInfoRef(
                        new VectorInfo(
                            // tags
                            new Tags(new short[] { 0x0014}, new XTags(0, null, "TeletexString", null)),
                            // module
                            new QName("com.obvivia.asn1", "TeletexString"),
                            // type
                            new QName("builtin", "TeletexString"),
                            // prop
                            18,
                            // constraint
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))),
                            // uicsdSize
                            new Bounds(new Long(1), new Long(128))
                        )
                    ),
                    // name
                    "teletexString",
                    // flag
                    2,
                    // prop
                    2
                ),
                new FieldInfo(
                    // ref
                    new TypeInfoRef(
                        new KMCStringInfo(
                            // tags
                            new Tags(new short[] { 0x001c}, new XTags(0, null, "UniversalString", null)),
                            // module
                            new QName("com.obvivia.asn1", "UniversalString"),
                            // type
                            new QName("builtin", "UniversalString"),
                            // prop
                            18,
                            // constraint
                            new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)),
                            // sizeConstraint
                            new Bounds(new Long(1), new Long(128)),
                            // permittedAlphabet
                            UniversalStringPAInfo.paInfo
                        )
                    ),
                    // name
                    "universalString",
                    // flag
                    3,
                    // prop
                    2
                ),
                new FieldInfo(
                    // ref
                    new TypeInfoRef(
                        new KMCStringInfo(
                            // tags
                            new Tags(new short[] { 0x001e}, new XTags(0, null, "BMPString", null)),
                            // module
                            new QName("com.obvivia.asn1", "BMPString"),
                            // type
                            new QName("builtin", "BMPString"),
                            // prop
                            18,
                            // constraint
                            new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),
                            // sizeConstraint
                            new Bounds(new Long(1), new Long(128)),
                            // permittedAlphabet
                            BMPStringPAInfo.paInfo
                        )
                    ),
                    // name
                    "bmpString",
                    // flag
                    4,
                    // prop
                    2
                )
            }),
            // index
            0,
            // tagDecoders
            new TagDecoder( new TagDecoderElement[] {
                new TagDecoderElement((short)0x000c, 0),
                new TagDecoderElement((short)0x0013, 1),
                new TagDecoderElement((short)0x0014, 2),
                new TagDecoderElement((short)0x001c, 3),
                new TagDecoderElement((short)0x001e, 4)
            }),
            // errors
            null
        );

    /**
     * Gets the static <code>TypeInfo</code> metadata for this class.
     * @return The static <code>TypeInfo</code>.
     */
    public static TypeInfo getStaticTypeInfo() {
        // The five alternatives are told apart by their universal tags, mapped in order to fields
        // 0..4: 0x0c UTF8String, 0x13 PrintableString, 0x14 TeletexString, 0x1c UniversalString,
        // 0x1e BMPString. The CHOICE has a null tag list of its own, and every alternative is
        // sized 1..128.
        return c_typeinfo;
    }

    /**
     * Gets the runtime <code>TypeInfo</code> metadata for this class.
     * @return The runtime <code>TypeInfo</code>.
     */
    public TypeInfo getTypeInfo() {
        // Returns the same shared static instance as getStaticTypeInfo(), whatever alternative
        // this value holds.
        return c_typeinfo;
    }

}
