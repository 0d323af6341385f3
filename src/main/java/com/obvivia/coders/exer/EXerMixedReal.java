package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Handles the processing for mixed ASN1 REAL values with the eXer encoding rules
 */

final class EXerMixedReal extends EXerReal
{
    /**
     * Shared instance. Decoding is inherited from EXerReal; only encoding is refused.
     */
    static EXerPrimitive c_primitive = new EXerMixedReal();

    static EXerPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Mixed REAL values cannot be encoded; always throws an EncoderException
     */
    protected void encode(EXerCoder coder, AbstractData ci,
                          TypeInfo typeInfo, EXerWriter xcs)
        throws EncoderException
    {
        // Thrown before any tracing or writing, so nothing reaches the output.
        throw new EncoderException( ExceptionDescriptor._inval_mixed_real, null);
    }

    /**
     * Never reports a special value
     */
    protected int detectSpecialValue(AbstractReal realObj)
    {
        return 0;
    }
}
