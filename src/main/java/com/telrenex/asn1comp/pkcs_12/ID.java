package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the OBJECT IDENTIFIER type <code>ID</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class ID extends ObjectIdentifier {
    //**************************************************************************
    //
    // ID()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>ID</code> value.
     */
    public ID() {
    }

    //**************************************************************************
    //
    // ID(String str)
    //
    //**************************************************************************

    /**
     * Constructs an <code>ID</code> value from its string representation.
     * 
     * @param str the string representation of this <code>ID</code>
     * @throws BadObjectIdentifierException if the encoding is invalid
     */
    public ID(String str) throws BadObjectIdentifierException {
        // Parses the textual form; a malformed string throws BadObjectIdentifierException here.
        super(str);
    }

    //**************************************************************************
    //
    // ID(byte[] bytes)
    //
    //**************************************************************************

    /**
     * Constructs an <code>ID</code> value from its binary representation.
     * 
     * @param bytes the array of bytes holding the value
     */
    public ID(byte[] bytes) {
        // The binary form declares no checked exception, unlike the String constructor.
        super(bytes);
    }

    //**************************************************************************
    //
    // isPDU
    //
    //**************************************************************************

    /**
     * Overrides this method to indicate that this type can be a
     * top-level type.
     */
    public boolean isPDU() {
        // Returning true marks ID as usable as a top-level type on its own, not only inside
        // another type.
        return true;
    }

    //**************************************************************************
    //
    // Metadata Representation
    //
    //**************************************************************************

    /**
     * The <code>TypeInfo</code> metadata for this class.
     */
    private static final com.obvivia.metadata.VectorInfo c_typeinfo =
        new VectorInfo(
            // tags
            new Tags(new short[] { 0x0006}, new XTags(0, null, "ID", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "ID"),
            // type
            new QName("PKCS-12", "ID"),
            // prop
            18,
            // constraint
            null,
            // uicsdSize
            null
        );

    /**
     * Gets the static <code>TypeInfo</code> metadata for this class.
     * @return The static <code>TypeInfo</code>.
     */
    public static TypeInfo getStaticTypeInfo() {
        // Universal tag 0x06 (OBJECT IDENTIFIER) with no constraint, so the metadata allows any
        // identifier.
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
