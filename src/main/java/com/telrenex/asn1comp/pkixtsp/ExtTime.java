/*
 * Wraps GeneralizedTime under its own name with tag 24 and marks it as a PDU. Every constructor
 * passes its arguments unchanged to the parent, which does all building, parsing and checking.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class ExtTime extends GeneralizedTime {

    private static final TypeInfo c_typeinfo = new TypeInfo(
            new Tags(new short[] { 24 },
                new XTags(0, null, "ExtTime", null)),
            new QName("com.telrenex.asn1comp.pkixtsp", "ExtTime"),
            new QName("PKIXTSP", "ExtTime"), 18, null);

    public ExtTime() {
    }

    public ExtTime(int aYear, int aMonth, int aDay, int aHour, int aMinute,
            int aSecond, int aMilliSecond, int aTimeFactor, boolean aUTCTime) {
        super(aYear, aMonth, aDay, aHour, aMinute, aSecond, aMilliSecond,
                aTimeFactor, aUTCTime);
    }

    public ExtTime(int[] aComponents, boolean aUTCTime) {
        super(aComponents, aUTCTime);
    }

    /**
     * Parsing is left to GeneralizedTime, which throws BadTimeFormatException on a string it
     * rejects.
     */
    public ExtTime(String aTime) throws BadTimeFormatException {
        super(aTime);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true, declaring ExtTime a PDU type.
     */
    public boolean isPDU() {
        return true;
    }

}
