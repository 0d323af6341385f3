package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractReal;

/**
 * Handles the processing for ASN1 REAL values held in decimal form with the eXer encoding rules.
 */
final class EXerDecimalReal extends EXerReal {

    static EXerPrimitive c_primitive = new EXerDecimalReal();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Infinities and NaN are those of the double value; zero is told by the decimal form, whose
     * sign makes it negative (a tiny value whose double is 0 is not zero).
     */
    protected int detectSpecialValue(AbstractReal realObj) {
        int special = EXerBinaryReal.special(realObj.doubleValue());
        if (special == cZERO || special == cNEGATIVE_ZERO) {
            String text = realObj.decimalValue();
            if (!text.matches("[+-]?0*\\.?0*([eE].*)?"))
                return cNOT_SPECIAL;
            return text.startsWith("-") ? cNEGATIVE_ZERO : cZERO;
        }
        return special;
    }
}
