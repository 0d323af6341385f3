/*
 * Writes and reads BER BIT STRING contents using the packed byte array of a BitString. Encoding
 * computes the unused-bit count and masks the trailing octet. Decoding leaves the octet reading to
 * the coder and rebuilds the bit count from the octets and the unused count the coder reports.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BER BIT STRING: an octet with the number of unused bits in the last octet, then the bits,
 * first bit in the high bit of the first octet. Unused bits are written as zeros.
 */
public class BerBitString extends BerPrimitive {
    public static BerBitString c_primitive = new BerBitString();

    protected BerBitString() {
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        BitString bits = (BitString) data;
        int numBits = bits.getSize();
        // Rounds up to whole octets: 10 bits give 2 octets with 6 unused, and 0 bits give 0 octets
        // and 0 unused, so only the unused-count octet is written.
        int numBytes = (numBits + 7) >> 3;
        int unused = (numBytes << 3) - numBits;
        byte[] value = bits.byteArrayValue();
        // Clears the unused low bits of the trailing octet, so with 6 unused the mask is 0xC0; the
        // final & 0xFF drops bits shifted past the octet.
        int last = (numBytes > 0) ? (value[numBytes - 1] & (0xFF << unused) & 0xFF) : 0;
        long len = 0;

        if (coder.tracingEnabled()) {
            BerDebug.debugBits(value, 0, numBits, numBytes, coder);
        }
        if (!coder.usingDefiniteLength()) {
            len += coder.encodeLength(numBytes + 1, out);
            out.write(unused);
            if (numBytes > 0) {
                coder.writeBytes(value, numBytes - 1, out);
                out.write(last);
            }
        } else {
            // Writes the same octets in the opposite order (last octet, the others, then the
            // unused count), matching the back-to-front output of the definite variant.
            if (numBytes > 0) {
                out.write(last);
                coder.writeBytes(value, numBytes - 1, out);
            }
            out.write(unused);
        }
        return len + numBytes + 1;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        BitString bits = (BitString) data;
        byte[] value = coder.decodeBytes(in, true, true);
        // Two octets with 6 unused bits give 10 bits.
        bits.setValue(value, value.length * 8 - coder.getUnused());
        return bits;
    }
}
