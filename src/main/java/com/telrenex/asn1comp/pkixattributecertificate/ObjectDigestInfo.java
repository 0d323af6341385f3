/*
 * Models the ObjectDigestInfo SEQUENCE as four components kept in fixed slots 0 to 3 of the
 * inherited mComponents array: a digested-object type, an optional object type OID, a digest
 * algorithm and the digest bits. The static c_typeinfo metadata describes the field order and
 * tags. createInstance and initComponents give the base Sequence code an empty component for each
 * slot index. The getters and setters read and write the same slots with casts, so the slot
 * numbers in the metadata, createInstance, initComponents and the accessors must all agree. The
 * nested DigestedObjectType enumeration supplies the three allowed values for slot 0.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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
 * The ObjectDigestInfo structure holds the digest of an object (a public key, a public key certificate
 * or some other object type) together with the algorithm used in calculating the digest value.
 */
public class ObjectDigestInfo extends Sequence {
    /**
     * Each field entry gives a name, a slot index and a flag. otherObjectTypeID is the only field
     * flagged 3, and it is also the only component with has and delete methods. The TagDecoders
     * hold one decoder per position. Position 0 accepts tag 10 (ENUMERATED) for slot 0. Position 1
     * accepts tag 6 (OBJECT IDENTIFIER) for slot 1 or tag 16 (SEQUENCE) for slot 2, so an encoding
     * without the OID still maps its second element to the algorithm. The next position accepts
     * tag 16 for slot 2, and the last accepts tag 3 (BIT STRING) for slot 3.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "ObjectDigestInfo", null)),
            new QName("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo"), new QName(
                    "PKIXAttributeCertificate", "ObjectDigestInfo"), 18, null, new Fields(new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate",
                                    "ObjectDigestInfo$DigestedObjectType")), "digestedObjectType", 0, 2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "otherObjectTypeID", 1,
                            3, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "digestAlgorithm", 2,
                            2, null),
                    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "objectDigest", 3, 2, null)}),
            0, new TagDecoders(new TagDecoder[] {
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 10, 0)}),
                    new TagDecoder(
                            new TagDecoderElement[] {new TagDecoderElement((short) 6, 1),
                                    new TagDecoderElement((short) 16, 2)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 16, 2)}),
                    new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 3, 3)})}),
            0, null, null);

    /**
     * Allocates four slots that stay null until initComponents or the setters fill them.
     */
    public ObjectDigestInfo() {
        mComponents = new AbstractData[4];
    }

    /**
     * Fills all four slots through the setters, which store each reference as given with no
     * checks.
     */
    public ObjectDigestInfo(DigestedObjectType _digestedObjectType, ObjectIdentifier _otherObjectTypeID,
            AlgorithmIdentifier _digestAlgorithm, BitString _objectDigest) {
        mComponents = new AbstractData[4];
        setDigestedObjectType(_digestedObjectType);
        setOtherObjectTypeID(_otherObjectTypeID);
        setDigestAlgorithm(_digestAlgorithm);
        setObjectDigest(_objectDigest);
    }

    /**
     * Same as the four-argument form, but slot 1 (otherObjectTypeID) is left unset.
     */
    public ObjectDigestInfo(DigestedObjectType _digestedObjectType, AlgorithmIdentifier _digestAlgorithm,
            BitString _objectDigest) {
        mComponents = new AbstractData[4];
        setDigestedObjectType(_digestedObjectType);
        setDigestAlgorithm(_digestAlgorithm);
        setObjectDigest(_objectDigest);
    }

    @Override
    public void initComponents() {
        // Slot 0 receives the shared publicKey constant rather than a fresh object, while slots 1
        // to 3 get new empty instances.
        mComponents[0] = DigestedObjectType.publicKey;
        mComponents[1] = new ObjectIdentifier();
        mComponents[2] = new AlgorithmIdentifier();
        mComponents[3] = new BitString();
    }

