/*
 * Defines a PrintableString type (universal tag 19) limited to 1 to 64 characters from the
 * PrintableString alphabet. Value storage and construction are inherited; only the metadata and
 * PDU flag are specific to this type.
 */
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

public class CommonName extends PrintableString {

    public CommonName() {
        super();
    }

    /**
     * Passes the text to the superclass; the size and alphabet limits live in c_typeinfo and are
     * not checked in this constructor.
     */
    public CommonName(String s) {
        super(s);
    }

    public CommonName(char[] template) {
        super(template);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every instance.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * The Intersection requires both the 1-to-64 size range and the permitted alphabet to hold at
     * once, so a 65-character value fails even if every character is allowed. Bounds repeats the
     * same 1 and 64 limits.
     */
    private static final KMCStringInfo c_typeinfo = new KMCStringInfo(
            new Tags(new short[] { 19 }, new XTags(0, null, "CommonName", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CommonName"),
            new QName("PKIX1Explicit88", "CommonName"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), PrintableStringPAInfo.paInfo);
}
