/*
 * Models RSASSA-PSS signature parameters as a four-slot sequence in the inherited mComponents
 * array: hash algorithm (0), mask generation algorithm (1), salt length (2) and trailer field (3).
 * Every slot has a static default. When the base class reports a slot absent, the object getters
 * return a clone of that default, while getSaltLength unwraps its INTEGER to a long. Salt length
 * can be set as a long or as an INTEGER; the long forms wrap the value in a new INTEGER. The slot
 * numbers used by the accessors, createInstance, initComponents and c_typeinfo must stay in step.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;

public class RSASSA_PSS_params extends com.obvivia.asn1.Sequence
{

    /**
     * Built from the same values as the OAEP parameter defaults but as separate objects. Like
     * those, these four must be declared before c_typeinfo, which reads them during Java's textual
     * static initialization.
     */
    public static final HashAlgorithm hashAlgorithm__default = new HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new com.telrenex.asn1comp.pkcs_1.SHA1Parameters()));
    /**
     * Its open-type parameters are a fresh HashAlgorithm built like hashAlgorithm__default, not
     * that field itself.
     */
    public static final MaskGenAlgorithm maskGenAlgorithm__default = new MaskGenAlgorithm(new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 1, 8}), new OpenType(new com.telrenex.asn1comp.pkcs_1.HashAlgorithm(new ObjectIdentifier(new byte[]{43, 14, 3, 2, 26}), new OpenType(new com.telrenex.asn1comp.pkcs_1.SHA1Parameters()))));
    /**
     * Salt length used when slot 2 is absent: getSaltLength then returns 20.
     */
    public static final INTEGER saltLength__default = new INTEGER(20);
    /**
     * Default trailer value 1, the value the metadata names trailerFieldBC.
     */
    public static final TrailerField trailerField__default = new TrailerField(1);

    /**
     * Allocates four slots and leaves them all null.
     */
    public RSASSA_PSS_params()
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[4];
    }

    /**
     * Stores all four arguments by reference through the setters, in slot order.
     */
    public RSASSA_PSS_params(com.telrenex.asn1comp.pkcs_1.HashAlgorithm hashAlgorithm, com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm maskGenAlgorithm, com.obvivia.asn1.INTEGER saltLength, com.telrenex.asn1comp.pkcs_1.TrailerField trailerField)
    {
	super();
	mComponents = new com.obvivia.asn1.AbstractData[4];
	setHashAlgorithm(hashAlgorithm);
	setMaskGenAlgorithm(maskGenAlgorithm);
	setSaltLength(saltLength);
	setTrailerField(trailerField);
    }

    /**
     * Wraps the long salt length in a new INTEGER and delegates; for example, 32 becomes new
     * INTEGER(32) in slot 2.
     */
    public RSASSA_PSS_params(com.telrenex.asn1comp.pkcs_1.HashAlgorithm hashAlgorithm, com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm maskGenAlgorithm, long saltLength, com.telrenex.asn1comp.pkcs_1.TrailerField trailerField)
    {
        this(hashAlgorithm, maskGenAlgorithm, new com.obvivia.asn1.INTEGER(saltLength), trailerField);
    }

    /**
     * Fills all four slots with fresh empty instances, discarding earlier values.
     */
    public void initComponents()
    {
	mComponents[0] = new com.telrenex.asn1comp.pkcs_1.HashAlgorithm();
	mComponents[1] = new com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm();
	mComponents[2] = new com.obvivia.asn1.INTEGER();
	mComponents[3] = new com.telrenex.asn1comp.pkcs_1.TrailerField();
    }

    /**
     * Index 2 yields a plain INTEGER and 3 a TrailerField; any index outside 0 to 3 throws
     * InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index)
    {
        switch (index) {
        case 0: { return new com.telrenex.asn1comp.pkcs_1.HashAlgorithm(); }
        case 1: { return new com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm(); }
        case 2: { return new com.obvivia.asn1.INTEGER(); }
        case 3: { return new com.telrenex.asn1comp.pkcs_1.TrailerField(); }
        default: { throw new InternalError("AbstractCollection.createInstance()"); }
        }
    }

    public com.telrenex.asn1comp.pkcs_1.HashAlgorithm getHashAlgorithm()
    {
        // Falls back to a clone of the shared default when slot 0 is not present, so the static
        // object itself is not returned.
        return hasHashAlgorithm() ? (com.telrenex.asn1comp.pkcs_1.HashAlgorithm)mComponents[0] : (com.telrenex.asn1comp.pkcs_1.HashAlgorithm)hashAlgorithm__default.clone();
    }

    public void setHashAlgorithm(com.telrenex.asn1comp.pkcs_1.HashAlgorithm value)
    {
        mComponents[0] = value;
    }

    public boolean hasDefaultHashAlgorithm()
    {
        return true;
    }

    public void setHashAlgorithmToDefault()
    {
        // Stores the shared static default itself, not a copy, in slot 0.
        setHashAlgorithm(hashAlgorithm__default);
    }

    public boolean hasHashAlgorithm()
    {
        return componentIsPresent(0);
    }

    public void deleteHashAlgorithm()
    {
        setComponentAbsent(0);
    }

    public com.telrenex.asn1comp.pkcs_1.MaskGenAlgorithm getMaskGenAlgorithm()
    {
        // Same fallback pattern for slot 1, cloning maskGenAlgorithm__default.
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
        // Shares maskGenAlgorithm__default with slot 1 rather than copying it.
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

    public long getSaltLength()
    {
        // Returns a primitive rather than an object. If slot 2 is present, its INTEGER is
        // unwrapped with longValue; otherwise saltLength__default gives 20. The present branch
        // casts the slot to INTEGER, so the slot must hold one.
        return hasSaltLength() ? ((INTEGER)mComponents[2]).longValue() : saltLength__default.longValue();
    }

    public void setSaltLength(long value)
    {
        // Each call allocates a new INTEGER; for example, setSaltLength(32) stores new
        // INTEGER(32).
        setSaltLength(new INTEGER(value));
    }

    public void setSaltLength(INTEGER value)
    {
        // Stores the INTEGER reference as given, with no copy.
        mComponents[2] = value;
    }

    public boolean hasDefaultSaltLength()
    {
        return true;
    }

    public void setSaltLengthToDefault()
    {
        // Stores the shared saltLength__default itself in slot 2, so a present slot 2 also yields
        // 20.
        setSaltLength(saltLength__default);
    }

    public boolean hasSaltLength()
    {
        // The base class's componentIsPresent(2) decides presence, and that answer chooses between
        // the two branches of getSaltLength.
        return componentIsPresent(2);
    }

    public void deleteSaltLength()
    {
        // Marks slot 2 absent through the base class. Once the slot is reported absent,
        // getSaltLength returns 20.
        setComponentAbsent(2);
    }

    public com.telrenex.asn1comp.pkcs_1.TrailerField getTrailerField()
    {
        // When slot 3 is absent, returns a clone of the default TrailerField, whose value is 1.
        return hasTrailerField() ? (com.telrenex.asn1comp.pkcs_1.TrailerField)mComponents[3] : (com.telrenex.asn1comp.pkcs_1.TrailerField)trailerField__default.clone();
    }

    public void setTrailerField(com.telrenex.asn1comp.pkcs_1.TrailerField value)
    {
        mComponents[3] = value;
    }

    public boolean hasDefaultTrailerField()
    {
        return true;
    }

    public void setTrailerFieldToDefault()
    {
        // Places the shared trailerField__default in slot 3 without copying.
        setTrailerField(trailerField__default);
    }

    public boolean hasTrailerField()
    {
        return componentIsPresent(3);
    }

    public void deleteTrailerField()
    {
        setComponentAbsent(3);
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns the same c_typeinfo as getTypeInfo, reachable without an instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Static metadata listing one SequenceFieldInfo per slot with its name, index and default
     * object. Fields 2 and 3 are IntegerInfo entries. Only the trailer field carries a MemberList,
     * whose single member trailerFieldBC equals 1, matching trailerField__default. The TagDecoders
     * hold one decoder per position k, listing the tags of fields k through 3, each paired with
     * its slot. The first decoder therefore has four entries and the last has one.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
    new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
            new short[] {
                16
            }, new com.obvivia.metadata.XTags(0, null, "RSASSA-PSS-params", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "RSASSA_PSS_params"),
        new com.obvivia.metadata.QName("PKCS-1", "RSASSA-PSS-params"),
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
                        new com.obvivia.metadata.IntegerInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] {
                                    -32766, 2
                                }, new com.obvivia.metadata.XTags(0, null, "INTEGER", null)),
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER"),
                            new com.obvivia.metadata.QName("builtin", "INTEGER"),
                            18,
                            null,
                            null,
                            null
                        )
                    ),
                "saltLength",
                2,
                3,
                saltLength__default
                ),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.IntegerInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] {
                                    -32765, 2
                                }, new com.obvivia.metadata.XTags(0, null, "TrailerField", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_1", "TrailerField"),
                            new com.obvivia.metadata.QName("PKCS-1", "TrailerField"),
                            18,
                            null,
                            null,
                            new com.obvivia.metadata.MemberList(
                                new com.obvivia.metadata.MemberListElement[] {
                                    new com.obvivia.metadata.MemberListElement(
                                        "trailerFieldBC",
                                        1L
                                    )
                                }
                            )
                        )
                    ),
                "trailerField",
                3,
                3,
                trailerField__default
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
                    , new com.obvivia.metadata.TagDecoderElement((short) -32765, 3)
                }
            )
            , new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)
                    , new com.obvivia.metadata.TagDecoderElement((short) -32766, 2)
                    , new com.obvivia.metadata.TagDecoderElement((short) -32765, 3)
                }
            )
            , new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) -32766, 2)
                    , new com.obvivia.metadata.TagDecoderElement((short) -32765, 3)
                }
            )
            , new com.obvivia.metadata.TagDecoder(
                new com.obvivia.metadata.TagDecoderElement[] {
                    new com.obvivia.metadata.TagDecoderElement((short) -32765, 3)
                }
            )
            }
        ),
        0,
        null,
        null
    );

}
