/*
 * Turns a Java double into the contents octets of a base-2 BER REAL. Other finite values are split
 * from their IEEE 754 bits into an odd integer mantissa and a binary exponent. Each is written as
 * big-endian octets after a first octet that holds the binary flag, the sign and the exponent
 * length.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Real;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BER REAL in binary form, base 2 with an odd mantissa and no scale factor (the canonical form
 * of X.690 11.3.1); zero has no contents and the special values one octet.
 */
public class BerBinaryReal extends BerReal {
    public static BerBinaryReal c_primitive = new BerBinaryReal();

    protected BerBinaryReal() {
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        double d = ((Real) data).doubleValue();
        byte[] contents;

        if (Double.isNaN(d)) {
            contents = new byte[] {0x42};
        } else if (Double.isInfinite(d)) {
            contents = new byte[] {(byte) (d > 0 ? 0x40 : 0x41)};
        } else if (d == 0) {
            // 1/d is negative infinity only for -0.0, which separates it from +0.0 because both
            // compare equal to 0.
            contents = (1 / d < 0) ? new byte[] {0x43} : new byte[0];
        } else {
            long bits = Double.doubleToLongBits(d);
            int exp = (int) ((bits >> 52) & 0x7FF);
            long mantissa = bits & 0xFFFFFFFFFFFFFL;
            if (exp == 0) {
                exp = 1;
            } else {
                mantissa |= 1L << 52;
            }
            // Subtracting 1075 (bias 1023 plus 52 fraction bits) makes d equal mantissa times 2 to
            // the power exp; subnormals use exponent 1 without the implicit bit.
            exp -= 1075;
            // Dropping trailing zero bits makes the mantissa odd: for 3.0, mantissa 3·2^51 with
            // exp -51 becomes 3 with exp 0, encoded as 80 00 03.
            while ((mantissa & 1) == 0) {
                mantissa >>= 1;
                exp++;
            }
            byte[] e = java.math.BigInteger.valueOf(exp).toByteArray();
            byte[] m = java.math.BigInteger.valueOf(mantissa).toByteArray();
            // toByteArray adds a leading zero octet when the top bit is set; the mantissa is
            // positive, so that octet is skipped, while the exponent keeps its two's complement
            // sign.
            int mOff = (m[0] == 0) ? 1 : 0;
            contents = new byte[1 + e.length + m.length - mOff];
            contents[0] = (byte) (0x80 | (d < 0 ? 0x40 : 0) | (e.length - 1));
            System.arraycopy(e, 0, contents, 1, e.length);
            System.arraycopy(m, mOff, contents, 1 + e.length, m.length - mOff);
        }
        long len = 0;
        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(Double.toString(d)));
        }
        if (!coder.usingDefiniteLength()) {
            len += coder.encodeLength(contents.length, out);
        }
        return len + coder.writeBytes(contents, contents.length, out);
    }
}
