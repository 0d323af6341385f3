/*
 * Wraps a byte array as an OctetString subtype whose metadata records tag 4 and the name Digest;
 * DigestInfo holds one as its second component.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class Digest extends OctetString {

    public Digest() {
    }

    /**
     * The bytes go straight to the OctetString constructor, and no length or content check happens
     * here.
     */
    public Digest(final byte[] value) {
        super(value);
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        // Each instance returns the same static descriptor, which getStaticTypeInfo also returns
        // without needing an instance.
        return c_typeinfo;
    }

    private static final VectorInfo c_typeinfo = new VectorInfo (
        // Tags
        new Tags (
            new short[] {
                4
            },

            // XTags
            new XTags (
                0,
                null,
                "Digest",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "Digest"),

        // Absolute Name
        new QName ("PKIXDVCS", "Digest"),

        // Flags
        18,

        // Constraints
        null,

        null
    );

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
