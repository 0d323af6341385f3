/*
 * Encodes and decodes a BER INTEGER that fits in a long, using the fewest two's-complement content
 * octets.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

class BerINTEGER extends BerPrimitive {

    static BerINTEGER c_primitive = new BerINTEGER();

    protected BerINTEGER() {
    }

    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;
        INTEGER matchValue = (INTEGER) obj;
        long value = matchValue.longValue();

        int numLengthOctets = 1;

        // Value bits excluding sign bits.
        long bitsExcludingSign;

        if (value < 0) { // negative number
            // XOR with all ones is bitwise NOT, so -1 becomes 0 and -129 becomes 128; the result
            // is never negative, so the shifts below always reach zero.
            bitsExcludingSign = value ^ 0xFFFFFFFFFFFFFFFFL;
        } else {
            bitsExcludingSign = value;
        }

        // Shift to see how many content octets the number requires.
        long shiftedValue = bitsExcludingSign >> 7;

        // The first octet carries 7 value bits beside the sign bit and each further octet carries
        // 8, e.g. 127 needs 1 octet, 128 needs 2, -128 needs 1, and Long.MAX_VALUE needs 8.
        while (shiftedValue != 0) {
            numLengthOctets++;
            shiftedValue = (shiftedValue >> 8);
        }
        if (!coder.usingDefiniteLength()) {
            bytes += coder.encodeLength(numLengthOctets, ostream);
        }

        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(value));
        }

        // The octet count is at most 8, so the cast to byte loses nothing.
        bytes += coder.writeInt(ostream, (byte)numLengthOctets, value);
        return bytes;
    }

    public AbstractData decode(BerCoder coder, AbstractData obj,
            TypeInfo typeInfo, DecoderInputStream bis) throws DecoderException,
            IOException {
        INTEGER value = (INTEGER) obj;
        long longValue = coder.decodeInt(bis);
        value.setValue(longValue);

        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(longValue));
        }
        return value;
    }

}
