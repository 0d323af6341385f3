/*
 * Reuses the INTEGER coding of XerINTEGER, replacing its format and parse hooks with BigInteger
 * conversions, so values beyond the range of long are written and read.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;

import java.math.BigInteger;

/**
 * INTEGER of any size: the decimal number.
 */
final class XerHugeInteger extends XerINTEGER
{
    static XerPrimitive c_primitive = new XerHugeInteger();

    String format(AbstractData data)
    {
        return ((HugeInteger) data).bigIntegerValue().toString();
    }

    /**
     * Malformed text throws NumberFormatException, which XerINTEGER turns into an invalid-number
     * error.
     */
    AbstractData parse(String text, AbstractData data)
    {
        ((HugeInteger) data).setValue(new BigInteger(text));
        return data;
    }
}
