/*
 * Models a CMS AuthenticatedData SEQUENCE as nine component slots in the inherited mComponents
 * array, indexed 0 to 8 in field order. Constructors allocate the array and fill it through typed
 * setters, each getter casts its own slot back, and initComponents and createInstance build empty
 * components by the same index for the base Sequence class. Slots 1, 4, 6 and 8 also have has and
 * delete methods backed by the base class's presence tracking. The static c_typeinfo repeats the
 * same indexes in its field list and tag decoder table, so moving or retyping a slot means
 * changing the setters, both factories, the getters' casts and the metadata together.
 */
package com.telrenex.asn1comp.cms;

//
// ASN.1 SEQUENCE
//
public class AuthenticatedData extends com.obvivia.asn1.Sequence {

    //
    //  Constructors
    //
    public AuthenticatedData()
    {
        // Every constructor allocates exactly nine slots, one per field entry in c_typeinfo; all
        // start as null, and any index of 9 or more used against this array would throw
        // ArrayIndexOutOfBoundsException.
        mComponents = new com.obvivia.asn1.AbstractData[9];
    }

    /**
     * Takes all nine components, including the four for slots 1, 4, 6 and 8 that have has and
     * delete methods; each argument goes straight into its slot with no null check, so passing
     * null for unauthAttrs, for example, leaves slot 8 null.
     */
    public AuthenticatedData(com.telrenex.asn1comp.cms.CMSVersion version,
    com.telrenex.asn1comp.cms.OriginatorInfo originatorInfo,
    com.telrenex.asn1comp.cms.RecipientInfos recipientInfos,
    com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm macAlgorithm,
    com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier digestAlgorithm,
    com.telrenex.asn1comp.cms.EncapsulatedContentInfo encapContentInfo,
    com.telrenex.asn1comp.cms.AuthAttributes authAttrs,
    com.telrenex.asn1comp.cms.MessageAuthenticationCode mac,
    com.telrenex.asn1comp.cms.UnauthAttributes unauthAttrs)
    {
        // The array must exist before the first setter runs, because every setter writes into it
        // by index; each constructor does its own allocation instead of calling this().
        mComponents = new com.obvivia.asn1.AbstractData[9];
        // The order of these calls carries no meaning: each setter writes only its own slot, so
        // reordering them gives the same nine slot values.
        setVersion(version);
        setOriginatorInfo(originatorInfo);
        setRecipientInfos(recipientInfos);
        setMacAlgorithm(macAlgorithm);
        setDigestAlgorithm(digestAlgorithm);
        setEncapContentInfo(encapContentInfo);
        setAuthAttrs(authAttrs);
        setMac(mac);
        setUnauthAttrs(unauthAttrs);
    }

    /**
     * Takes only the five components for slots 0, 2, 3, 5 and 7, the ones without has or delete
     * methods; slots 1, 4, 6 and 8 stay null from the fresh array until their setters are called.
     */
    public AuthenticatedData(com.telrenex.asn1comp.cms.CMSVersion version,
    com.telrenex.asn1comp.cms.RecipientInfos recipientInfos,
    com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm macAlgorithm,
    com.telrenex.asn1comp.cms.EncapsulatedContentInfo encapContentInfo,
    com.telrenex.asn1comp.cms.MessageAuthenticationCode mac)
    {
        mComponents = new com.obvivia.asn1.AbstractData[9];
        setVersion(version);
        setRecipientInfos(recipientInfos);
        setMacAlgorithm(macAlgorithm);
        setEncapContentInfo(encapContentInfo);
        // After this last call exactly slots 0, 2, 3, 5 and 7 hold the caller's objects, by
        // reference.
        setMac(mac);
    }

