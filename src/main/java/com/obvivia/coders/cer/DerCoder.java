package com.obvivia.coders.cer;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.ber.BerGeneralizedTime;
import com.obvivia.coders.ber.BerUTCTime;

/**
 * Distinguished Encoding Rules (DER) coder: the canonical choices of the CER coder (components
 * equal to their DEFAULT value omitted, SET components in tag order, SET OF elements in order of
 * their encodings, BOOLEAN TRUE as FF, named bits without trailing zeros) with the definite
 * lengths of BER, so every string is written in the primitive form (X.690 clause 10).
 */
public class DerCoder extends CerCoder {
    public DerCoder() {
        super();
    }

    public DerCoder(ASN1Project project) {
        super(project);
    }

    /**
     * Times are written in the same form as CER writes them, but read in any form BER allows.
     */
    protected Object getPrimitive(UTCTime value) {
        return BerUTCTime.c_primitive;
    }

    protected Object getPrimitive(GeneralizedTime value) {
        return BerGeneralizedTime.c_primitive;
    }

    protected boolean usingDefiniteLength() {
        return true;
    }

    public String toString() {
        return DER_CODER;
    }
}
