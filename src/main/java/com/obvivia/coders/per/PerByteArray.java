/*
 * Writes and reads octet strings whose length goes out through the coder's length determinants,
 * one fragment at a time. Each loop pass calls the coder's length-determinant method first. It
 * then asks moreFragments, and on encoding also fragmentLength, so both loops depend on that call
 * leaving the coder's fragment state set. The choice coder skips unknown alternatives through
 * here, and the huge UTF-8 string coder sends its octets through here.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.ByteArrayOutputStream;

/**
 * An octet string with an unconstrained length determinant, fragmented in blocks of 16K octets
 * (X.691 11.9.3.8): the form of open types, extension additions and unknown extensions.
 */
final class PerByteArray {

    private PerByteArray() {
    }

    /** Returns the number of bits written; trace adds the primitive to the coder's trace. */
    static int encodeByteArray(byte[] data, PerCoder coder, OutputBitStream os, boolean trace)
            throws EncoderException {
        try {
            int bits = 0;
            int off = 0;
            do {
                // The determinant is given all the octets still to send, not a fragment size. The
                // coder decides how much of that this pass covers. The returned count is these
                // determinant bits plus eight per octet written.
                bits += coder.encodeLengthDeterminant(data.length - off, os);
                // When more fragments follow, only fragmentLength octets go out now; otherwise the
                // whole remainder does. For example, if the coder reports a 16384-octet fragment
                // for 20000 octets, the first pass writes 16384 and the second writes 3616. An
                // empty array still makes one pass and writes a determinant.
                int n = coder.moreFragments() ? coder.fragmentLength() : data.length - off;
                if (trace && coder.tracingEnabled()) {
                    coder.trace(new PerTracePrimitive(n * 8, 0, false, false, true));
                    coder.trace(new PerTraceContents(Debug.debugBits(data, off, n * 8, n * 8, coder.traceLimit(), false)));
                }
                os.write(data, off, n);
                bits += n * 8;
                off += n;
            } while (coder.moreFragments());
            return bits;
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    static byte[] decodeByteArray(InputBitStream is, PerCoder coder, boolean trace)
            throws DecoderException {
        try {
            ByteArrayOutputStream result = null;
            byte[] data;
            while (true) {
                int n = coder.decodeLengthDeterminant(is, -1);
                data = new byte[n];
                is.read(data, 0, n);
                if (trace && coder.tracingEnabled()) {
                    coder.trace(new PerTracePrimitive(n * 8, 0, false, false, true));
                    coder.trace(new PerTraceContents(Debug.debugBits(data, 0, n * 8, n * 8, coder.traceLimit(), false)));
                }
                // A value that fits in one fragment is returned as read, without being copied into
                // a buffer.
                if (!coder.moreFragments() && result == null) {
                    return data;
                }
                if (result == null) {
                    result = new ByteArrayOutputStream();
                }
                result.write(data, 0, n);
                if (!coder.moreFragments()) {
                    return result.toByteArray();
                }
            }
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }

    static void skipByteArray(InputBitStream is, PerCoder coder, boolean trace)
            throws DecoderException {
        // Skipping decodes the octets and drops them, so it consumes exactly the bits a decode
        // would.
        decodeByteArray(is, coder, trace);
    }
}
