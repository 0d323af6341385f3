package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
 * Handles the processing for ASN1 GeneralizedTime type with the eXer encoding rules: the time in its
 * ASN.1 string form as text.
 */
final class EXerGeneralizedTime extends EXerUTCTime {

    static EXerPrimitive c_primitive = new EXerGeneralizedTime();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    String format(AbstractData ci) throws BadTimeValueException {
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime) ci);
    }

    void parse(String text, AbstractData ci) throws BadTimeFormatException {
        ASN1TimeFormat.parseGeneralizedTime(text, (GeneralizedTime) ci);
    }
}
