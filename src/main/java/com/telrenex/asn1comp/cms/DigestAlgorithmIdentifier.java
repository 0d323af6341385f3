package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the SEQUENCE type <code>DigestAlgorithmIdentifier</code> in
 * the <code>CMS</code> module.
 *
 */

public class DigestAlgorithmIdentifier extends AlgorithmIdentifier {
    //**************************************************************************
    //
    // DigestAlgorithmIdentifier()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>DigestAlgorithmIdentifier</code> value.
     */
    public DigestAlgorithmIdentifier() {
    }

    //**************************************************************************
    //
    // DigestAlgorithmIdentifier(ObjectIdentifier algorithm, OpenType parameters)
    //
    //**************************************************************************

    /**
     * Constructs a <code>DigestAlgorithmIdentifier</code> with all the required fields.
     */
    public DigestAlgorithmIdentifier(ObjectIdentifier algorithm, OpenType parameters) {
        // Delegates to AlgorithmIdentifier; this class adds no fields or checks of its own.
        super(algorithm, parameters);
    }

    //**************************************************************************
    //
    // DigestAlgorithmIdentifier(ObjectIdentifier algorithm)
    //
    //**************************************************************************

    /**
     * Constructs a <code>DigestAlgorithmIdentifier</code> with all the required fields.
     */
    public DigestAlgorithmIdentifier(ObjectIdentifier algorithm) {
        // One-argument form passes only the algorithm on to AlgorithmIdentifier.
        super(algorithm);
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
            new Tags(new short[] { 0x0010}, new XTags(0, null, "DigestAlgorithmIdentifier", null)),
            // module
            new QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier"),
            // type
            new QName("CMS", "DigestAlgorithmIdentifier"),
            // prop
            18,
            // constraint
            null,
            // fields
            new FieldsRef(
                // ref
                new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
            ),
            // index
            0,
            // tagDecoders
            new TagDecodersRef(
                new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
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
        // Fields and tag decoders are borrowed by name from pkix1explicit88 AlgorithmIdentifier,
        // so a change to that type changes this one too. Only the type name differs, under the
        // SEQUENCE tag 0x10.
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
