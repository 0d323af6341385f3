package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the BMPString subtype <code>FriendlyName_WITH_SYNTAX</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class FriendlyName_WITH_SYNTAX extends BMPString {
    //**************************************************************************
    //
    // FriendlyName_WITH_SYNTAX()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>FriendlyName_WITH_SYNTAX</code> value.
     */
    public FriendlyName_WITH_SYNTAX() {
    }

    //**************************************************************************
    //
    // FriendlyName_WITH_SYNTAX(String v)
    //
    //**************************************************************************

    /**
     * Constructs a <code>FriendlyName_WITH_SYNTAX</code> with the specified string.
     * @param v the string value to set
     */
    public FriendlyName_WITH_SYNTAX(String v) {
        // The string is passed on unchecked; the 1..255 size bound and the BMPString alphabet are
        // held in c_typeinfo.
        super(v);
    }

    //**************************************************************************
    //
    // FriendlyName_WITH_SYNTAX(char[] v)
    //
    //**************************************************************************

    /**
     * Constructs a <code>FriendlyName_WITH_SYNTAX</code> with the specified string.
     * @param v the string value to set
     */
    public FriendlyName_WITH_SYNTAX(char[] v) {
        // The char array is passed on unchecked, just like the String form.
        super(v);
    }

    //**************************************************************************
    //
    // Metadata Representation
    //
    //**************************************************************************

    /**
     * The <code>TypeInfo</code> metadata for this class.
     */
    private static final com.obvivia.metadata.KMCStringInfo c_typeinfo =
        new KMCStringInfo(
            // tags
            new Tags(new short[] { 0x001e}, new XTags(0, null, "BMPString", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "FriendlyName_WITH_SYNTAX"),
            // type
            new QName("builtin", "BMPString"),
            // prop
            18,
            // constraint
            new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(255), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),
            // sizeConstraint
            new Bounds(new Long(1), new Long(255)),
            // permittedAlphabet
            BMPStringPAInfo.paInfo
        );

    /**
     * Gets the static <code>TypeInfo</code> metadata for this class.
     * @return The static <code>TypeInfo</code>.
     */
    public static TypeInfo getStaticTypeInfo() {
        // The size bound is 1..255 characters, wider than the 1..128 of the bmpString alternative
        // in CaseIgnoreMatch_SYNTAX. An empty string falls outside it.
        return c_typeinfo;
    }

    /**
     * Gets the runtime <code>TypeInfo</code> metadata for this class.
     * @return The runtime <code>TypeInfo</code>.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

}
