/*
 * Decodes BER REAL contents after the coder has read their length and form, choosing between
 * binary, special and decimal handling by the first octet. The binary path builds a signed
 * exponent and an unsigned mantissa from the following octets, then scales by the base and the
 * scale factor. The result is stored through the AbstractReal setters and traced.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Base of the BER REAL primitives. Decoding is shared: no contents is zero, a first octet with
 * bit 8 set starts a binary value (X.690 8.5.7), 0x40..0x43 are the special values and otherwise
 * the octets after the first hold a decimal number in ISO 6093 form.
 */
public abstract class BerReal extends BerPrimitive {
    protected BerReal() {
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        AbstractReal real = (AbstractReal) data;
        long length = coder.getLength();

        if (coder.isConstructed()) {
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        }
        if (length == 0) {
            real.setValue(0.0);
            return real;
        }
        int first = in.read();
        if ((first & 0x80) != 0) {
            // (first >> 4) & 3 selects base 2, 8 or 16; the value 3 has no base and is rejected.
            int base = (first >> 4) & 3;
            if (base == 3) {
                throw new DecoderException(ExceptionDescriptor._inval_enc, null, first);
            }
            int expLen = (first & 3) + 1;
            int rest = (int) length - 1;
            // A length code of 3 means the exponent length is in the next octet, which also counts
            // against the remaining contents.
            if (expLen == 4) {
                expLen = in.read();
                rest--;
            }
            // The exponent must fit in the remaining octets, and may fill them all, leaving an
            // empty mantissa that reads as zero; it can be at most 4 octets long.
            if (expLen == 0 || expLen >= rest + 1 || expLen > 4) {
                throw new DecoderException(ExceptionDescriptor._inval_enc, null, expLen);
            }
            // The first exponent octet is sign-extended so the exponent is two's complement; later
            // octets are added unsigned.
            long exp = (byte) in.read();
            for (int i = 1; i < expLen; i++) {
                exp = (exp << 8) | in.read();
            }
            rest -= expLen;
            double mantissa = 0;
            for (int i = 0; i < rest; i++) {
                mantissa = mantissa * 256 + in.read();
            }
            // The scale factor (first >> 2) & 3 multiplies the mantissa by 1, 2, 4 or 8; for 80 00
            // 03 this gives base 2, exponent 0 and mantissa 3, so the value is 3.0.
            mantissa *= 1 << ((first >> 2) & 3);
            double value = mantissa * Math.pow(base == 0 ? 2 : (base == 1 ? 8 : 16), exp);
            real.setValue(((first & 0x40) != 0) ? -value : value);
        } else if ((first & 0x40) != 0) {
            // A special value must be exactly one octet, 0x40 to 0x43.
            if (length != 1 || first > 0x43) {
                throw new DecoderException(ExceptionDescriptor._inval_enc, null, first);
            }
            real.setValue(first == 0x40 ? Double.POSITIVE_INFINITY
                    : first == 0x41 ? Double.NEGATIVE_INFINITY : first == 0x42 ? Double.NaN : -0.0);
        } else {
            StringBuilder sb = new StringBuilder();
            for (long i = 1; i < length; i++) {
                sb.append((char) in.read());
            }
            try {
                // A comma is accepted as the decimal mark, and any runtime failure of the parse is
                // reported together with the text.
                real.setValue(sb.toString().trim().replace(',', '.'));
            } catch (RuntimeException e) {
                throw new DecoderException(ExceptionDescriptor._inval_dec_real, null, sb.toString());
            }
        }
        if (coder.tracingEnabled()) {
            coder.trace(new BerTraceContents(real.toString()));
        }
        return real;
    }
}
