/*
 * Extends BER ENUMERATED so that an enumerator number outside the type survives a decode and a
 * re-encode. Decoding falls back to an unknown enumerator marked with the coder's string form.
 * Encoding passes known values to the superclass and writes an unknown number itself as a minimal
 * two's complement integer, but only when the coder's string form matches.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.RelaySafeEnumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BER ENUMERATED that keeps an unknown number when decoding and writes it back when encoding, if
 * the same coder decoded it.
 */
public class BerRelaySafeEnumerated extends BerEnumerated {
    public static BerRelaySafeEnumerated c_primitive = new BerRelaySafeEnumerated();

    protected BerRelaySafeEnumerated() {
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        Enumerated e = (Enumerated) value;
        if (!e.isUnknownEnumerator()) {
            return super.encode(coder, value, typeInfo, out);
        }
        String relayID = ((RelaySafeEnumerated) value).getRelayID();
        if (!coder.toString().equals(relayID)) {
            throw new EncoderException(ExceptionDescriptor._relay_error, null,
                    "the enumerator was decoded by the " + relayID + " but is relayed by the " + coder);
        }
        long v = e.longValue();
        byte bytes = 1;
        // Counts the minimal two's complement octets: one, plus one for each non-zero octet of v
        // (or ~v when v is negative) above its low 7 bits; 127 and -128 need 1 octet, while 128
        // and -129 need 2.
        for (long sig = ((v < 0) ? ~v : v) >> 7; sig != 0; sig >>= 8) {
            bytes++;
        }
        long len = 0;
        // Only the indefinite variant has the primitive write the length.
        if (!coder.usingDefiniteLength()) {
            len += coder.encodeLength(bytes, out);
        }
        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(v));
        }
        return len + coder.writeInt(out, bytes, v);
    }

    public AbstractData decode(BerCoder coder, AbstractData value, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        long v = coder.decodeInt(in);
        Enumerated result = ((Enumerated) value).lookupValue(v);
        // A number with no enumerator becomes an unknown enumerator that records this coder for
        // later relaying, so the returned object can differ from value.
        if (result == null) {
            result = ((RelaySafeEnumerated) value).getUnknownEnumerator((int) v, coder.toString());
        }
        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(v));
        }
        return result;
    }
}
