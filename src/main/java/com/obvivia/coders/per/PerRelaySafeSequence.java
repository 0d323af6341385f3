/*
 * Keeps the unknown extensions of relay-safe SEQUENCE values so that they can be passed on
 * unchanged. On decode, decodeUnknownExtensions clears the value's slots, stamps it with this
 * coder's name as its relay ID, and adds one slot per extension bit: the raw bytes, or null when
 * the bit is clear. On encode, writeUnknownExtensionPreamble writes one presence bit per slot and
 * encodeUnknownExtensions writes the bytes of the present slots. Both walk the same slot list in
 * the same order. Re-encoding is refused when a present extension was decoded under a different
 * coder name.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

final class PerRelaySafeSequence extends PerSequence {

    static PerCoderPrimitive c_primitive = new PerRelaySafeSequence();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Returns true as soon as one slot holds bytes. With zero slots, or with only null slots, it
     * returns false.
     */
    boolean checkUnknownExtensions(AbstractCollection val) {
        boolean extensionPresent = false;
        RelaySafe rs = (RelaySafe) val;
        int numberOfUnknownExtensions = rs.numberOfUnknownExtensions();

        for (int i = 0; i < numberOfUnknownExtensions; i++) {
            byte[] unknownExtn = rs.getUnknownExtension(i);
            if (unknownExtn != null) {
                extensionPresent = true;
                break;
            }
        }
        return extensionPresent;
    }


    /**
     * Writes each present slot as a length-prefixed byte array (the true flag passed to
     * PerByteArray) and sums what encodeByteArray returns. Null slots write nothing here because
     * their absence is already carried by the preamble bit.
     */
    int encodeUnknownExtensions(PerCoder coder, AbstractCollection obj,
                                OutputBitStream strm)
            throws EncoderException {
        int n = 0;
        RelaySafe val = (RelaySafe) obj;
        int numberOfUnknownExtensions = val.numberOfUnknownExtensions();

        byte[] unknownExtn;
        String coderName = coder.toString();
        String valCoder = val.getRelayID();

        for (int i = 0; i < numberOfUnknownExtensions; i++) {
            unknownExtn = val.getUnknownExtension(i);
            if (unknownExtn != null) {
                // The relay check runs only for a present slot. A value whose slots are all null
                // encodes even when its relay ID differs from this coder's name or is null.
                if (!coderName.equals(valCoder)) {
                    throw new EncoderException(ExceptionDescriptor._relay_error,
                            null, "the extension was decoded by the " +
                            valCoder + " but is relayed by the " + coderName);
                }
                if (coder.tracingEnabled()) {
                    coder.trace(new PerTraceField(
                            "unknown-extension #" + i,
                            null, "UNKNOWN EXTENSION"));
                }

                // A present extension must carry at least one byte, so an empty array raises an
                // encoder exception instead of being written.
                if (unknownExtn.length < 1) {
                    throw new EncoderException(ExceptionDescriptor._toom_field,
                            null, "unknown extension");
                }

                n += PerByteArray.encodeByteArray(unknownExtn, coder, strm, true);
                if (coder.tracingEnabled())
                    coder.trace(new PerTraceEndItem());
            }
        }
        return n;
    }

    /**
     * Returns the bit count, which equals the slot count. For example, slots [bytes, null, bytes]
     * write the bits 1, 0, 1 and return 3. Any failure from the stream is rethrown wrapped as an
     * EncoderException.
     */
    int writeUnknownExtensionPreamble(AbstractCollection obj, OutputBitStream strm)
            throws EncoderException {
        int n = 0;
        try {
            // Preamble consists of one bit per unknown extension.
            // It is one if an extension is present, zero if it is not present.
            RelaySafe val = (RelaySafe) obj;
            int numberOfUnknownExtensions = val.numberOfUnknownExtensions();

            for (int i = 0; i < numberOfUnknownExtensions; i++) {
                byte[] unknownExtn = val.getUnknownExtension(i);
                strm.writeBit(unknownExtn != null);
            }
            n += numberOfUnknownExtensions;
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
        return n;
    }

    /**
     * Clearing first stops a repeated decode into the same object from appending to old slots. The
     * relay ID set here is what encodeUnknownExtensions later compares against the encoding
     * coder's name. Bits baseIndex to upperBound-1 each add exactly one slot, so slot k matches
     * bit baseIndex+k. A null bit set leaves the value with no slots.
     */
    void decodeUnknownExtensions(PerCoder coder, InputBitStream strm,
                                 AbstractCollection obj,
                                 FieldInfo fi,
                                 BitSet unknownExtensions,
                                 int baseIndex, int upperBound)
            throws DecoderException {

        RelaySafe val = (RelaySafe) obj;

        val.removeAllUnknownExtensions();
        val.setRelayID(coder.toString());

        if (unknownExtensions != null) {
            // Populate each unknown extension if present and add to
            // unknown extensions collection.
            for (int i = baseIndex; i < upperBound; i++) {
                if (unknownExtensions.get(i)) {

                    // When a FieldInfo is supplied, any set bit is rejected as a mandatory-field
                    // error naming that field.
                    if (fi != null) {
                        throw new DecoderException(
                                ExceptionDescriptor._mandatory_field,
                                null, fi.getFieldName());
                    }

                    if (coder.tracingEnabled()) {
                        coder.trace(new PerTraceField(
                                "unknown-extension #" + i,
                                null, "UNKNOWN EXTENSION"));
                    }

                    // With positions enabled, the bitfield bracket records where the blob's bits
                    // lay, keyed by the decoded array.
                    if (coder.positionsEnabled()) {
                        strm.beginBitfield(false);
                    }

                    byte[] unknownValue = PerByteArray.decodeByteArray(strm,
                            coder, true);
                    val.addUnknownExtension(unknownValue);

                    if (coder.positionsEnabled()) {
                        coder.putBLOBPosition(unknownValue, strm.endBitfield());
                    }

                    if (coder.tracingEnabled()) {
                        coder.trace(new PerTraceEndItem());
                    }
                } else {
                    // This extension is absent.
                    val.addUnknownExtension(null);
                }
            }
        }
    }

    int numberOfUnknownExtensions(AbstractCollection obj) {
        return ((RelaySafe) obj).numberOfUnknownExtensions();
    }

}