    /**
     * Returns an empty object of the right type for slot n, mirroring initComponents; for example
     * n = 2 yields a new AlgorithmIdentifier, and any n outside 0 to 3 throws InternalError.
     */
    @Override
    public AbstractData createInstance(int n) {
        switch (n) {
            case 0:
                return DigestedObjectType.publicKey;

            case 1:
                return new ObjectIdentifier();

            case 2:
                return new AlgorithmIdentifier();

            case 3:
                return new BitString();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * The cast of slot 0 yields null after the default constructor until initComponents or
     * setDigestedObjectType runs.
     */
    public DigestedObjectType getDigestedObjectType() {
        return (DigestedObjectType) mComponents[0];
    }

    /**
     * Stores the reference without a null check, so passing null leaves slot 0 null.
     */
    public void setDigestedObjectType(DigestedObjectType _digestedObjectType) {
        mComponents[0] = _digestedObjectType;
    }

    public ObjectIdentifier getOtherObjectTypeID() {
        return (ObjectIdentifier) mComponents[1];
    }

    public void setOtherObjectTypeID(ObjectIdentifier _otherObjectTypeID) {
        mComponents[1] = _otherObjectTypeID;
    }

    /**
     * Presence of slot 1 is decided by the inherited componentIsPresent, not by a null check in
     * this class.
     */
    public boolean hasOtherObjectTypeID() {
        return componentIsPresent(1);
    }

    /**
     * Marks slot 1 absent through the base class rather than assigning null here.
     */
    public void deleteOtherObjectTypeID() {
        setComponentAbsent(1);
    }

    public AlgorithmIdentifier getDigestAlgorithm() {
        return (AlgorithmIdentifier) mComponents[2];
    }

    public void setDigestAlgorithm(AlgorithmIdentifier _digestAlgorithm) {
        mComponents[2] = _digestAlgorithm;
    }

    public BitString getObjectDigest() {
        return (BitString) mComponents[3];
    }

    public void setObjectDigest(BitString _objectDigest) {
        mComponents[3] = _objectDigest;
    }

    /**
     * getTypeInfo and getStaticTypeInfo return the same static metadata, so instance and class
     * lookups agree.
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The digestedObjectType indicates what object type the digest was made from.
     */
    public static final class DigestedObjectType extends Enumerated {
        /**
         * The first number of 0 and the false linear-numbers flag are reported through
         * getFirstNumber and hasLinearNumbers, while the values 0, 1 and 2 are listed explicitly
         * in cNamedNumbers.
         */
        protected static final long cFirstNumber = 0L;
        protected static final boolean cLinearNumbers = false;

        /**
         * Each named value is a single static instance created once here.
         */
        public static final DigestedObjectType publicKey = new DigestedObjectType(0L);
        public static final DigestedObjectType publicKeyCert = new DigestedObjectType(1L);
        public static final DigestedObjectType otherObjectTypes = new DigestedObjectType(2L);

        /**
         * The order matches the MemberList in c_typeinfo: index 0 is publicKey, 1 is publicKeyCert
         * and 2 is otherObjectTypes.
         */
        private static final DigestedObjectType[] cNamedNumbers = {publicKey, publicKeyCert, otherObjectTypes};

        private static final EnumeratedInfo c_typeinfo = new EnumeratedInfo(
                new Tags(new short[] {10}, new XTags(0, null, "ENUMERATED", null)),
                new QName("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo$DigestedObjectType"),
                new QName("builtin", "ENUMERATED"), 18, null,
                new MemberList(new MemberListElement[] {new MemberListElement("publicKey", 0L),
                        new MemberListElement("publicKeyCert", 1L),
                        new MemberListElement("otherObjectTypes", 2L)}),
                0, publicKey);

        /**
         * The private no-argument form builds value 0, the same number as publicKey.
         */
        private DigestedObjectType() {
            super(0L);
        }

        protected DigestedObjectType(long n) {
            super(n);
        }

        public Enumerated[] getNamedNumbers() {
            return cNamedNumbers;
        }

        public boolean hasLinearNumbers() {
            return cLinearNumbers;
        }

        public long getFirstNumber() {
            return cFirstNumber;
        }

        /**
         * Delegates to the inherited lookupValue on the publicKey instance, so valueOf(1) resolves
         * through that lookup against the named numbers; what it returns for an unlisted number
         * depends on that inherited method.
         */
        public static DigestedObjectType valueOf(long n) {
            return (DigestedObjectType) publicKey.lookupValue(n);
        }

        @Override
        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
    }
}
