/*
 * CER GeneralizedTime keeps the BER coder and overrides only parseTime, which uses
 * ASN1TimeFormat's canonical parser.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.coders.ber.BerGeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;

/**
 * CER GeneralizedTime: only the canonical form YYYYMMDDhhmmss[.f]Z is accepted when decoding.
 */
public class CerGeneralizedTime extends BerGeneralizedTime {
    public static CerGeneralizedTime c_primitive = new CerGeneralizedTime();

    protected CerGeneralizedTime() {
        super();
    }

    /**
     * The cast throws ClassCastException for any AbstractTime that is not a GeneralizedTime.
     */
    protected AbstractTime parseTime(String text, AbstractTime value) throws BadTimeFormatException {
        return ASN1TimeFormat.parseCanonicalGeneralizedTime(text, (GeneralizedTime) value);
    }
}
