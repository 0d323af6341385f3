package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey;
import com.telrenex.asn1comp.pkcs_8.Attributes;
import com.telrenex.asn1comp.pkcs_8.Version;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the SEQUENCE type <code>KeyBag</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class KeyBag extends com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo {
    //**************************************************************************
    //
    // KeyBag()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>KeyBag</code> value.
     */
    public KeyBag() {
    }

    //**************************************************************************
    //
    // KeyBag(Version version, PrivateKeyAlgorithm privateKeyAlgorithm, ASN1PrivateKey privateKey, Attributes attributes)
    //
    //**************************************************************************

    /**
     * Constructs a <code>KeyBag</code> with all the required fields.
     */
    public KeyBag(Version version, PrivateKeyAlgorithm privateKeyAlgorithm, ASN1PrivateKey privateKey, Attributes attributes) {
        // Passes all four components, including attributes, to ASN1PrivateKeyInfo.
        super(version, privateKeyAlgorithm, privateKey, attributes);
    }

    //**************************************************************************
    //
    // KeyBag(Version version, PrivateKeyAlgorithm privateKeyAlgorithm, ASN1PrivateKey privateKey)
    //
    //**************************************************************************

    /**
     * Constructs a <code>KeyBag</code> with all the required fields.
     */
    public KeyBag(Version version, PrivateKeyAlgorithm privateKeyAlgorithm, ASN1PrivateKey privateKey) {
        // Three-argument form passes no attributes on to ASN1PrivateKeyInfo.
        super(version, privateKeyAlgorithm, privateKey);
    }

    //**************************************************************************
    //
    // Metadata Representation
    //
    //**************************************************************************

    /**
     * The <code>TypeInfo</code> metadata for this class.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
        new SequenceInfo(
            // tags
            new Tags(new short[] { 0x0010}, new XTags(0, null, "KeyBag", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "KeyBag"),
            // type
            new QName("PKCS-12", "KeyBag"),
            // prop
            18,
            // constraint
            null,
            // fields
            new FieldsRef(
                // ref
                new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo")
            ),
            // index
            0,
            // tagDecoders
            new TagDecodersRef(
                new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo")
            ),
            // dependencies
            0,
            // extFields
            null,
            // subtypes
            null
        );

    /**
     * Gets the static <code>TypeInfo</code> metadata for this class.
     * @return The static <code>TypeInfo</code>.
     */
    public static TypeInfo getStaticTypeInfo() {
        // Fields and tag decoders are taken by name from pkcs_8 ASN1PrivateKeyInfo, so KeyBag
        // follows that type's layout under its own name and the SEQUENCE tag 0x10. A change to
        // ASN1PrivateKeyInfo changes KeyBag as well.
        return c_typeinfo;
    }

    /**
     * Gets the runtime <code>TypeInfo</code> metadata for this class.
     * @return The runtime <code>TypeInfo</code>.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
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
        // Returning true marks KeyBag as usable as a top-level type on its own.
        return true;
    }

}
