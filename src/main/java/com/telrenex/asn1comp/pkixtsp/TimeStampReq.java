/*
 * Models a time-stamp request as a six-slot ASN.1 SEQUENCE whose slots are, in order, version,
 * messageImprint, reqPolicy, nonce, certReq and extensions. The constructors, initComponents,
 * createInstance, the typed accessors and the static typeInfo all refer to the same slot indices,
 * so adding or moving a component means changing every one of them together. Slots 0 and 1 have no
 * presence methods, while slots 2 to 5 can be tested with has and cleared with delete. When
 * certReq is absent, it falls back to a static default of false. The nested Version type gives the
 * version number one named value, v1.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Components live in the inherited mComponents array, which each constructor sizes to 6 before any
 * setter runs, since the setters write into it by index.
 */
public class TimeStampReq
    extends Sequence
{
    /**
     * Integer type for slot 0; its named-number array, first number and typeInfo all describe the
     * single named value v1 = 1.
     */
    public static class Version
        extends INTEGER
    {
        protected static final long cFirstNumber = 1;
        protected static final boolean cLinearNumbers = false;
        /**
         * Shared constant for the one named value; it is the sole entry in cNamedNumbers and
         * matches the member "v1" = 1 in typeInfo.
         */
        public static final Version v1 = new Version(1);

        private static final Version cNamedNumbers[] = {
            v1,
        };

        public Version()
        {
            super();
        }

        public Version(short val)
        {
            super(val);
        }

        public Version(int val)
        {
            super(val);
        }

        public Version(long val)
        {
            super(val);
        }

        /**
         * Returns the static array itself, not a copy, so every caller shares the same
         * single-entry array.
         */
        public INTEGER[] getNamedNumbers()
        {
            return cNamedNumbers;
        }

        public boolean hasLinearNumbers()
        {
            return cLinearNumbers;
        }

        public long getFirstNumber()
        {
            return cFirstNumber;
        }

        /**
         * Metadata for Version: tag 2 with the "INTEGER" label, and a member list naming 1 as v1.
         * The qualified name TimeStampReq$Version is the one that field 0 of the sequence's
         * typeInfo refers to, so renaming the class without changing this string would put the two
         * out of step.
         */
        private static final IntegerInfo typeInfo = new IntegerInfo(
            new Tags(
                new short[] {
                    2,
                },
                new XTags(
                    0,
                    null,
                    "INTEGER",
                    null)),
            new QName(
                "com.telrenex.asn1comp.pkixtsp",
                "TimeStampReq$Version"),
            new QName(
                "builtin",
                "INTEGER"),
            18,
            null,
            null,
            new MemberList(
                new MemberListElement [] {
                    new MemberListElement(
                        "v1",
                        1),
                })
            );

        @Override
        public TypeInfo getTypeInfo()
        {
            return typeInfo;
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return typeInfo;
        }
    }

    /**
     * Default for certReq. getCertReq reads it when slot 4 is absent, setCertReqToDefault stores
     * it, and typeInfo passes it as the field default.
     */
    public static final BOOLEAN certReq__default = new BOOLEAN(
        false);

    /**
     * Creates an empty request; all six slots stay null until initComponents or a setter fills
     * them.
     */
    public TimeStampReq()
    {
        mComponents = new AbstractData[6];
    }

    /**
     * Stores each argument by reference in its slot, in slot order. A null argument leaves that
     * slot null, and nothing here checks that version and messageImprint are given.
     */
    public TimeStampReq(
        Version version,
        MessageImprint messageImprint,
        TSAPolicyId reqPolicy,
        HugeInteger nonce,
        BOOLEAN certReq,
        Extensions extensions)
    {
        mComponents = new AbstractData[6];
        setVersion(version);
        setMessageImprint(messageImprint);
        setReqPolicy(reqPolicy);
        setNonce(nonce);
        setCertReq(certReq);
        setExtensions(extensions);
    }

    /**
     * Wraps certReq in a new BOOLEAN and delegates, so passing false stores an explicit false in
     * slot 4 rather than leaving it empty.
     */
    public TimeStampReq(
        Version version,
        MessageImprint messageImprint,
        TSAPolicyId reqPolicy,
        HugeInteger nonce,
        boolean certReq,
        Extensions extensions)
    {
        this(version, messageImprint, reqPolicy, nonce, new BOOLEAN(certReq), extensions);
    }

    /**
     * Sets only version and messageImprint, the two fields without has or delete methods; slots 2
     * to 5 stay null.
     */
    public TimeStampReq(
        Version version,
        MessageImprint messageImprint)
    {
        mComponents = new AbstractData[6];
        setVersion(version);
        setMessageImprint(messageImprint);
    }

    /**
     * Replaces every slot with a fresh empty instance of its type, discarding whatever the setters
     * stored. The types must stay in step with createInstance and with the field types in
     * typeInfo.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new Version();
        mComponents[1] = new MessageImprint();
        mComponents[2] = new TSAPolicyId();
        mComponents[3] = new HugeInteger();
        mComponents[4] = new BOOLEAN();
        mComponents[5] = new Extensions();
    }

    /**
     * Builds a new empty component for slot nIndex, using the same index-to-type mapping as
     * initComponents; for example, nIndex 3 yields a HugeInteger for nonce. Any index outside 0 to
     * 5, negative ones included, throws InternalError.
     */
    @Override
    public AbstractData createInstance(int nIndex)
    {
        AbstractData data;
        switch (nIndex)
        {
        case 0:
            data = new Version();
            break;
        case 1:
            data = new MessageImprint();
            break;
        case 2:
            data = new TSAPolicyId();
            break;
        case 3:
            data = new HugeInteger();
            break;
        case 4:
            data = new BOOLEAN();
            break;
        case 5:
            data = new Extensions();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }

        return data;
    }

    /**
     * The cast assumes slot 0 holds a Version, which setVersion, initComponents and createInstance
     * all put there. On a default-constructed instance, this returns null.
     */
    public Version getVersion()
    {
        return (Version)mComponents[0];
    }

    public void setVersion(
        Version version)
    {
        mComponents[0] = version;
    }

    public MessageImprint getMessageImprint()
    {
        return (MessageImprint)mComponents[1];
    }

    public void setMessageImprint(
        MessageImprint messageImprint)
    {
        mComponents[1] = messageImprint;
    }

    public TSAPolicyId getReqPolicy()
    {
        return (TSAPolicyId)mComponents[2];
    }

    public void setReqPolicy(
        TSAPolicyId reqPolicy)
    {
        mComponents[2] = reqPolicy;
    }

    /**
     * Slots 2 to 5 each get a has and delete pair built on the inherited componentIsPresent and
     * setComponentAbsent, called with that slot's index.
     */
    public boolean hasReqPolicy()
    {
        return componentIsPresent(2);
    }

    public void deleteReqPolicy()
    {
        setComponentAbsent(2);
    }

    public HugeInteger getNonce()
    {
        return (HugeInteger)mComponents[3];
    }

    public void setNonce(
        HugeInteger nonce)
    {
        mComponents[3] = nonce;
    }

    public boolean hasNonce()
    {
        return componentIsPresent(3);
    }

    public void deleteNonce()
    {
        setComponentAbsent(3);
    }

    /**
     * Returns certReq__default when hasCertReq is false, so after deleteCertReq this gives false.
     * Otherwise it unwraps the stored BOOLEAN; for example, setCertReq(true) followed by
     * getCertReq() gives true.
     */
    public boolean getCertReq()
    {
        return hasCertReq()
            ? ((BOOLEAN)mComponents[4]).booleanValue()
            : certReq__default.booleanValue();
    }

    /**
     * Wraps the primitive in a new BOOLEAN and delegates, so each call stores a fresh object in
     * slot 4.
     */
    public void setCertReq(
        boolean certReq)
    {
        setCertReq(new BOOLEAN(certReq));
    }

    public void setCertReq(
        BOOLEAN certReq)
    {
        mComponents[4] = certReq;
    }

    /**
     * Stores the shared static certReq__default object itself in slot 4, so the slot and the
     * default become the same instance.
     */
    public void setCertReqToDefault()
    {
        setCertReq(certReq__default);
    }

    /**
     * The result is true whatever slot 4 holds; it does not compare the stored value with the
     * default.
     */
    public boolean hasDefaultCertReq()
    {
        return true;
    }
    public boolean hasCertReq()
    {
        return componentIsPresent(4);
    }

    public void deleteCertReq()
    {
        setComponentAbsent(4);
    }

    public Extensions getExtensions()
    {
        return (Extensions)mComponents[5];
    }

    public void setExtensions(
        Extensions extensions)
    {
        mComponents[5] = extensions;
    }

    public boolean hasExtensions()
    {
        return componentIsPresent(5);
    }

    public void deleteExtensions()
    {
        setComponentAbsent(5);
    }

    /**
     * Metadata for the sequence: tag 16, the qualified names, and six field entries whose third
     * argument is the slot index used throughout this class. The fourth argument is 2 for version
     * and messageImprint and 3 for the fields with has and delete methods, and only certReq
     * carries a default object. Extensions is described inline, with a size constraint of lower
     * bound 1 and a null upper bound. The tag decoders pair tags with slot indices for each
     * position: position 2 accepts slots 2 to 5 and each later position drops the lowest one, so
     * tag 1 seen at position 2 maps to slot 4, certReq.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(
            new short[] {
                16,
            },
            new XTags(
                0,
                null,
                "TimeStampReq",
                null)),
        new QName(
            "com.telrenex.asn1comp.pkixtsp",
            "TimeStampReq"),
        new QName(
            "PKIXTSP",
            "TimeStampReq"),
        18,
        null,
        new Fields(
            new SequenceFieldInfo [] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "TimeStampReq$Version")),
                    "version",
                    0,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "MessageImprint")),
                    "messageImprint",
                    1,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "TSAPolicyId")),
                    "reqPolicy",
                    2,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.obvivia.asn1",
                            "HugeInteger")),
                    "nonce",
                    3,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.obvivia.asn1",
                            "BOOLEAN")),
                    "certReq",
                    4,
                    3,
                    certReq__default),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new ContainerInfo(
                            new Tags(
                                new short[] {
                                    -32768,
                                },
                                new XTags(
                                    0,
                                    null,
                                    "Extensions",
                                    null)),
                            new QName(
                                "com.telrenex.asn1comp.pkix1explicit88",
                                "Extensions"),
                            new QName(
                                "PKIX1Explicit88",
                                "Extensions"),
                            18,
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(
                                            1),
                                        null,
                                        0))),
                            new Bounds(
                                new Long(
                                    1),
                                null),
                            new TypeInfoRef(
                                new QName(
                                    "com.telrenex.asn1comp.pkix1explicit88",
                                    "Extension")))),
                    "extensions",
                    5,
                    3,
                    null),
            }),
        0,
        new TagDecoders(
            new TagDecoder [] {
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) 2,
                            0),
                    }),
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) 16,
                            1),
                    }),
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) -32768,
                            5),
                        new TagDecoderElement(
                            (short) 1,
                            4),
                        new TagDecoderElement(
                            (short) 2,
                            3),
                        new TagDecoderElement(
                            (short) 6,
                            2),
                    }),
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) -32768,
                            5),
                        new TagDecoderElement(
                            (short) 1,
                            4),
                        new TagDecoderElement(
                            (short) 2,
                            3),
                    }),
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) -32768,
                            5),
                        new TagDecoderElement(
                            (short) 1,
                            4),
                    }),
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) -32768,
                            5),
                    }),
            }),
        0,
        null,
        null);

    @Override
    public TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /**
     * Returns the same shared metadata object as getTypeInfo, without needing an instance.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

    @Override
    public boolean isPDU()
    {
        return true;
    }
}
