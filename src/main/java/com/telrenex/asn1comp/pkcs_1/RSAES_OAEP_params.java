/*
 * Models an RSAES-OAEP parameter set as a sequence of three components: hash algorithm, mask
 * generation algorithm and P-source algorithm, held in slots 0, 1 and 2 of the inherited
 * mComponents array. Each component has a static default. Each getter returns the stored slot when
 * the base class reports it present, and otherwise a clone of that default. Setters, delete
 * methods, presence checks, createInstance, initComponents and the c_typeinfo metadata all use the
 * same fixed slot numbers, so they must change together. getTypeInfo and getStaticTypeInfo expose
 * the metadata.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

public class RSAES_OAEP_params extends com.obvivia.asn1.Sequence
{

    /**
     * Default for slot 0, built from a fixed object identifier with SHA1Parameters as its
     * open-type parameters. The three defaults must stay declared above c_typeinfo. Java runs
     * static initializers in textual order and c_typeinfo reads these fields, so moving it above
     * them would capture null defaults.
     */
    public static final HashAlgorithm hashAlgorithm__default = new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new com.telrenex.asn1comp.pkcs_1.SHA1Parameters()));
    /**
     * Default for slot 1. Its open-type parameters are a separate HashAlgorithm built from the
     * same identifier bytes and SHA1Parameters as hashAlgorithm__default, not a reference to that
     * field.
     */
    public static final MaskGenAlgorithm maskGenAlgorithm__default = new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8}), new OpenType(new com.telrenex.asn1comp.pkcs_1.HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new com.telrenex.asn1comp.pkcs_1.SHA1Parameters()))));
    /**
     * Default for slot 2. Its parameters wrap EncodingParameters over an empty byte array.
     */
    public static final PSourceAlgorithm pSourceAlgorithm__default = new PSourceAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 9}), new OpenType(new com.telrenex.asn1comp.pkcs_1.EncodingParameters(new byte[] {})));

    /**
     * Allocates the three slots but leaves them null until initComponents or the setters fill
     * them.
     */
    public RSAES_OAEP_params()
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Stores each argument by reference through its setter, in slot order; a null argument leaves
     * its slot null.
     */
    public RSAES_OAEP_params(com.telrenex.asn1comp.pkcs_1.HashAlgorithm hashAlgorithm, com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm maskGenAlgorithm, com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm pSourceAlgorithm)
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[3];
	setHashAlgorithm(hashAlgorithm);
	setMaskGenAlgorithm(maskGenAlgorithm);
	setPSourceAlgorithm(pSourceAlgorithm);
    }

    /**
     * Replaces every slot with a fresh, empty instance of its type, discarding any value set
     * before.
     */
    public void initComponents()
    {
	mComponents[0] = new com.telrenex.asn1comp.pkcs_1.HashAlgorithm();
	mComponents[1] = new com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm();
	mComponents[2] = new com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm();
    }

    /**
     * Returns a new empty component for a slot index; for example, 1 gives a MaskGenAlgorithm. Any
     * index other than 0, 1 or 2 throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index)
    {
        switch (index) {
        case 0: { return new com.telrenex.asn1comp.pkcs_1.HashAlgorithm(); }
        case 1: { return new com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm(); }
        case 2: { return new com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm(); }
        default: { throw new InternalError("AbstractCollection.createInstance()"); }
        }
    }

    public com.telrenex.asn1comp.pkcs_1.HashAlgorithm getHashAlgorithm()
    {
        // When slot 0 is not present, returns clone() of the shared default rather than the static
        // instance, so callers are not handed the object that every instance falls back to.
        return hasHashAlgorithm() ? (com.telrenex.asn1comp.pkcs_1.HashAlgorithm)mComponents[0] : (com.telrenex.asn1comp.pkcs_1.HashAlgorithm)hashAlgorithm__default.clone();
    }

    public void setHashAlgorithm(com.telrenex.asn1comp.pkcs_1.HashAlgorithm value)
    {
        // Stores the reference as given, with no copy or null check.
        mComponents[0] = value;
    }

    public boolean hasDefaultHashAlgorithm()
    {
        // Always true, as every component of this sequence has a static default.
        return true;
    }

    public void setHashAlgorithmToDefault()
    {
        // Stores the shared static instance itself, not a clone, so slot 0 and
        // hashAlgorithm__default then refer to one object.
        setHashAlgorithm(hashAlgorithm__default);
    }

    public boolean hasHashAlgorithm()
    {
        // The base class's componentIsPresent decides presence for slot 0, and that answer also
        // selects the branch taken in getHashAlgorithm.
        return componentIsPresent(0);
    }

    public void deleteHashAlgorithm()
    {
        // Marks slot 0 absent through the base class. When componentIsPresent(0) then reports
        // false, getHashAlgorithm falls back to the default's clone.
        setComponentAbsent(0);
    }

    public com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm getMaskGenAlgorithm()
    {
        // Same fallback as getHashAlgorithm, using slot 1 and maskGenAlgorithm__default.
        return hasMaskGenAlgorithm() ? (com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm)mComponents[1] : (com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm)maskGenAlgorithm__default.clone();
    }

    public void setMaskGenAlgorithm(com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm value)
    {
        mComponents[1] = value;
    }

    public boolean hasDefaultMaskGenAlgorithm()
    {
        return true;
    }

    public void setMaskGenAlgorithmToDefault()
    {
        // As with the hash algorithm, the shared maskGenAlgorithm__default instance goes into slot
        // 1 uncopied.
        setMaskGenAlgorithm(maskGenAlgorithm__default);
    }

    public boolean hasMaskGenAlgorithm()
    {
        return componentIsPresent(1);
    }

    public void deleteMaskGenAlgorithm()
    {
        setComponentAbsent(1);
    }

    public com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm getPSourceAlgorithm()
    {
        // Slot 2 fallback: a clone of pSourceAlgorithm__default, whose parameters hold an empty
        // byte array.
        return hasPSourceAlgorithm() ? (com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm)mComponents[2] : (com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm)pSourceAlgorithm__default.clone();
    }

    public void setPSourceAlgorithm(com.telrenex.asn1comp.pkcs_1.PSourceAlgorithm value)
    {
        mComponents[2] = value;
    }

    public boolean hasDefaultPSourceAlgorithm()
    {
        return true;
    }

    public void setPSourceAlgorithmToDefault()
    {
        // Puts the shared pSourceAlgorithm__default into slot 2 without copying it.
        setPSourceAlgorithm(pSourceAlgorithm__default);
    }

    public boolean hasPSourceAlgorithm()
    {
        return componentIsPresent(2);
    }

    public void deletePSourceAlgorithm()
    {
        setComponentAbsent(2);
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns the same c_typeinfo as getTypeInfo, so the metadata can be read without creating an
     * instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Static metadata for this sequence: the Java and PKCS-1 module names, then one
     * SequenceFieldInfo per slot giving the field name, its slot index and its default object.
     * Each field's first tag value is the one the TagDecoders map to that slot; for example,
     * -32767 maps to slot 1. The decoder table holds one TagDecoder per position k, listing the
     * tags of fields k through 2. The first decoder therefore lists all three fields and the last
     * lists only slot 2.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
    new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
            new short[] {
                16
            }, new com.obvivia.metadata.XTags(0, null, "RSAES-OAEP-params", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "RSAES_OAEP_params"),
        new com.obvivia.metadata.QName("PKCS-1", "RSAES-OAEP-params"),
        18,
        null,
        new com.obvivia.metadata.Fields(
             new com.obvivia.metadata.SequenceFieldInfo[] {
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.SequenceInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] {
                                    -32768, 16
                                }, new com.obvivia.metadata.XTags(0, null, "HashAlgorithm", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm"),
                            new com.obvivia.metadata.QName("PKCS-1", "HashAlgorithm"),
                            530,
                            null,
                            new com.obvivia.metadata.FieldsRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm")),
                            0,
                            new com.obvivia.metadata.TagDecodersRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "HashAlgorithm")),
                            0,
                            null,
                            null
                        )
                    ),
                "hashAlgorithm",
                0,
                3,
                hashAlgorithm__default
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.SequenceInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] {
                                    -32767, 16
                                }, new com.obvivia.metadata.XTags(0, null, "MaskGenAlgorithm", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm"),
                            new com.obvivia.metadata.QName("PKCS-1", "MaskGenAlgorithm"),
                            530,
                            null,
                            new com.obvivia.metadata.FieldsRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm")),
                            0,
                            new com.obvivia.metadata.TagDecodersRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "MaskGenAlgorithm")),
                            0,
                            null,
                            null
                        )
                    ),
                "maskGenAlgorithm",
                1,
                3,
                maskGenAlgorithm__default
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.SequenceInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] {
                                    -32766, 16
                                }, new com.obvivia.metadata.XTags(0, null, "PSourceAlgorithm", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "PSourceAlgorithm"),
                            new com.obvivia.metadata.QName("PKCS-1", "PSourceAlgorithm"),
                            530,
                            null,
                            new com.obvivia.metadata.FieldsRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "PSourceAlgorithm")),
                            0,
                            new com.obvivia.metadata.TagDecodersRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "PSourceAlgorithm")),
                            0,
                            null,
                            null
                        )
                    ),
                "pSourceAlgorithm",
                2,
                3,
                pSourceAlgorithm__default
                )
            }
        ),
        0,
        new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[] {
            new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) -32768, 0)
                    , new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)
                    , new com.obvivia.metadata.TagDecoderElement((short) -32766, 2)
                }
            )
            , new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)
                    , new com.obvivia.metadata.TagDecoderElement((short) -32766, 2)
                }
            )
            , new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) -32766, 2)
                }
            )
            }
        ),
        0,
        null,
        null
    );

}
