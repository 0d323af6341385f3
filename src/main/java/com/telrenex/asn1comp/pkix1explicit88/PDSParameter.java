package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * The PDSParameter represents ASN.1 Type: SET <br>
 * <pre>
 * {@code
 * <b>ASN.1 defined in module: PKIX1Explicit88</b>
 * PDSParameter  ::=  SET {
 *     printable-string  PrintableString  (SIZE(1..pds-parameter-length)) OPTIONAL,
 *     teletex-string    TeletexString    (SIZE(1..pds-parameter-length)) OPTIONAL}
 * }
 * </pre>
 */
public class PDSParameter extends Set {

    /**
     * Slot 0 holds printable-string and slot 1 holds teletex-string. Both are optional, but the
     * array always has two entries.
     */
    public PDSParameter() {
        this.mComponents = new AbstractData[2];
    }

    /**
     * Both arguments go straight into their slots as given. The 1 to 30 length bound is not
     * checked here.
     */
    public PDSParameter(com.obvivia.asn1.PrintableString printable_string, com.obvivia.asn1.TeletexString teletex_string) {
        this.mComponents = new AbstractData[2];
        setPrintable_string(printable_string);
        setTeletex_string(teletex_string);
    }


    @Override
    public void initComponents() {
        // Fills both slots with new empty values, in the same slot order used by the accessors and
        // createInstance.
        mComponents[0] = new com.obvivia.asn1.PrintableString();
        mComponents[1] = new com.obvivia.asn1.TeletexString();
    }

    @Override
    public AbstractData createInstance(int ordinalPosition) {
         AbstractString16 string;
        
        switch (ordinalPosition) {
        case 0:
	    string = new PrintableString();
            break;
        case 1:
	    string = new TeletexString();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
        return string;
    }

    /**
     * Retrieves the printable_string component.
     * This is an optional element. If it is not present,
     * the value of the element retrieved will be invalid. <br>
     * 
     * <br>
     *  
     * @see com.obvivia.asn1.PrintableString
     */
    public com.obvivia.asn1.PrintableString getPrintable_string() {
        // The cast relies on slot 0 holding a PrintableString. Calling hasPrintable_string first
        // is needed, because this getter does not check presence.
        return (com.obvivia.asn1.PrintableString) mComponents[0];
    }

    /**
     * Sets the printable_string component.
     * <br>
     *  
     * <br>
     *  
     * @see com.obvivia.asn1.PrintableString
     */
    public void setPrintable_string(com.obvivia.asn1.PrintableString val) {
        mComponents[0] = val;
    }

    /**
     * Returns true if the printable_string component is been set.
     * @return true if the component is present, false otherwise.
     */
    public boolean hasPrintable_string() {
        return (componentIsPresent(0));
    }

    /**
     * Sets the printable_string component to absent.
     */
    public void deletePrintable_string() {
        setComponentAbsent(0);
    }
    /**
     * Retrieves the teletex_string component.
     * This is an optional element. If it is not present,
     * the value of the element retrieved will be invalid. <br>
     * 
     * <br>
     *  
     * @see com.obvivia.asn1.TeletexString
     */
    public com.obvivia.asn1.TeletexString getTeletex_string() {
        // The cast relies on slot 1 holding a TeletexString. Calling hasTeletex_string first is
        // needed, because this getter does not check presence.
        return (com.obvivia.asn1.TeletexString) mComponents[1];
    }

    /**
     * Sets the teletex_string component.
     * <br>
     *  
     * <br>
     *  
     * @see com.obvivia.asn1.TeletexString
     */
    public void setTeletex_string(com.obvivia.asn1.TeletexString val) {
        mComponents[1] = val;
    }

    /**
     * Returns true if the teletex_string component is been set.
     * @return true if the component is present, false otherwise.
     */
    public boolean hasTeletex_string() {
        return (componentIsPresent(1));
    }

    /**
     * Sets the teletex_string component to absent.
     */
    public void deleteTeletex_string() {
        setComponentAbsent(1);
    }
    /**
     * Retrieves run-time type information object which
     * contains metadata for this class.
     * The run-time type information for this ASN.1 type is:
     * <pre>
     * {@code
     * <b>ASN.1 defined in module: PKIX1Explicit88</b>
     * PDSParameter  ::=  SET {
     *         printable-string  PrintableString  (SIZE(1..pds-parameter-length)) OPTIONAL,
     *         teletex-string    TeletexString    (SIZE(1..pds-parameter-length)) OPTIONAL}
     *
     * }
     * </pre>
     * @return Corresponding type information metadata.
     * @see com.obvivia.metadata.TypeInfo
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Universal tag 17 marks this as a SET. Here pds-parameter-length appears as 30 for both
     * components. Only printable-string has a permitted alphabet constraint; teletex-string is
     * limited by size alone. A SET's components may arrive in any order, so the tag decoder picks
     * the slot by tag: 19 goes to slot 0 and 20 to slot 1. Those indices must match the ones the
     * accessors and createInstance use.
     */
    private static final SetInfo c_typeinfo = 
    new SetInfo(
        new Tags(new short[] {
                17 },
            new XTags(0,
                null, "PDSParameter", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter"),
        new QName("PKIX1Explicit88", "PDSParameter"),
        131090,
        null,
        new Fields(new SequenceFieldInfo[] {
        new SequenceFieldInfo(
            new TypeInfoRef(
                new KMCStringInfo(
                        new Tags(
                            new short[] { 19 },
                            new XTags(
                                0,
                                null, "PrintableString", null)),
                    new QName("com.obvivia.asn1", "PrintableString"),
                    new QName("builtin", "PrintableString"),
                    18,
                    new Intersection(
                        new SizeConstraint(
                            new ValueRangeConstraint(
                                new AbstractBounds(
                                    new INTEGER(1), new INTEGER(30),
                                    0))),
                        new PermittedAlphabetConstraint(
                            PrintableStringPAInfo.pa)),
                    new Bounds(new java.lang.Long(1),
                        new java.lang.Long(30)), PrintableStringPAInfo.paInfo)),
            "printable-string", 0,
            3,
            null),
        new SequenceFieldInfo(
            new TypeInfoRef(
                new VectorInfo(
                        new Tags(
                            new short[] { 20 },
                            new XTags(
                                0,
                                null, "TeletexString", null)),
                    new QName("com.obvivia.asn1", "TeletexString"),
                    new QName("builtin", "TeletexString"),
                    18,
                    new SizeConstraint(
                        new ValueRangeConstraint(
                            new AbstractBounds(
                                new INTEGER(1), new INTEGER(30),
                                0))),
                    new Bounds(new java.lang.Long(1),
                        new java.lang.Long(30)))),
            "teletex-string", 1,
            3,
            null)
        }),
        0,
        new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short) 19,  0),
            new TagDecoderElement((short) 20,  1)}
        ), null, null);
}
