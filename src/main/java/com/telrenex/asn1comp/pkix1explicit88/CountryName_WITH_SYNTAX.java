/*
 * Subclasses PrintableString with its own metadata, which keeps universal tag 19 and fixes the
 * length at exactly two characters from the printable alphabet.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CountryName_WITH_SYNTAX extends PrintableString
{
    /**
     * Matches the iso-3166-alpha2-code alternative in CountryName in every respect except the
     * first QName: the same constraint, Bounds of 2 to 2 and alphabet info.
     */
    private static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(
            new short[] {19},
            new XTags(0, null, "PrintableString", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CountryName_WITH_SYNTAX"),
        new QName("builtin",  "PrintableString"),
        18,
        new Intersection(
            new SizeConstraint(
                new SingleValueConstraint(new INTEGER(2))),
            new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
        new Bounds(new Long(2),new Long(2)),
        PrintableStringPAInfo.paInfo
        );

    public CountryName_WITH_SYNTAX() {
    }

    /**
     * Passes the text straight to PrintableString; the two-character limit is recorded only in
     * c_typeinfo and is not checked here.
     */
    public CountryName_WITH_SYNTAX(String value) {
        super(value);
    }

    public CountryName_WITH_SYNTAX(char[] value)
    {
        super(value);
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
