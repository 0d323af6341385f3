/*
 * Models a two-part sequence that pairs a digest algorithm identifier in slot 0 with a Digest in
 * slot 1, both kept in the inherited mComponents array. Callers fill the slots through the
 * constructors, the setters or initComponents, and createInstance builds an empty part for a given
 * slot index. The static SequenceInfo ties the slot numbers to field names and to the tags used to
 * pick a slot while decoding.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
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

public class DigestInfo extends Sequence {

    public DigestInfo() {
        // Both slots start null, so the getters return null until a setter or initComponents fills
        // them.
        mComponents = new AbstractData[2];
    }

    public DigestInfo(
        // Use
        		DigestAlgorithmIdentifier param_digestAlgorithm,
        
        // Use
                Digest param_digest
    ) {
        mComponents = new AbstractData[2];

        // Null arguments are stored as they are, leaving that component unassigned.
        setDigestAlgorithm (param_digestAlgorithm);
        setDigest (param_digest);
    }

    public void initComponents() {
        // Replaces whatever the slots held with fresh empty values.
        mComponents[0] = new DigestAlgorithmIdentifier();
        mComponents[1] = new Digest();
    }

    public AbstractData createInstance (int index) {
        AbstractData result = null;
        // The index is the slot number from the field metadata, and any value other than 0 or 1
        // throws InternalError.
        switch (index) {
            case 0:
                result = new DigestAlgorithmIdentifier();
                break;
            case 1:
                result = new Digest();
                break;
            default:
                throw new InternalError ("AbstractCollection.createInstance()");
        }
        return result;
    }
    
    public DigestAlgorithmIdentifier getDigestAlgorithm() {
        // The cast relies on slot 0 holding a DigestAlgorithmIdentifier, which the typed setter
        // keeps true.
        return (DigestAlgorithmIdentifier)mComponents[0];
    }

    public void setDigestAlgorithm (final DigestAlgorithmIdentifier param_digestAlgorithm) {
        // Only the reference is stored, so later changes to the argument object show through this
        // sequence.
        mComponents[0] = param_digestAlgorithm;
    }
    
    public Digest getDigest() {
        // Returns null while slot 1 has not been set.
        return (Digest)mComponents[1];
    }

    public void setDigest (final Digest param_digest) {
        mComponents[1] = param_digest;
    }

    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Decoding maps tag 16 to slot 0 and tag 4, the tag Digest declares for itself, to slot 1; if
     * the slot order changes, the field indexes and these decoder entries must change with it.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo (
        // Tags
        new Tags (
            new short[] {
                16
            },
            // XTags
            new XTags (
                0,
                null,
                "DigestInfo",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "DigestInfo"),

        // Absolute Name
        new QName ("PKIXDVCS", "DigestInfo"),

        // Flags
        18,

        // Constraints
        null,

        // FieldInfo
        new Fields (
            new SequenceFieldInfo[] {
                // Field FieldInfo
                new SequenceFieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")
                    ),

                    "digestAlgorithm",

                    0,

                    // Flags
                    2,

                    null
                ),

                // Field FieldInfo
                new SequenceFieldInfo (
                    // Type Info Reference
                    new TypeInfoRef (
                        new QName ("com.telrenex.asn1comp.pkixdvcs", "Digest")
                    ),

                    "digest",

                    1,

                    // Flags
                    2,

                    null
                )
            }
        ),

        // Length
        0,

        new TagDecoders (
            // Elements:
            new TagDecoder[] {
            new TagDecoder (
        new TagDecoderElement[] {
        	new TagDecoderElement((short)16, 0)
        }
    ),

    new TagDecoder (
        new TagDecoderElement[] {
        	new TagDecoderElement((short)4, 1)
        }
    )
            }
        ),

        // More
        0,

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
