/*
 * Represents a nonce as an INTEGER subtype whose metadata records tag 2 and declares no bounds or
 * named numbers, so no range is imposed beyond what the INTEGER base accepts.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Nonce extends INTEGER {

    public Nonce() {
    }

    /**
     * The short, int and long constructors all hand the value unchanged to the INTEGER superclass.
     */
    public Nonce(short theValue) {
        super (theValue);
    }

    public Nonce(int theValue) {
        super (theValue);
    }

    public Nonce(long theValue) {
        super (theValue);
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        // Returns the shared static IntegerInfo, the same object that getStaticTypeInfo returns.
        return c_typeinfo;
    }

    private static final IntegerInfo c_typeinfo = new IntegerInfo (
        // Tags
        new Tags (
            new short[] {
                2
            },

            // XTags
            new XTags (
                0,
                null,
                "Nonce",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "Nonce"),

        // Absolute Name
        new QName ("PKIXDVCS", "Nonce"),

        // Flags
        18,

        // Constraints
        null,

        // Bounds
        null,

        // Named Numbers
        null
    );

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
