package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Class generated from the SEQUENCE type <code>DigestInfo</code> in
 * the <code>PKCS-12</code> module.
 *
 */

public class DigestInfo extends Sequence {
    //**************************************************************************
    //
    // DigestInfo()
    //
    //**************************************************************************

    /**
     * Constructs an empty <code>DigestInfo</code> value.
     */
    public DigestInfo() {
        // Slot 0 holds digestAlgorithm and slot 1 holds digest. Both stay null until the setters
        // or initComponents() fill them.
        mComponents = new AbstractData[2];
    }

    //**************************************************************************
    //
    // DigestInfo(DigestAlgorithmIdentifier digestAlgorithm, Digest digest)
    //
    //**************************************************************************

    /**
     * Constructs a <code>DigestInfo</code> with all the required fields.
     */
    public DigestInfo(DigestAlgorithmIdentifier digestAlgorithm, Digest digest) {
        // Neither argument is checked for null.
        mComponents = new AbstractData[2];
        setDigestAlgorithm(digestAlgorithm);
        setDigest(digest);
    }

    //**************************************************************************
    //
    // Abstract Methods
    //
    //**************************************************************************

    /**
     * Initializes the components with empty values.
     */
    public void initComponents() {
        // Puts exactly DigestAlgorithmIdentifier and Digest in slots 0 and 1, which the casts in
        // the getters rely on.
        mComponents[0] = new DigestAlgorithmIdentifier();
        mComponents[1] = new Digest();
    }

    /**
     * Creates the <code>AbstractData</code> for a component at
     * the specified index.
     */
    public AbstractData createInstance(int index) {
        // The index is the 0-based field position; the types here must match those used by
        // initComponents().
        switch (index) {
            case 0: return new DigestAlgorithmIdentifier();
            case 1: return new Digest();
        }
        // Any index other than 0 or 1 ends here with an InternalError.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    //**************************************************************************
    //
    // getDigestAlgorithm
    //
    //**************************************************************************

    /**
     * Gets the field "digestAlgorithm" of this <code>DigestInfo</code>.
     * 
     * @return the "digestAlgorithm" field of this <code>DigestInfo</code>
     */
    public DigestAlgorithmIdentifier getDigestAlgorithm() {
        // The cast holds only while slot 0 is filled through this class. A plain
        // AlgorithmIdentifier in that slot would throw ClassCastException.
        return (DigestAlgorithmIdentifier)mComponents[0];
    }
    //**************************************************************************
    //
    // setDigestAlgorithm
    //
    //**************************************************************************

    /**
     * Sets the field "digestAlgorithm" of this <code>DigestInfo</code>
     * to the specified value.
     * 
     * @param digestAlgorithm the value to set the "digestAlgorithm" field
     */
    public void setDigestAlgorithm(DigestAlgorithmIdentifier digestAlgorithm) {
        mComponents[0] = digestAlgorithm;
    }
    //**************************************************************************
    //
    // getDigest
    //
    //**************************************************************************

    /**
     * Gets the field "digest" of this <code>DigestInfo</code>.
     * 
     * @return the "digest" field of this <code>DigestInfo</code>
     */
    public Digest getDigest() {
        // Returns null on a DigestInfo built with the empty constructor and never filled.
        return (Digest)mComponents[1];
    }
    //**************************************************************************
    //
    // setDigest
    //
    //**************************************************************************

    /**
     * Sets the field "digest" of this <code>DigestInfo</code>
     * to the specified value.
     * 
     * @param digest the value to set the "digest" field
     */
    public void setDigest(Digest digest) {
        mComponents[1] = digest;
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
            new Tags(new short[] { 0x0010}, new XTags(0, null, "DigestInfo", null)),
            // module
            new QName("com.telrenex.asn1comp.pkcs_12", "DigestInfo"),
            // type
            new QName("PKCS-12", "DigestInfo"),
            // prop
            18,
            // constraint
            null,
            // fields
            new Fields( new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    // ref
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkcs_12", "DigestAlgorithmIdentifier")
                    ),
                    // name
                    "digestAlgorithm",
                    // flag
                    0,
                    // prop
                    2,
                    // defaultValue
                    null
                ),
                new SequenceFieldInfo(
                    // ref
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.pkcs_12", "Digest")
                    ),
                    // name
                    "digest",
                    // flag
                    1,
                    // prop
                    2,
                    // defaultValue
                    null
                )
            }),
            // index
            0,
            // tagDecoders
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)0x0010, 0)
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)0x0004, 1)
                }),
            }),
            // errors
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
        // Field types resolve by QName to DigestAlgorithmIdentifier and Digest in this package.
        // The decoders expect tag 0x10 (SEQUENCE) for field 0 and 0x04 (OCTET STRING) for field 1,
        // in that order.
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