    //
    //  Methods from com.obvivia.asn1.Sequence
    //
    public void initComponents() {
        // Overwrites every slot with a new empty object, discarding whatever a constructor or
        // setter stored earlier; each type must match the cast in that slot's getter, e.g. slot 6
        // must receive an AuthAttributes because getAuthAttrs casts mComponents[6] to that type,
        // or the getter throws ClassCastException.
        mComponents[0] = new com.telrenex.asn1comp.cms.CMSVersion();
        mComponents[1] = new com.telrenex.asn1comp.cms.OriginatorInfo();
        mComponents[2] = new com.telrenex.asn1comp.cms.RecipientInfos();
        mComponents[3] = new com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm();
        mComponents[4] = new com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier();
        mComponents[5] = new com.telrenex.asn1comp.cms.EncapsulatedContentInfo();
        // This AuthAttributes comes from its no-argument constructor, which adds no elements, so
        // until attributes are added it sits below the minimum size of 1 recorded in its metadata.
        mComponents[6] = new com.telrenex.asn1comp.cms.AuthAttributes();
        mComponents[7] = new com.telrenex.asn1comp.cms.MessageAuthenticationCode();
        // Slots 1, 4, 6 and 8 are filled here as well, so after this call their getters return
        // empty objects rather than null.
        mComponents[8] = new com.telrenex.asn1comp.cms.UnauthAttributes();
    }

