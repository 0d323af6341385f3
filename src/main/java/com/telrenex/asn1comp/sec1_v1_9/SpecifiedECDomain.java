/*
 * Holds explicit elliptic-curve domain parameters as a seven-member ASN.1 SEQUENCE: version,
 * fieldID, curve, base, order, cofactor and hash, in slots 0 to 6 of mComponents. The static
 * c_typeinfo lists the members in that order, limits version to named values 1 to 3 and gives a
 * per-position tag decoder, while the getters, setters and constructors read and write the same
 * slots. The last two members can be marked absent. The nested FieldID sequence pairs a field-type
 * identifier with parameters whose type is tied to the SEC1_v1_9.fieldTypes table.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.Unions;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Version is an inline INTEGER type whose extensible constraint lists the single values 1, 2 and
 * 3, with bounds 1 to 3 and names ecdpVer1 to ecdpVer3; for example SpecifiedECDomainVersion(2)
 * matches ecdpVer2. Slot order is the contract for every accessor: a member moved in Fields
 * without changing its index in the getters, setters, initComponents and createInstance would be
 * read as the wrong type.
 */
public class SpecifiedECDomain extends Sequence {
    /**
     * Decoding goes by position with one tag decoder per slot: slot 0 expects tag 2, slots 1 and 2
     * tag 16, slot 3 tag 4 and slot 4 tag 2. At position 5 the decoder accepts tag 2 for cofactor
     * or tag 16 for hash, so a domain that omits cofactor but carries hash sends the tag 16 found
     * at position 5 to index 6. Only cofactor and hash carry the flag value 3 instead of 2, and
     * only they have has and delete methods.
     */
    private static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "SpecifiedECDomain", null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain"),
            new QName("SEC1-v1-9", "SpecifiedECDomain"),
            22,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new IntegerInfo(
                                new Tags(
                                    new short[] {2},
                                    new XTags(0, null, "SpecifiedECDomainVersion", null)
                                ),
                                new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomainVersion"),
                                new QName("SEC1-v1-9", "SpecifiedECDomainVersion"),
                                22,
                                new ExtensibleConstraint(
                                    new Unions(
                                        new Constraints[] {
                                            new SingleValueConstraint(new SpecifiedECDomainVersion(1)),
                                            new SingleValueConstraint(new SpecifiedECDomainVersion(2)),
                                            new SingleValueConstraint(new SpecifiedECDomainVersion(3)),
                                        }
                                    ),
                                    null
                                ),
                                new Bounds(new Long(1L), new Long(3L)),
                                new MemberList(
                                    new MemberListElement[] {
                                        new MemberListElement("ecdpVer1", 1L),
                                        new MemberListElement("ecdpVer2", 2L),
                                        new MemberListElement("ecdpVer3", 3L),
                                    }
                                )
                            )
                        ),
                        "version",
                        0,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain$FieldID")),
                        "fieldID",
                        1,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "Curve")),
                        "curve",
                        2,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPoint")),
                        "base",
                        3,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")),
                        "order",
                        4,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")),
                        "cofactor",
                        5,
                        3,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "HashAlgorithm")),
                        "hash",
                        6,
                        3,
                        null
                    ),
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 0)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 1)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 2)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)4, 3)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 4)}),
                    new TagDecoder(
                        new TagDecoderElement[] {new TagDecoderElement((short)2, 5), new TagDecoderElement((short)16, 6)}
                    ),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 6)}),
                }
            ),
            0,
            null,
            null
        );

    public SpecifiedECDomain() {
        // All seven slots start null, and each getter returns null until its slot is set.
        mComponents = new AbstractData[7];
    }

    public SpecifiedECDomain(
        SpecifiedECDomainVersion version,
        SpecifiedECDomain.FieldID fieldID,
        Curve curve,
        ECPoint base,
        HugeInteger order,
        HugeInteger cofactor,
        HashAlgorithm hash
    ) {
        // Fills every slot through its setter, the optional cofactor and hash included; passing
        // null for either leaves that slot null.
        mComponents = new AbstractData[7];
        setVersion(version);
        setFieldID(fieldID);
        setCurve(curve);
        setBase(base);
        setOrder(order);
        setCofactor(cofactor);
        setHash(hash);
    }

    public SpecifiedECDomain(
        SpecifiedECDomainVersion version,
        SpecifiedECDomain.FieldID fieldID,
        Curve curve,
        ECPoint base,
        HugeInteger order
    ) {
        // Sets the five leading members and leaves slots 5 and 6 (cofactor and hash) null.
        mComponents = new AbstractData[7];
        setVersion(version);
        setFieldID(fieldID);
        setCurve(curve);
        setBase(base);
        setOrder(order);
    }

    @Override
    public void initComponents() {
        // Puts a fresh empty value of each member's type in every slot, optional ones included,
        // replacing anything already stored.
        mComponents[0] = new SpecifiedECDomainVersion();
        mComponents[1] = new SpecifiedECDomain.FieldID();
        mComponents[2] = new Curve();
        mComponents[3] = new ECPoint();
        mComponents[4] = new HugeInteger();
        mComponents[5] = new HugeInteger();
        mComponents[6] = new HashAlgorithm();
    }

    @Override
    public AbstractData createInstance(int field) {
        // Maps a slot index to a new empty value of that member's type, in the same order as
        // initComponents; indices 4 and 5 both give a plain HugeInteger, and any index outside 0
        // to 6 throws InternalError.
        switch (field) {
            case 0:
                return new SpecifiedECDomainVersion();
            case 1:
                return new SpecifiedECDomain.FieldID();
            case 2:
                return new Curve();
            case 3:
                return new ECPoint();
            case 4:
                return new HugeInteger();
            case 5:
                return new HugeInteger();
            case 6:
                return new HashAlgorithm();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public SpecifiedECDomainVersion getVersion() {
        // Returns the stored object itself, or null if slot 0 has not been set.
        return (SpecifiedECDomainVersion)mComponents[0];
    }

    public void setVersion(SpecifiedECDomainVersion version) {
        mComponents[0] = version;
    }

    public SpecifiedECDomain.FieldID getFieldID() {
        return (SpecifiedECDomain.FieldID)mComponents[1];
    }

    public void setFieldID(SpecifiedECDomain.FieldID fieldID) {
        mComponents[1] = fieldID;
    }

    public Curve getCurve() {
        return (Curve)mComponents[2];
    }

    public void setCurve(Curve curve) {
        mComponents[2] = curve;
    }

    public ECPoint getBase() {
        return (ECPoint)mComponents[3];
    }

    public void setBase(ECPoint base) {
        mComponents[3] = base;
    }

    public HugeInteger getOrder() {
        return (HugeInteger)mComponents[4];
    }

    public void setOrder(HugeInteger order) {
        // Accepts any HugeInteger; nothing here relates it to the base point or the curve.
        mComponents[4] = order;
    }

    public HugeInteger getCofactor() {
        return (HugeInteger)mComponents[5];
    }

    public void setCofactor(HugeInteger cofactor) {
        mComponents[5] = cofactor;
    }

    public boolean hasCofactor() {
        // Presence is answered by the inherited componentIsPresent for slot 5, not by a null test
        // on getCofactor's result.
        return componentIsPresent(5);
    }

    public void deleteCofactor() {
        // Marks slot 5 absent through the inherited Sequence state; setCofactor supplies a value
        // again.
        setComponentAbsent(5);
    }

    public HashAlgorithm getHash() {
        return (HashAlgorithm)mComponents[6];
    }

    public void setHash(HashAlgorithm hash) {
        mComponents[6] = hash;
    }

    public boolean hasHash() {
        // Same presence test as hasCofactor, for slot 6.
        return componentIsPresent(6);
    }

    public void deleteHash() {
        // Marks slot 6 absent; setHash supplies a value again.
        setComponentAbsent(6);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        // Lets a SpecifiedECDomain stand as a top-level value on its own.
        return true;
    }

    /**
     * Two-member SEQUENCE: fieldType, an OBJECT IDENTIFIER, in slot 0 and parameters, an open
     * type, in slot 1. Both are constrained by the SEC1_v1_9.fieldTypes table, fieldType at index
     * 0 and parameters at index 1, and the component relation on parameters points back to field 0
     * of this type, so the parameters' type depends on the fieldType value. The tag decoder
     * expects tag 6 at position 0 and has a null entry at position 1, matching the open type's
     * null tag array.
     */
    public static class FieldID extends Sequence {
        /**
         * Registered under the qualified name SpecifiedECDomain$FieldID, which the outer type's
         * fieldID entry and the component relation both use; renaming one without the others would
         * break those lookups.
         */
        private static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE", null)),
                new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain$FieldID"),
                new QName("builtin", "SEQUENCE"),
                530,
                null,
                new Fields(
                    new SequenceFieldInfo[] {
                        new SequenceFieldInfo(
                            new TypeInfoRef(
                                new VectorInfo(
                                    new Tags(new short[] {6}, new XTags(0, null, "OBJECT_IDENTIFIER", null)),
                                    new QName("com.obvivia.asn1", "ObjectIdentifier"),
                                    new QName("builtin", "OBJECT IDENTIFIER"),
                                    18,
                                    new TableConstraint(SEC1_v1_9.fieldTypes, 0),
                                    null
                                )
                            ),
                            "fieldType",
                            0,
                            274,
                            null
                        ),
                        new SequenceFieldInfo(
                            new TypeInfoRef(
                                new OpenTypeInfo(
                                    new Tags((short[])null, new XTags(0, null, "OPEN_TYPE", null)),
                                    new QName("com.obvivia.asn1", "OpenType"),
                                    new QName("builtin", "OpenType"),
                                    18,
                                    new ComponentRelationConstraint(
                                        new TableConstraint(SEC1_v1_9.fieldTypes, 1),
                                        new ComponentRelations(
                                            new ComponentRelation[] {
                                                new ComponentRelation(
                                                    0,
                                                    new FieldInfoRef(
                                                        new QName(
                                                            "com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain$FieldID"
                                                        ),
                                                        0
                                                    ),
                                                    0
                                                ),
                                            }
                                        )
                                    ),
                                    new ComponentRelationConstraint(
                                        new TableConstraint(SEC1_v1_9.fieldTypes, 1),
                                        new ComponentRelations(
                                            new ComponentRelation[] {
                                                new ComponentRelation(
                                                    0,
                                                    new FieldInfoRef(
                                                        new QName(
                                                            "com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain$FieldID"
                                                        ),
                                                        0
                                                    ),
                                                    0
                                                ),
                                            }
                                        )
                                    )
                                )
                            ),
                            "parameters",
                            1,
                            2,
                            null
                        ),
                    }
                ),
                0,
                new TagDecoders(
                    new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)6, 0)}), null}
                ),
                0,
                null,
                null
            );

        public FieldID() {
            // Both slots start null; the getters return null until a setter or initComponents
            // fills them.
            mComponents = new AbstractData[2];
        }

        public FieldID(ObjectIdentifier fieldType, OpenType parameters) {
            mComponents = new AbstractData[2];
            setFieldType(fieldType);
            // Stores the caller's objects as given; nothing here checks that parameters fits the
            // type listed for fieldType in the table.
            setParameters(parameters);
        }

        @Override
        public void initComponents() {
            mComponents[0] = new ObjectIdentifier();
            // Replaces both slots with fresh empty values, discarding any stored fieldType and
            // parameters.
            mComponents[1] = new OpenType();
        }

        @Override
        public AbstractData createInstance(int field) {
            switch (field) {
                case 0:
                    return new ObjectIdentifier();
                case 1:
                    return new OpenType();
                default:
                    // Only indices 0 and 1 exist; any other index throws InternalError.
                    throw new InternalError("AbstractCollection.createInstance()");
            }
        }

        public ObjectIdentifier getFieldType() {
            return (ObjectIdentifier)mComponents[0];
        }

        public void setFieldType(ObjectIdentifier fieldType) {
            mComponents[0] = fieldType;
        }

        public OpenType getParameters() {
            return (OpenType)mComponents[1];
        }

        public void setParameters(OpenType parameters) {
            // This setter does not look at slot 0, so fieldType has to be set to match; only the
            // table constraint relates the two.
            mComponents[1] = parameters;
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }
}
