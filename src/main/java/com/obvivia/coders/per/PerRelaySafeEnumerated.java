package com.obvivia.coders.per;

import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.RelaySafeEnumerated;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

final class PerRelaySafeEnumerated extends PerEnumerated {

    static PerCoderPrimitive c_primitive = new PerRelaySafeEnumerated();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Encodes an enumerator outside the root by its numeric value, but only when the relay ID is
     * one of the two PER coder names; any other source raises a relay error.
     */
    int mapUnknownEnumeratorToIndex(PerCoder coder, Enumerated val)
            throws EncoderException {

        String valCoder = ((RelaySafeEnumerated) val).getRelayID();

        if ("Packed Encoding Rules (PER - Aligned) Coder".equals(valCoder) ||
                "Packed Encoding Rules (PER - Unaligned) Coder".equals(valCoder)) {
            return (int) val.longValue();
        } else {
            throw new EncoderException(ExceptionDescriptor._relay_error, null,
                    "the extension was decoded by the " + valCoder +
                            " but is relayed by the " + coder.toString());
        }
    }

    Enumerated mapIndexToUnknownEnumerator(PerCoder coder, Enumerated val,
                                           int index) {
        return ((RelaySafeEnumerated) val).getUnknownEnumerator
                (index, coder.toString());
    }
}