    /**
     * Builds one empty component for a single index without touching mComponents, using the same
     * index-to-type mapping as initComponents; e.g. createInstance(3) returns a new
     * MessageAuthenticationCodeAlgorithm, the type getMacAlgorithm casts slot 3 to.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentID) {
        com.obvivia.asn1.AbstractData comp = null;
        // The switch has one case per slot; adding a field needs a new case here, a new line in
        // initComponents, a larger array in all three constructors, a new getter and setter, and
        // new entries in the metadata's field list and decoder table.
        switch(componentID) {
            case 0:
                comp = new com.telrenex.asn1comp.cms.CMSVersion();
                break;
            case 1:
                comp = new com.telrenex.asn1comp.cms.OriginatorInfo();
                break;
            case 2:
                comp = new com.telrenex.asn1comp.cms.RecipientInfos();
                break;
            case 3:
                comp = new com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm();
                break;
            case 4:
                comp = new com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier();
                break;
            case 5:
                comp = new com.telrenex.asn1comp.cms.EncapsulatedContentInfo();
                break;
            case 6:
                comp = new com.telrenex.asn1comp.cms.AuthAttributes();
                break;
            case 7:
                comp = new com.telrenex.asn1comp.cms.MessageAuthenticationCode();
                break;
            case 8:
                comp = new com.telrenex.asn1comp.cms.UnauthAttributes();
                break;
            default:
                // Any index outside 0 to 8, such as 9 or -1, ends here; InternalError is an Error,
                // so callers that catch only Exception will not stop it.
                throw new java.lang.InternalError("AbstractCollection.createInstance()");
        } //end switch
        return comp;
    }

    public com.telrenex.asn1comp.cms.CMSVersion getVersion()
    {
        // Returns whatever slot 0 holds, which is null after the no-argument constructor until
        // setVersion or initComponents runs.
        return (com.telrenex.asn1comp.cms.CMSVersion) mComponents[0];
    }

    public void setVersion(com.telrenex.asn1comp.cms.CMSVersion value)
    {
        // Stores the reference itself rather than a copy, so later changes made through value show
        // up in this sequence; like every setter here it accepts null.
        mComponents[0] = value;
    }

    public com.telrenex.asn1comp.cms.OriginatorInfo getOriginatorInfo()
    {
        // Casts without consulting presence; the result can be null, and after
        // deleteOriginatorInfo it is whatever the base class left in slot 1.
        return (com.telrenex.asn1comp.cms.OriginatorInfo) mComponents[1];
    }

    public void setOriginatorInfo(com.telrenex.asn1comp.cms.OriginatorInfo value)
    {
        // This assignment calls no presence method in this class; whether slot 1 then counts as
        // present is decided by componentIsPresent in the base class.
        mComponents[1] = value;
    }

    public boolean hasOriginatorInfo()
    {
        // Presence comes from the base class's componentIsPresent for index 1, not from a null
        // test in this class.
        return componentIsPresent(1);
    }

    public void deleteOriginatorInfo()
    {
        // Marking the slot absent is left to the base class, so code that reads getOriginatorInfo
        // afterwards should consult hasOriginatorInfo rather than rely on the getter returning
        // null.
        setComponentAbsent(1);
    }

    public com.telrenex.asn1comp.cms.RecipientInfos getRecipientInfos()
    {
        // Slot 2 has no has or delete pair; its field entry in c_typeinfo carries 2 as the fourth
        // argument, where the entries for slots 1, 4, 6 and 8 carry 3.
        return (com.telrenex.asn1comp.cms.RecipientInfos) mComponents[2];
    }

    public void setRecipientInfos(com.telrenex.asn1comp.cms.RecipientInfos value)
    {
        mComponents[2] = value;
    }

    public com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm getMacAlgorithm()
    {
        // In the decoder table, decoder 3 maps tag 16 to slot 3, the same tag value that decoders
        // 4 and 5 map to slot 5.
        return (com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm) mComponents[3];
    }

    public void setMacAlgorithm(com.telrenex.asn1comp.cms.MessageAuthenticationCodeAlgorithm value)
    {
        // Only slot 3 changes; nothing in this class ties the algorithm stored here to the mac
        // value in slot 7.
        mComponents[3] = value;
    }

    public com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier getDigestAlgorithm()
    {
        // In c_typeinfo slot 4 is described by an inline SequenceInfo that borrows
        // DigestAlgorithmIdentifier's fields and tag decoders by reference but carries its own
        // tag, -32767, the same value the decoder table writes as (short) 0xffff8001.
        return (com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier) mComponents[4];
    }

    public void setDigestAlgorithm(com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier value)
    {
        // Setting and deleting take different paths: this writes slot 4 directly, while
        // deleteDigestAlgorithm goes through the base class's setComponentAbsent(4).
        mComponents[4] = value;
    }

    public boolean hasDigestAlgorithm()
    {
        return componentIsPresent(4);
    }

    public void deleteDigestAlgorithm()
    {
        setComponentAbsent(4);
    }

    public com.telrenex.asn1comp.cms.EncapsulatedContentInfo getEncapContentInfo()
    {
        // Slot 5's tag 16 appears in two decoders: decoder 4, next to slot 4's own tag, and
        // decoder 5, where it is the only entry.
        return (com.telrenex.asn1comp.cms.EncapsulatedContentInfo) mComponents[5];
    }

    public void setEncapContentInfo(com.telrenex.asn1comp.cms.EncapsulatedContentInfo value)
    {
        mComponents[5] = value;
    }

    public com.telrenex.asn1comp.cms.AuthAttributes getAuthAttrs()
    {
        // Slot 6's metadata is an inline copy of AuthAttributes' own ContainerInfo that swaps tag
        // 17 for -32766 while keeping the same element type, Attribute_1, and the same minimum
        // size of 1.
        return (com.telrenex.asn1comp.cms.AuthAttributes) mComponents[6];
    }

    public void setAuthAttrs(com.telrenex.asn1comp.cms.AuthAttributes value)
    {
        // Stores the set itself, so elements added to it later with AuthAttributes.add also appear
        // in this sequence.
        mComponents[6] = value;
    }

    public boolean hasAuthAttrs()
    {
        return componentIsPresent(6);
    }

    public void deleteAuthAttrs()
    {
        // The index 6 must stay in step with the slot that getAuthAttrs and setAuthAttrs use; a
        // different number would mark another field absent.
        setComponentAbsent(6);
    }

    public com.telrenex.asn1comp.cms.MessageAuthenticationCode getMac()
    {
        // Tag 4 maps to slot 7 in both decoder 6 and decoder 7.
        return (com.telrenex.asn1comp.cms.MessageAuthenticationCode) mComponents[7];
    }

    public void setMac(com.telrenex.asn1comp.cms.MessageAuthenticationCode value)
    {
        mComponents[7] = value;
    }

    public com.telrenex.asn1comp.cms.UnauthAttributes getUnauthAttrs()
    {
        // Slot 8 is described like slot 6, by an inline ContainerInfo of Attribute_1 with minimum
        // size 1, but with its own tag, -32765.
        return (com.telrenex.asn1comp.cms.UnauthAttributes) mComponents[8];
    }

    public void setUnauthAttrs(com.telrenex.asn1comp.cms.UnauthAttributes value)
    {
        // Holds the attribute set by reference, like setAuthAttrs; the two slots take different
        // Java types, AuthAttributes and UnauthAttributes, although their inline metadata names
        // the same element type.
        mComponents[8] = value;
    }

    public boolean hasUnauthAttrs()
    {
        return componentIsPresent(8);
    }

    public void deleteUnauthAttrs()
    {
        // Decoder 8, the last in the table, lists only slot 8's own tag, (short) 0xffff8003 or
        // -32765, since no component follows it.
        setComponentAbsent(8);
    }

    //
    //  Metadata
    //
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(
                    new short[] {
                            16
                    },
                    new com.obvivia.metadata.XTags(
                            0,
                            null,
                            "AuthenticatedData",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "AuthenticatedData"),
            new com.obvivia.metadata.QName("CMS", "AuthenticatedData"),
            18,
            null,
            new com.obvivia.metadata.Fields(
                    new com.obvivia.metadata.SequenceFieldInfo[] {
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CMSVersion")
                                    ),
                                    "version",
                                    0,
                                    2,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.SequenceInfo(
                                                    new com.obvivia.metadata.Tags(
                                                            new short[] {
                                                                    -32768
                                                            },
                                                            new com.obvivia.metadata.XTags(
                                                                    0,
                                                                    null,
                                                                    "OriginatorInfo",
                                                                    null
                                                            )
                                                    ),
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorInfo"),
                                                    new com.obvivia.metadata.QName("CMS", "OriginatorInfo"),
                                                    18,
                                                    null,
                                                    new com.obvivia.metadata.FieldsRef(
                                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorInfo")
                                                    ),
                                                    0,
                                                    new com.obvivia.metadata.TagDecodersRef(
                                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorInfo")
                                                    ),
                                                    0,
                                                    null,
                                                    null
                                            )
                                    ),
                                    "originatorInfo",
                                    1,
                                    3,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RecipientInfos")
                                    ),
                                    "recipientInfos",
                                    2,
                                    2,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "MessageAuthenticationCodeAlgorithm")
                                    ),
                                    "macAlgorithm",
                                    3,
                                    2,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.SequenceInfo(
                                                    new com.obvivia.metadata.Tags(
                                                            new short[] {
                                                                    -32767
                                                            },
                                                            new com.obvivia.metadata.XTags(
                                                                    0,
                                                                    null,
                                                                    "DigestAlgorithmIdentifier",
                                                                    null
                                                            )
                                                    ),
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier"),
                                                    new com.obvivia.metadata.QName("CMS", "DigestAlgorithmIdentifier"),
                                                    18,
                                                    null,
                                                    new com.obvivia.metadata.FieldsRef(
                                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")
                                                    ),
                                                    0,
                                                    new com.obvivia.metadata.TagDecodersRef(
                                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")
                                                    ),
                                                    0,
                                                    null,
                                                    null
                                            )
                                    ),
                                    "digestAlgorithm",
                                    4,
                                    3,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EncapsulatedContentInfo")
                                    ),
                                    "encapContentInfo",
                                    5,
                                    2,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.ContainerInfo(
                                                    new com.obvivia.metadata.Tags(
                                                            new short[] {
                                                                    -32766
                                                            },
                                                            new com.obvivia.metadata.XTags(
                                                                    0,
                                                                    null,
                                                                    "AuthAttributes",
                                                                    null
                                                            )
                                                    ),
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "AuthAttributes"),
                                                    new com.obvivia.metadata.QName("CMS", "AuthAttributes"),
                                                    18,
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            null,
                                                                            0
                                                                    )
                                                            )
                                                    ),
                                                    new com.obvivia.metadata.Bounds(
                                                            new java.lang.Long(1),
                                                            null
                                                    ),
                                                    new com.obvivia.metadata.TypeInfoRef(
                                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")
                                                    )
                                            )
                                    ),
                                    "authAttrs",
                                    6,
                                    3,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "MessageAuthenticationCode")
                                    ),
                                    "mac",
                                    7,
                                    2,
                                    null
                            ),
                            new com.obvivia.metadata.SequenceFieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.ContainerInfo(
                                                    new com.obvivia.metadata.Tags(
                                                            new short[] {
                                                                    -32765
                                                            },
                                                            new com.obvivia.metadata.XTags(
                                                                    0,
                                                                    null,
                                                                    "UnauthAttributes",
                                                                    null
                                                            )
                                                    ),
                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "UnauthAttributes"),
                                                    new com.obvivia.metadata.QName("CMS", "UnauthAttributes"),
                                                    18,
                                                    new com.obvivia.metadata.SizeConstraint(
                                                            new com.obvivia.metadata.ValueRangeConstraint(
                                                                    new com.obvivia.metadata.AbstractBounds(
                                                                            new com.obvivia.asn1.INTEGER(1),
                                                                            null,
                                                                            0
                                                                    )
                                                            )
                                                    ),
                                                    new com.obvivia.metadata.Bounds(
                                                            new java.lang.Long(1),
                                                            null
                                                    ),
                                                    new com.obvivia.metadata.TypeInfoRef(
                                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")
                                                    )
                                            )
                                    ),
                                    "unauthAttrs",
                                    8,
                                    3,
                                    null
                            )
                    }
            ),
            (int) 0,
            new com.obvivia.metadata.TagDecoders(
                    new com.obvivia.metadata.TagDecoder[] {
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 2,
                                                    0
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 0xffff8000,
                                                    1
                                            ),
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 17,
                                                    2
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 17,
                                                    2
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 16,
                                                    3
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 0xffff8001,
                                                    4
                                            ),
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 16,
                                                    5
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 16,
                                                    5
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 0xffff8002,
                                                    6
                                            ),
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 4,
                                                    7
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 4,
                                                    7
                                            )
                                    }
                            ),
                            new com.obvivia.metadata.TagDecoder(
                                    new com.obvivia.metadata.TagDecoderElement[] {
                                            new com.obvivia.metadata.TagDecoderElement(
                                                    (short) 0xffff8003,
                                                    8
                                            )
                                    }
                            )
                    }
            ),
            (int) 0,
            null,
            null
    );
    /**
     * Returns the single static SequenceInfo. Its nine field entries carry indexes 0 to 8 matching
     * mComponents, with 3 as the fourth argument for slots 1, 4, 6 and 8 and 2 for the rest. The
     * nine tag decoders pair tag values with slot indexes: decoder i lists slot i's tag, and for
     * slots 1, 4 and 6 it also lists the next slot's tag, e.g. decoder 1 maps -32768, written
     * (short) 0xffff8000, to slot 1 and 17 to slot 2.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Gives the same object as getTypeInfo without needing an instance; c_typeinfo is built once,
     * when the class initializes.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Of the types in this document, only AuthenticatedData and CMS_Data override isPDU to return
     * true; the others leave it to their base class.
     */
    public boolean isPDU() {
        return true;
    }
}
