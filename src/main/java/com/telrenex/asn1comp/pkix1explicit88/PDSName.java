package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * The PDSName represents ASN.1 Type: PrintableString <br>
 * 	(SIZE(1..pds-name-length))<br>
 * <pre>
 * {@code
 * <b>ASN.1 defined in module: PKIX1Explicit88</b>
 * PDSName  ::=  PrintableString  (SIZE(1..pds-name-length))
 * }
 * </pre>
 */
public class PDSName extends PrintableString {

    public PDSName() { /* empty constructor */ }

    /**
     * Constructor with initialization parameter.
     * @param val The string used to initialize this object.
     */
    public PDSName(String val) {
        // The 1 to 16 length limit and the PrintableString alphabet are recorded in c_typeinfo.
        // This constructor only passes the string to the superclass.
        super(val);
    }

    /**
     * Constructor with initialization parameter.
     * @param data The char array used to initialize this object.
     */
    public PDSName(char[] data) {
        // Same as the String constructor, taking the characters as an array.
        super(data);
    }


    /**
     * Retrieves run-time type information object which
     * contains metadata for this class.
     * The run-time type information for this ASN.1 type is:
     * <pre>
     * {@code
     * <b>ASN.1 defined in module: PKIX1Explicit88</b>
     * PDSName  ::=  PrintableString  (SIZE(1..pds-name-length))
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

    @Override
    public boolean isPDU() {
        return true;
    }
    /**
     * Here pds-name-length from the ASN.1 definition appears as 16. It is set in both the size
     * constraint and the Bounds, which must be changed together. Universal tag 19 is the
     * PrintableString tag, since PDSName adds no tag of its own.
     */
    private static final KMCStringInfo c_typeinfo = 
    new KMCStringInfo(
        new Tags(new short[] {
                19 },
            new XTags(0,
                null, "PDSName", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSName"),
        new QName("PKIX1Explicit88", "PDSName"),
        18,
        new Intersection(
            new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(
                        new INTEGER(1), new INTEGER(16),
                        0))),
            new PermittedAlphabetConstraint(
                PrintableStringPAInfo.pa)),
        new Bounds(new java.lang.Long(1),
            new java.lang.Long(16)), PrintableStringPAInfo.paInfo);
}
