/*
 * Gives the ContentInfo structure a distinct type name for time-stamp tokens, inheriting all of
 * its components and accessors.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.telrenex.asn1comp.cms.ContentType;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * The time-stamp token content, represented directly as a ContentInfo.
 */
public class TimeStampToken
    extends ContentInfo
{
    /**
     * The empty body relies on the implicit super() call for ContentInfo's own setup.
     */
    public TimeStampToken()
    {
    }

    public TimeStampToken(
        ContentType contentType,
        OpenType content)
    {
        super(contentType, content);
    }

    /**
     * Only the tag, names and the value 18 are given here. The field list and tag decoders are
     * references to ContentInfo's by qualified name, so a change to ContentInfo's layout carries
     * over without editing this class.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(
            new short[] {
                16,
            },
            new XTags(
                0,
                null,
                "TimeStampToken",
                null)),
        new QName(
            "com.telrenex.asn1comp.pkixtsp",
            "TimeStampToken"),
        new QName(
            "PKIXTSP",
            "TimeStampToken"),
        18,
        null,
        new FieldsRef(
            new QName(
                "com.telrenex.asn1comp.cms",
                "ContentInfo")),
        0,
        new TagDecodersRef(
            new QName(
                "com.telrenex.asn1comp.cms",
                "ContentInfo")),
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
