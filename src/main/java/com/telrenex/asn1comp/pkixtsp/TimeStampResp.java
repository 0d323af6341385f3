/*
 * Models a time-stamp response as a two-slot ASN.1 SEQUENCE, with a PKIStatusInfo in slot 0 and a
 * TimeStampToken in slot 1. The constructors, initComponents, createInstance, the accessors and
 * typeInfo all address components by these indices. Only the token slot has has and delete
 * methods, matching the 3 it is given in typeInfo.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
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

public class TimeStampResp
    extends Sequence
{
    public TimeStampResp()
    {
        mComponents = new AbstractData[2];
    }

    public TimeStampResp(
        PKIStatusInfo status,
        TimeStampToken timeStampToken)
    {
        mComponents = new AbstractData[2];
        setStatus(status);
        setTimeStampToken(timeStampToken);
    }

    /**
     * Status-only form; slot 1 stays null.
     */
    public TimeStampResp(
        PKIStatusInfo status)
    {
        mComponents = new AbstractData[2];
        setStatus(status);
    }

    /**
     * Overwrites both slots with fresh empty instances, discarding any values set through the
     * constructors.
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new PKIStatusInfo();
        mComponents[1] = new TimeStampToken();
    }

    /**
     * Index 0 yields a PKIStatusInfo and index 1 a TimeStampToken; any other index throws
     * InternalError. This mapping must stay in step with initComponents and typeInfo.
     */
    @Override
    public AbstractData createInstance(int nIndex)
    {
        AbstractData data;
        switch (nIndex)
        {
        case 0:
            data = new PKIStatusInfo();
            break;
        case 1:
            data = new TimeStampToken();
            break;
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }

        return data;
    }

    public PKIStatusInfo getStatus()
    {
        return (PKIStatusInfo)mComponents[0];
    }

    public void setStatus(
        PKIStatusInfo status)
    {
        mComponents[0] = status;
    }

    public TimeStampToken getTimeStampToken()
    {
        return (TimeStampToken)mComponents[1];
    }

    public void setTimeStampToken(
        TimeStampToken timeStampToken)
    {
        mComponents[1] = timeStampToken;
    }

    /**
     * Presence of the token is judged by the inherited componentIsPresent on slot 1; status has no
     * such check.
     */
    public boolean hasTimeStampToken()
    {
        return componentIsPresent(1);
    }

    public void deleteTimeStampToken()
    {
        setComponentAbsent(1);
    }

    /**
     * Both fields carry tag 16 in the decoders, so the tag alone cannot tell them apart; instead,
     * position 0 maps only to slot 0 and position 1 only to slot 1. Status has 2 as its fourth
     * argument and the token has 3, matching the token's has and delete methods.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(
            new short[] {
                16,
            },
            new XTags(
                0,
                null,
                "TimeStampResp",
                null)),
        new QName(
            "com.telrenex.asn1comp.pkixtsp",
            "TimeStampResp"),
        new QName(
            "PKIXTSP",
            "TimeStampResp"),
        18,
        null,
        new Fields(
            new SequenceFieldInfo [] {
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixcmp",
                            "PKIStatusInfo")),
                    "status",
                    0,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            "com.telrenex.asn1comp.pkixtsp",
                            "TimeStampToken")),
                    "timeStampToken",
                    1,
                    3,
                    null),
            }),
        0,
        new TagDecoders(
            new TagDecoder [] {
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) 16,
                            0),
                    }),
                new TagDecoder(
                    new TagDecoderElement [] {
                        new TagDecoderElement(
                            (short) 16,
                            1),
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
