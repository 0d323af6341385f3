/*
 * Represents the CMS version number as an ASN.1 INTEGER with six named values, v0 to v5, standing
 * for 0 to 5. The shared constants are collected in cNamedNumbers, which getNamedNumbers hands to
 * the base INTEGER class together with hasLinearNumbers and getFirstNumber, while c_typeinfo lists
 * the same names and numbers as metadata for the library.
 */
package com.telrenex.asn1comp.cms;

//
// ASN.1 INTEGER with named numbers
//
public class CMSVersion extends com.obvivia.asn1.INTEGER {

    /**
     * Returned by getFirstNumber; it equals v0's value of 0.
     */
    protected static final long cFirstNumber = 0;
    protected static final boolean cLinearNumbers = false;

    //
    //  Constructors
    //
    public CMSVersion()
    {
    }

    /**
     * The short, int and long constructors pass the value straight to INTEGER; values outside 0 to
     * 5 are not rejected here, so new CMSVersion(7) builds a version with no name.
     */
    public CMSVersion(short value)
    {
        super(value);
    }

    public CMSVersion(int value)
    {
        super(value);
    }

    public CMSVersion(long value)
    {
        super(value);
    }

    public com.obvivia.asn1.INTEGER[] getNamedNumbers()
    {
        // Returns the class's own array rather than a copy, so a caller that writes into it
        // changes the list for every CMSVersion.
        return cNamedNumbers;
    }

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    //
    //  Values and Value Sets
    //
    public static final CMSVersion v0 = new CMSVersion(0);
    public static final CMSVersion v1 = new CMSVersion(1);
    public static final CMSVersion v2 = new CMSVersion(2);
    public static final CMSVersion v3 = new CMSVersion(3);
    public static final CMSVersion v4 = new CMSVersion(4);
    public static final CMSVersion v5 = new CMSVersion(5);

    /**
     * Must stay after v0 to v5: static fields initialize in textual order, so moving this array
     * above them would fill it with nulls.
     */
    private static final CMSVersion cNamedNumbers[] = {
            v0,
            v1,
            v2,
            v3,
            v4,
            v5
    };

    //
    //  Metadata
    //
    private static final com.obvivia.metadata.IntegerInfo c_typeinfo = new com.obvivia.metadata.IntegerInfo(
            new com.obvivia.metadata.Tags(
                    new short[] {
                            2
                    },
                    new com.obvivia.metadata.XTags(
                            0,
                            null,
                            "CMSVersion",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CMSVersion"),
            new com.obvivia.metadata.QName("CMS", "CMSVersion"),
            18,
            null,
            null,
            new com.obvivia.metadata.MemberList(
                    new com.obvivia.metadata.MemberListElement[] {
                            new com.obvivia.metadata.MemberListElement(
                                    "v0",
                                    0
                            ),
                            new com.obvivia.metadata.MemberListElement(
                                    "v1",
                                    1
                            ),
                            new com.obvivia.metadata.MemberListElement(
                                    "v2",
                                    2
                            ),
                            new com.obvivia.metadata.MemberListElement(
                                    "v3",
                                    3
                            ),
                            new com.obvivia.metadata.MemberListElement(
                                    "v4",
                                    4
                            ),
                            new com.obvivia.metadata.MemberListElement(
                                    "v5",
                                    5
                            )
                    }
            )
    );
    /**
     * The metadata's MemberList repeats each name with its number, v0 with 0 through v5 with 5;
     * adding a version means updating the constant, cNamedNumbers and this list together.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
