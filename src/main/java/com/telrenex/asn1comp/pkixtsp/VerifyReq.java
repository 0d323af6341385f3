/*
 * Models a request to verify a time-stamp token as a three-slot ASN.1 SEQUENCE holding a version,
 * the token under test (tst) and a RequestID. The constructors, initComponents, createInstance,
 * the accessors and typeInfo all use slot indices 0, 1 and 2, and only slot 2 has has and delete
 * methods. The nested Version mirrors the one in TimeStampReq, with v1 as its single named value.
 * It carries its own qualified name, so the two are separate types.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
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

public class VerifyReq
    extends Sequence
{
    /**
     * Separate from TimeStampReq.Version; the QName VerifyReq$Version in its typeInfo is the name
     * that field 0 of this sequence refers to.
     */
    public static class Version
        extends INTEGER
    {
        protected static final long cFirstNumber = 1;
        protected static final boolean cLinearNumbers = false;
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
         * Returns the static single-entry array itself, shared by every caller.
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
         * Tag 2 with the "INTEGER" label, and a member list naming 1 as v1, matching the v1
         * constant and cFirstNumber.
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
                "VerifyReq$Version"),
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
     * All three slots start null until initComponents or a setter fills them.
     */
    public VerifyReq()
    {
        mComponents = new AbstractData[3];
    }

    /**
     * Stores each argument by reference in slot order; a null argument leaves its slot null.
     */
    public VerifyReq(
        Version version,
        TimeStampToken tst,
        RequestID requestID)
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setTst(tst);
        setRequestID(requestID);
    }

    /**
     * Omits requestID, the one field with presence methods, so slot 2 stays null.
     */
    public VerifyReq(
        Version version,
        TimeStampToken tst)
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setTst(tst);
    }

    /**
     * Replaces every slot with a fresh empty instance, discarding earlier values. The types must
     * match createInstance and the field list in typeInfo.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new Version();
        mComponents[1] = new TimeStampToken();
        mComponents[2] = new RequestID();
    }

    /**
     * Uses the same index-to-type mapping as initComponents; for example, nIndex 2 yields a
     * RequestID. Any index outside 0 to 2 throws InternalError.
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
            data = new TimeStampToken();
            break;
        case 2:
            data = new RequestID();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }

        return data;
    }

    public Version getVersion()
    {
        return (Version)mComponents[0];
    }

    public void setVersion(
        Version version)
    {
        mComponents[0] = version;
    }

    /**
     * The cast holds while slot 1 is filled by setTst, initComponents or createInstance, each of
     * which puts a TimeStampToken there.
     */
    public TimeStampToken getTst()
    {
        return (TimeStampToken)mComponents[1];
    }

    public void setTst(
        TimeStampToken tst)
    {
        mComponents[1] = tst;
    }

    public RequestID getRequestID()
    {
        return (RequestID)mComponents[2];
    }

    public void setRequestID(
        RequestID requestID)
    {
        mComponents[2] = requestID;
    }

    /**
     * Presence is judged by the inherited componentIsPresent on slot 2, matching the 3 that
     * requestID is given in typeInfo.
     */
    public boolean hasRequestID()
    {
        return componentIsPresent(2);
    }

    public void deleteRequestID()
    {
        setComponentAbsent(2);
    }

    /**
     * The field entries give version and tst 2 as their fourth argument and requestID 3. The
     * decoders expect tag 2 at position 0 for slot 0, tag 16 at position 1 for slot 1, and tag 4
     * at position 2 for slot 2, so each position accepts a single tag mapped to a single slot.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(
            new short[] {
                16,
            },
            new XTags(
                0,
                null,
                "VerifyReq",
                null)),
        new QName(
            "com.telrenex.asn1comp.pkixtsp",
            "VerifyReq"),
        new QName(
            "PKIXTSP",
            "VerifyReq"),
        18,
        null,
        new Fields(
            new SequenceFieldInfo [] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "VerifyReq$Version")),
                    "version",
                    0,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "TimeStampToken")),
                    "tst",
                    1,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "RequestID")),
                    "requestID",
                    2,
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
                            (short) 4,
                            2),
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
     * Returns the same shared metadata as getTypeInfo, without needing an instance.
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
