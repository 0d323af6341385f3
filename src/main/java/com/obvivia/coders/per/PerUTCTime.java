/*
 * Codes a UTCTime as its text. format renders the value through ASN1TimeFormat, and the characters
 * follow an unconstrained length determinant. decode reads the characters back and has parse
 * rebuild the value from them. The width of each character comes from VisibleString's permitted
 * alphabet and the coder's aligned flag.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VisibleStringPAInfo;
import com.obvivia.util.ASN1TimeFormat;

/**
 * UTCTime (X.691 clause 30): its text as an unconstrained VisibleString, 8 bits a character in
 * the aligned variant and 7 in the unaligned one.
 */
class PerUTCTime extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerUTCTime();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    String format(AbstractData data) throws Exception {
        return ASN1TimeFormat.formatUTCTime((UTCTime) data);
    }

    AbstractData parse(String text, AbstractData data) throws Exception {
        return ASN1TimeFormat.parseUTCTime(text, (UTCTime) data);
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            String s = format(data);
            // computeCharWidth rounds up to a power of two only when aligned, which gives 8 bits
            // aligned and 7 unaligned.
            int width = PerKMCStrUtil.computeCharWidth(VisibleStringPAInfo.paInfo, coder.isAligned());
            // The determinant counts characters, not bits.
            int bits = coder.encodeLengthDeterminant(s.length(), os);
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(s.length() * width, 0, false, false, true));
                coder.trace(new PerTraceContents(s));
            }
            for (int i = 0; i < s.length(); i++) {
                // Each character's own code is written, not its index in the alphabet.
                os.writeBits(s.charAt(i), width);
            }
            return bits + s.length() * width;
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            PAInfo pa = VisibleStringPAInfo.paInfo;
            int width = PerKMCStrUtil.computeCharWidth(pa, coder.isAligned());
            // The -1 form reads the same unconstrained length the encoder wrote.
            int len = coder.decodeLengthDeterminant(is, -1);
            StringBuilder sb = new StringBuilder(len);
            for (int i = 0; i < len; i++) {
                // Each field of width bits is taken as a character code, undoing the encoder's
                // writeBits.
                sb.append((char) is.readBits(width));
            }
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(sb));
            }
            return parse(sb.toString(), data);
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
