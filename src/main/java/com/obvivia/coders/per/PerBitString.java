/*
 * Encodes and decodes BIT STRING values in PER form, using the extensibility and size-bound checks
 * inherited from PerBoundedVector. encode writes an optional extension bit and a length
 * determinant, which is constrained when both size bounds exist. It then aligns, unless the size
 * is fixed at 16 bits or fewer, and writes the contents one fragment at a time through writeBits
 * and writePaddingBits, emitting a new determinant between fragments. decode mirrors that
 * sequence: it grows a byte buffer with resizeContents, fills it through readBits, checks the size
 * bounds and stores the trimmed array with its bit count. getInstance hands out one shared
 * instance.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitTool;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

class PerBitString extends PerBoundedVector {

    /**
     * Shared instance returned by getInstance; this class declares no instance fields, so calls do
     * not keep state in it.
     */
    static PerCoderPrimitive c_primitive = new PerBitString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Returns the number of bits written, counting the extension bit, every length determinant,
     * alignment bits and content bits; any exception is rethrown wrapped as EncoderException.
     */
    @Override
    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream aStream) throws EncoderException {

        try {
            BitStringInfo bitStringType = (BitStringInfo) type;
            BitString bitStringData = (BitString) data;

            // value_size counts bits, not bytes; byte_offset is the byte position in bit_string
            // where the current fragment starts and advances by whole bytes only.
            int value_size = bitStringData.getSize();
            byte[] bit_string = bitStringData.byteArrayValue();
            int byte_offset = 0;

            /*============= Check value extensibility ==============*/
            boolean isExtensible = typeIsExtensible(bitStringType);
            // The value goes into the extension only when the type is extensible and its size
            // falls outside the root bounds; such a value gets an unconstrained determinant and
            // skips the named-bit and bound handling below.
            boolean contentIsExtension =
                isExtensible && !valueIsInExtensionRoot(value_size, bitStringType);
            /* For reporting to trace */
            int bit_count = 0;
            int next_index = 0;
            // Only feeds the trace record; it is cleared below for a fixed size under 0x10000 when
            // tracing is on.
            boolean contentIsSmall = true;

            /* For encoding */
            boolean padOrTruncate = true;

            // The length actually encoded, which after named-bit handling can differ from
            // value_size; when it is larger, the missing bits are written as zeros.
            int new_length;

            /*===================== Encode presence bit ======================*/
            if (isExtensible) {
                aStream.writeBit(contentIsExtension);
                bit_count++;
            }

            /* Encode values from extension addition */
            if (contentIsExtension) {
                bit_count +=
                    coder.encodeLengthDeterminant(
                        value_size,
                        aStream);
                new_length = value_size;
                /* Encode values from root */
            } else { // contentIsRoot ...

                // Check for the presence of named bits
                if (bitStringType.hasNamedBits()) {
                    // With named bits, a bounded type takes the length returned by
                    // BitTool.padOrTruncate, while an unbounded type takes the length left after
                    // BitTool.truncateTrailingZeroes.
                    if (bitStringType.isBounded())
                        new_length = BitTool.padOrTruncate(bitStringData, bitStringType);
                    else
                        new_length = BitTool.truncateTrailingZeroes(bitStringData);
                } else {
                    new_length = value_size;
                }

                // now, get either length or range size information ...

                if (bitStringType.isBounded()) {
                    Bounds size_bounds = bitStringType.getBounds();
                    int range_upper_bound = 0;
                    int range_lower_bound = 0;

                    // Check the size constraint
                    if( size_bounds.hasLowerBound() ) {
                        // The bounds are checked against new_length, the length after named-bit
                        // adjustment, not the raw value_size.
                        range_lower_bound = (int) size_bounds.getLowerBound();
                        if( new_length < range_lower_bound ) {
                            throw new EncoderException(
                                ExceptionDescriptor._sizeConstraint, null,
                                "length = " + new_length);
                        }
                    }
                    if( size_bounds.hasUpperBound() ) {
                        range_upper_bound = (int) size_bounds.getUpperBound();

                        if (new_length > range_upper_bound)
                        {
                            throw new EncoderException(ExceptionDescriptor._sizeConstraint,
                                null, "length = " + new_length);
                        }
                    }
                    // Only when both bounds exist is the determinant constrained to the range;
                    // with one bound or none, an unconstrained determinant is written.
                    if( size_bounds.hasLowerBound() && size_bounds.hasUpperBound() )
                    {
                        if( range_lower_bound == range_upper_bound )
                        {
                            if( coder.tracingEnabled() && (range_upper_bound < 0x10000) )
                            {
                                contentIsSmall = false;
                            }

                            // A fixed size of 16 bits or fewer turns off the alignment before the
                            // contents; for example SIZE(16) gives lower and upper bound 16, so
                            // the bits follow the previous field directly.
                            if( range_lower_bound <= 16 )
                            {
                                padOrTruncate = false;
                            }
                        }
                        bit_count +=
                            coder.encodeLengthDeterminant(
                                new_length,
                                range_lower_bound,
                                range_upper_bound,
                                aStream);
                    } else {
                        bit_count +=
                            coder.encodeLengthDeterminant(
                                new_length,
                                aStream);
                    }

                } else {
                    // unbounded
                    bit_count +=
                        coder.encodeLengthDeterminant(
                            new_length,
                            aStream);
                }

            }

            /*=========================  Do it now ===========================*/
            boolean moreFragments = coder.moreFragments();
            int current_fragment;
            if (moreFragments) {
                // moreFragments and fragmentLength are queried right after the determinant is
                // written; when further fragments follow, fragmentLength gives this fragment's bit
                // count, otherwise all of new_length goes out at once.
                current_fragment = coder.fragmentLength();
            } else {
                current_fragment = new_length;
            }

            // Padding is needed only when named-bit handling raised the length beyond the bits the
            // value holds.
            boolean mustPad = (new_length > value_size);

            // Alignment is skipped for empty contents and for fixed sizes of 16 bits or fewer; the
            // bits it adds are counted in the result.
            if ((current_fragment > 0) && padOrTruncate) {
                bit_count += coder.align(aStream);
            }

            if (coder.tracingEnabled()) {
                if (moreFragments) {
                    // next_index 1 in the trace marks that more fragments follow; it then
                    // increments for each later fragment.
                    next_index = 1;
                }
                coder.trace(
                    new PerTracePrimitive(
                        current_fragment,
                        next_index,
                        isExtensible,
                        contentIsExtension,
                        contentIsSmall));
            }

            /* Encode bit string contents */

            int current_size = value_size;
            // Each pass writes one fragment, then either stops or writes the next determinant and
            // fetches the next fragment length.
            while (current_fragment > 0) {

                if (coder.tracingEnabled()) {
                    String dump =
                        Debug.debugBits(
                            bit_string,
                            byte_offset,
                            current_size,
                            current_fragment,
                            coder.traceLimit(),
                            false);
                    coder.trace(new PerTraceContents(dump));
                }

                /* If a size constraint is present we may need padding */
                if ((mustPad) && (current_fragment > current_size)) {
                    // When the fragment needs more bits than remain in the value, the rest of the
                    // value is written followed by zeros; for example a new_length of 12 with
                    // value_size 5 writes 5 value bits and then 7 zero bits.
                    writeBits (bit_string, byte_offset, current_size, aStream);
                    writePaddingBits( (current_fragment - current_size), aStream);
                    current_size = 0;
                } else {
                    /* Just write the bits as is */
                    writeBits (bit_string, byte_offset, current_fragment, aStream);
                    current_size -= current_fragment;
                }
                bit_count += current_fragment;
                new_length -= current_fragment;
                // With a single or final fragment the loop ends here, so no trailing determinant
                // is written.
                if (!moreFragments) {
                    break;
                }
                byte_offset +=
                    current_fragment / 8; /* current_fragment is bits, byte_offset is bytes */
                /* Encode the next fragment */
                bit_count +=
                    coder.encodeLengthDeterminant(
                        new_length,
                        aStream);
                // Re-queried after each determinant in the same way as before the loop.
                moreFragments = coder.moreFragments();
                if (moreFragments) {
                    current_fragment = coder.fragmentLength();
                } else {
                    current_fragment = new_length;
                }
                if (coder.tracingEnabled()) {
                    coder.trace(
                        new PerTracePrimitive(
                            current_fragment,
                            ++next_index,
                            isExtensible,
                            contentIsExtension,
                            true));
                }
            }
            // An empty value still gets a contents entry in the trace, since the loop body never
            // ran to produce one.
            if (coder.tracingEnabled() && (current_fragment == 0)) {
                String dump =
                    Debug.debugBits(
                        bit_string,
                        byte_offset,
                        current_size,
                        current_fragment,
                        coder.traceLimit(),
                        false);
                coder.trace(new PerTraceContents(dump));
            }
            return bit_count;
        } catch (Exception any) {
            throw EncoderException.wrapException(any);
        }
    }


    /**
     * Writes aPaddingSize zero bits: it first fills the bits left in the current byte, then writes
     * whole zero bytes, then the remainder; for example 13 bits with 3 bits unused gives 3 bits,
     * one byte, then 2 bits.
     */
    private void writePaddingBits (int aPaddingSize, OutputBitStream aStream) throws IOException {
        int firstPartSize = aStream.unusedBits() & 0x07;
        if (firstPartSize > 0) {
            // Complete the current byte first
            firstPartSize = (firstPartSize > aPaddingSize) ? aPaddingSize : firstPartSize;
            aStream.writeBits(0, firstPartSize);
            aPaddingSize -= firstPartSize;
        }
        int btCount = aPaddingSize >> 3;
        int lastPartSize = aPaddingSize & 0x07;
        for (int i = 0; i < btCount; i++) {
            aStream.write(0);
        }
        if (lastPartSize > 0) {
            aStream.writeBits(0, lastPartSize);
        }

    }
    /**
     * Writes whole bytes directly, then the top lastPartSize bits of the next byte shifted down;
     * for aSize 13 one byte is written, then aBits[aBytesOffset+1] shifted right by 3 gives 5
     * bits.
     */
    private void writeBits (byte[] aBits, int aBytesOffset, int aSize, OutputBitStream aStream)
        throws IOException {
        int lastPartSize = aSize & 0x07;
        int firstPartSize = aSize >> 3;

        if (firstPartSize > 0) {
            aStream.write(aBits, aBytesOffset, firstPartSize);
        }

        //Write the last bits
        if (lastPartSize > 0) {
            aStream.writeBits(aBits[firstPartSize + aBytesOffset] >> 8 - lastPartSize, lastPartSize);
        }
    }

    /**
     * Fills the passed BitString and returns that same object; any exception is rethrown wrapped
     * as DecoderException.
     */
    @Override
    AbstractData decode(PerCoder coder, InputBitStream aStream, AbstractData data, TypeInfo type)
        throws DecoderException {

        try {
            BitStringInfo bitStringType = (BitStringInfo) type;
            BitString bitStringData = (BitString) data;

            /* For tracing */
            boolean isExtensible = typeIsExtensible(bitStringType);
            boolean contentIsExtension = false;
            boolean contentIsSmall = true;

            /* Need padding due to size constraint */
            boolean use_padding = true;
            boolean has_lower_size_bound = false;
            boolean has_upper_size_bound = false;
            int range_upper_bound = 0;
            int range_lower_bound = 0;

            /* local variables */
            byte[] bit_string;
            byte[] byte_string;
            int bit_count;
            int current_fragment;
            int next_index = 0;

            /*=============Check value extensibility and presence bit ==============*/
            if (isExtensible) {
                // The presence bit is read only for extensible bounded types, matching the bit
                // written by encode.
                contentIsExtension = aStream.readBit();
            }

            /* Decode values from extension addition */
            if (contentIsExtension) {
                // Extension values use the same unconstrained determinant as unbounded types, and
                // their size is not checked against the bounds.
                current_fragment =
                    coder.decodeLengthDeterminant(
                        aStream,
                        -1);
                /* Decode values from root */
            } else if (bitStringType.isBounded()) {
                Bounds size_bounds = bitStringType.getBounds();

                // Check the size constraint
                if (size_bounds.hasLowerBound()) {
                    has_lower_size_bound = true;
                    range_lower_bound = (int) size_bounds.getLowerBound();

                }

                if (size_bounds.hasUpperBound()) {
                    has_upper_size_bound = true;
                    range_upper_bound = (int) size_bounds.getUpperBound();
                }

                if (has_lower_size_bound && has_upper_size_bound) {
                    if( range_lower_bound == range_upper_bound )
                    {
                        if( coder.tracingEnabled() &&
                            (range_upper_bound < 0x10000) )
                        {
                            contentIsSmall = false;
                        }
                        // This matches the encoder's rule, so that a fixed size of 16 bits or
                        // fewer is read without alignment.
                        if( range_lower_bound <= 16 )
                        {
                            use_padding = false;
                        }
                    }
                    current_fragment =
                        coder.decodeLengthDeterminant(
                            aStream,
                            range_lower_bound,
                            range_upper_bound);

                } else {
                    current_fragment =
                        coder.decodeLengthDeterminant(
                            aStream,
                            -1);
                }
            } else {
                current_fragment =
                    coder.decodeLengthDeterminant(
                        aStream,
                        -1);
            }

            /*==================  Do it now ===========================*/
            boolean moreFragments = coder.moreFragments();

            // align now

            if (use_padding && (current_fragment > 0)) {
                coder.align(aStream);
            }

            if (coder.tracingEnabled()) {
                next_index = moreFragments ? 1 : 0;
                coder.trace(
                    new PerTracePrimitive(
                        current_fragment,
                        next_index,
                        isExtensible,
                        contentIsExtension,
                        contentIsSmall));
            }

            // A first fragment of exactly 0x10000 bits is read into the coder's input buffer;
            // byte_string remembers that buffer so the result is copied into a new array at the
            // end instead of being kept.
            if( current_fragment == 0x10000 )
            {
                /* If we are using input buffer, use the same byte
                * array to store the data (this time)
                */
                bit_string = coder.getInputBuffer();
                byte_string = bit_string;
            }
            else
            {
                byte_string = null;
                bit_string = null;
            }
            bit_count = 0;

            while (current_fragment > 0) {

                /* check the constraint */
                if ((has_upper_size_bound)
                    && ((bit_count + current_fragment) > range_upper_bound)) {
                    throw new DecoderException (
                        ExceptionDescriptor._sizeConstraint, null,
                        "length = " + (bit_count + current_fragment));
                }

                /* Make sure the size of the buffer is adequate */
                bit_string =
                    resizeContents(bit_string, bit_count, current_fragment, coder);

                /* Read the next fragment of data */

                readBits (aStream, bit_string, bit_count / 8, current_fragment);

                if (coder.tracingEnabled()) {
                    String dump =
                        Debug.debugBits(
                            bit_string,
                            bit_count / 8,
                            bit_count + current_fragment,
                            current_fragment,
                            coder.traceLimit(),
                            false);
                    coder.trace(new PerTraceContents(dump));
                }
                bit_count += current_fragment;
                if (!moreFragments) {
                    break;
                }
                // The next determinant is read with the previous fragment length passed in, and
                // moreFragments is re-queried afterwards, as in encode.
                current_fragment = coder.decodeLengthDeterminant(aStream, current_fragment);
                moreFragments = coder.moreFragments();
                if (coder.tracingEnabled()) {
                    coder.trace(
                        new PerTracePrimitive(
                            current_fragment,
                            ++next_index,
                            isExtensible,
                            contentIsExtension,
                            true));
                }
            }

            // The lower bound can only be checked once every fragment has been read.
            if (has_lower_size_bound && (bit_count < range_lower_bound)) {
                throw new DecoderException(
                    ExceptionDescriptor._sizeConstraint, null,
                    "length = " + bit_count);
            }

            if (coder.tracingEnabled() && (current_fragment == 0)) {
                String dump =
                    Debug.debugBits(
                        bit_string,
                        bit_count / 8,
                        bit_count,
                        current_fragment,
                        coder.traceLimit(),
                        false);
                coder.trace(new PerTraceContents(dump));
            }

            /* set data value */
            if (bit_string == null)
                bit_string = new byte[0];

            /* resize byte array to required size if necessary */
            if ( (bit_string == byte_string) ||
                (bit_count > 0 && bit_string.length > ((bit_count - 1) / 8 + 1 )) ) {
                // copy the used bytes ...
                byte[] temp = new byte[(bit_count - 1) / 8 + 1];
                System.arraycopy(
                    bit_string, 0,
                    temp, 0,
                    (bit_count - 1) / 8 + 1);
                bit_string = temp;
            }
            bitStringData.setValue(bit_string, bit_count);

        } catch (Exception any) {
            throw DecoderException.wrapException(any);
        }

        return data;
    }

    /**
     * Read bits of the PER-encoded bit-string.
     */
    private void readBits (InputBitStream aStream, byte[] aBitString, int aBytesOffset, int aSize)
        throws IOException {
        // Reads whole bytes, then places the remaining 1 to 7 bits at the top of the next byte
        // with zeros below; for aSize 13 one byte is read, then 5 bits are shifted left by 3.
        int lastPartSize = aSize & 0x07;
        int firstPartSize = aSize >> 3;
        if (firstPartSize > 0) {
            aStream.read(aBitString, aBytesOffset, firstPartSize);
        }

        //Read the last bits
        if (lastPartSize > 0) {
            aBitString[firstPartSize + aBytesOffset] = (byte) (aStream.readBits(lastPartSize) << (8 - lastPartSize));
        }

    }

    /**
     * Returns the buffer unchanged when it already has room for bit_count+current_fragment bits.
     * Otherwise a positive coder increment adds that many bytes, and a negative one adds that
     * percent of the current length, so 100 bytes at -50 grow to 150. If that is still too small,
     * the exact number of bytes needed is used, and the decoded bytes are copied across.
     */
    private byte[] resizeContents(
        byte[] bit_string,
        int bit_count,
        int current_fragment,
        PerCoder coder) {
        if (((bit_count + current_fragment)
            > (bit_string == null ? 0 : bit_string.length * 8))) {
            int growth_rate = coder.getInputIncrement();
            int temp_length = bit_string == null ? 0 : bit_string.length;
            int size_increment = growth_rate;
            /* If the size of the array grows at a predefined rate,
            * then we have to convert from percents (growth_rate)
            * to bytes (size_increment).
            */
            if (growth_rate < 0) {
                // The product is computed in long, so large arrays do not overflow int before the
                // division by 100.
                size_increment = (int)((-growth_rate) * (long)temp_length / ((long)100));
            }
            temp_length += size_increment;
            /* Make sure the array has enough room.  */
            if ((bit_count + current_fragment) > (temp_length * 8)) {
                temp_length = ((bit_count + current_fragment - 1) / 8) + 1;
            }
            byte[] temp = new byte[temp_length];
            if ((bit_count > 0) && (bit_string != null)) {
                System.arraycopy(bit_string, 0, temp, 0, (bit_count - 1) / 8 + 1);
            }
            bit_string = temp;
        }
        return bit_string;
    }

} //end of class
