/*
 * Gives BerTime the UTCTime text conversions, and both directions go to ASN1TimeFormat;
 * c_primitive is a shared instance.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
 * BER UTCTime: YYMMDDhhmmss followed by Z or the difference from UTC.
 */
public class BerUTCTime extends BerTime {
    public static BerUTCTime c_primitive = new BerUTCTime();

    protected BerUTCTime() {
    }

    /**
     * The cast to UTCTime throws ClassCastException for any other AbstractTime subtype.
     */
    final String formatTime(AbstractTime value) throws BadTimeValueException {
        return ASN1TimeFormat.formatUTCTime((UTCTime) value);
    }

    /**
     * The given value is passed to the parser; a value that is not a UTCTime fails at the cast.
     */
    protected AbstractTime parseTime(String text, AbstractTime value) throws BadTimeFormatException {
        return ASN1TimeFormat.parseUTCTime(text, (UTCTime) value);
    }
}
