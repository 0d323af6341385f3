/*
 * Supplies the text conversion of GeneralizedTime values, through ASN1TimeFormat, to the UTC time
 * coder it extends.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;

/**
 * GeneralizedTime: its text as an unconstrained VisibleString.
 */
final class PerGeneralizedTime extends PerUTCTime {

    static PerCoderPrimitive c_primitive = new PerGeneralizedTime();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * The casts here and in parse require a GeneralizedTime value.
     */
    String format(AbstractData data) throws Exception {
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime) data);
    }

    AbstractData parse(String text, AbstractData data) throws Exception {
        return ASN1TimeFormat.parseGeneralizedTime(text, (GeneralizedTime) data);
    }
}
