package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractReal;

/**
 * Handles the processing for ASN1 REAL values held as double with the eXer encoding rules.
 */
final class EXerBinaryReal extends EXerReal {

    static EXerPrimitive c_primitive = new EXerBinaryReal();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected int detectSpecialValue(AbstractReal realObj) {
        return special(realObj.doubleValue());
    }

    /**
     * The special value a double stands for, or cNOT_SPECIAL.
     */
    static int special(double d) {
        if (Double.isNaN(d))
            return cNAN;
        if (d == Double.POSITIVE_INFINITY)
            return cPLUS_INF;
        if (d == Double.NEGATIVE_INFINITY)
            return cMINUS_INF;
        if (d == 0)
            return (1 / d < 0) ? cNEGATIVE_ZERO : cZERO;
        return cNOT_SPECIAL;
    }
}
