package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the OCTET STRING type <code>Digest</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class Digest extends OctetString {
    //**************************************************************************
    //
    // Digest()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>Digest</code> value.
     */
    public Digest() {
    }

    //**************************************************************************
    //
    // Digest(byte [] v)
    //
    //**************************************************************************

    /**
     * Constructs a <code>Digest</code> with the specified bytes.
     * @param v the byte array to set
     */
    public Digest(byte[] v) {
        // The bytes go straight to OctetString, and c_typeinfo sets no length limit for them.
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
    private static final com.obvivia.metadata.VectorInfo c_typeinfo =
        new VectorInfo(
            // tags
            new Tags(new short[] { 0x0004}, new XTags(0, null, "Digest", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "Digest"),
            // type
            new QName("PKCS-12", "Digest"),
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
        // Tagged 0x04, the universal OCTET STRING tag, with no size constraint, so the metadata
        // rules out no length, including zero.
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
