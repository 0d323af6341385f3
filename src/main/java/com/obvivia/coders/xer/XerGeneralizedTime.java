/*
 * Supplies the GeneralizedTime text conversion for the time coding inherited from XerUTCTime by
 * overriding its format and parse hooks. parse uses the canonical parser when the canonical flag
 * is set.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;

/**
 * GeneralizedTime: the time string (e.g. 19991231235959.5Z).
 */
final class XerGeneralizedTime extends XerUTCTime
{
    static XerPrimitive c_primitive = new XerGeneralizedTime();

    String format(AbstractData data) throws Exception
    {
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime) data);
    }

    /**
     * Both parsers receive the target value, and their result is returned, so callers must use it
     * rather than data.
     */
    AbstractData parse(boolean canonical, String text, AbstractData data) throws BadTimeFormatException
    {
        return canonical ? ASN1TimeFormat.parseCanonicalGeneralizedTime(text, (GeneralizedTime) data)
                         : ASN1TimeFormat.parseGeneralizedTime(text, (GeneralizedTime) data);
    }
}
