/*
 * Represents a PrintableString limited to 1 to 24 characters; the constructors pass String or char
 * array values straight to PrintableString, and static metadata records the tag, the size limit
 * and the permitted alphabet.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;

public class TerminalIdentifier extends PrintableString {

    public TerminalIdentifier() {
        super();
    }

    /**
     * No length or alphabet check happens here; both limits exist only in c_typeinfo.
     */
    public TerminalIdentifier(java.lang.String value) {
        super(value);
    }

    public TerminalIdentifier(char[] value) {
        super(value);
    }

    /**
     * Both parts of the Intersection must hold, size 1 to 24 and the PrintableString alphabet, so
     * a 25-character value breaks the size part even if every character is allowed, and an empty
     * string falls below the lower bound of 1. Tag 19 is the ASN.1 universal tag for
     * PrintableString.
     */
    private static final com.obvivia.metadata.KMCStringInfo c_typeinfo =
            new com.obvivia.metadata.KMCStringInfo(
                    // Tags
                    new com.obvivia.metadata.Tags(
                            new short[]{
                                    (short) 19
                            },
                            new com.obvivia.metadata.XTags((short) (0), null,
                                    "TerminalIdentifier", null)
                    ),
                    // Canonical Type Name
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TerminalIdentifier"),
                    // Defined Type Name
                    new com.obvivia.metadata.QName("PKIX1Explicit88", "TerminalIdentifier"),
                    // atts
                    18,
                    // string constraint
                    new com.obvivia.metadata.Intersection(
                            // constraint element 1
                            new com.obvivia.metadata.SizeConstraint(
                                    new com.obvivia.metadata.ValueRangeConstraint(
                                            new com.obvivia.metadata.AbstractBounds(
                                                    new com.obvivia.asn1.INTEGER(1),
                                                    new com.obvivia.asn1.INTEGER(24),
                                                    0))),
                            // constraint element 2
                            new com.obvivia.metadata.PermittedAlphabetConstraint(
                                    // permitted alphabet for the Character String Type
                                    com.obvivia.metadata.PrintableStringPAInfo.pa)),
                    // string size range
                    new com.obvivia.metadata.Bounds(new Long(1), new Long(24)),
                    // permitted alphabet info
                    com.obvivia.metadata.PrintableStringPAInfo.paInfo
            );

    /**
     * Instance and static lookups return the same c_typeinfo, so there is one shared copy of these
     * constraints.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
