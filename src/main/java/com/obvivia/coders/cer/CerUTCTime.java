/*
 * Decodes UTCTime text only through ASN1TimeFormat.parseCanonicalUTCTime, which fills the given
 * UTCTime; encoding is inherited unchanged from BerUTCTime.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.ber.BerUTCTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;

/**
 * CER UTCTime: only the canonical form YYMMDDhhmmssZ is accepted when decoding.
 */
public class CerUTCTime extends BerUTCTime {
    public static CerUTCTime c_primitive = new CerUTCTime();

    protected CerUTCTime() {
        super();
    }

    protected AbstractTime parseTime(String text, AbstractTime value) throws BadTimeFormatException {
        // The value passed in must be a UTCTime, or the cast fails.
        return ASN1TimeFormat.parseCanonicalUTCTime(text, (UTCTime) value);
    }
}
