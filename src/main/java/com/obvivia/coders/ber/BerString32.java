/*
 * Encodes and decodes strings of 32-bit characters as four content bytes per character. Encoding
 * follows the 16-bit string coder: in indefinite mode a length of four times the character count
 * is written, then big-endian bytes; in definite mode no length is written and the bytes are fully
 * reversed. Decoding reads a primitive encoding directly from the stream in bounded chunks, or
 * asks the coder for the bytes of a constructed one. Either way the bytes are turned into an int
 * array through String32Converter.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

/*
 * the ber restriced unicode 32bit type
 */

public class BerString32 extends BerPrimitive {
    public static BerString32 c_primitive = new BerString32();

    protected BerString32() {
    }


    /**
     * Returns the length octets, in indefinite mode only, plus four bytes per character.
     */
    public long encode(BerCoder ber, AbstractData value, TypeInfo type, OutputStream ostream) 
        throws EncoderException, IOException {
                                                                 
        long len = 0;
        AbstractString32 str = (AbstractString32) value;
        int slen = str.getSize();
        int i;
        if(!ber.usingDefiniteLength()) {
            len += ber.encodeLength(slen*4, ostream);
            if (ber.tracingEnabled()) {
                BerDebug.debugWideChars(str.intArrayValue(), 0, slen, ber);
            }
            for(i = 0; i < slen; i++) {
                // Example: character 0x00010203 is written as 00 01 02 03.
                int c = str.getChar(i);
                ostream.write((byte)(c >> 24));
                ostream.write((byte)(c >> 16));
                ostream.write((byte)(c >> 8));
                ostream.write((byte)c);
                len++; len++; len++; len++;
            }
        } else {
            if (ber.tracingEnabled()) {
                BerDebug.debugWideChars(str.intArrayValue(), 0, slen, ber);
            }
            for(i = slen-1; i >= 0; i--) {
                // The same character is written as 03 02 01 00, last character first, reversing
                // the indefinite-mode byte order.
                int c = str.getChar(i);
                ostream.write((byte)c);
                ostream.write((byte)(c >> 8));
                ostream.write((byte)(c >> 16));
                ostream.write((byte)(c >> 24));
                len++; len++; len++; len++;
            }
        }
        return len;
    } // encode
   

    public AbstractData decode(BerCoder ber, AbstractData value, TypeInfo type, 
                          DecoderInputStream istream)
        throws DecoderException, IOException {

        AbstractString32 str = (AbstractString32)value;
        str.setValue(decode4ByteChars(ber, istream));
        return str;
    }

    /**
     * Reads the content bytes for the current header and converts them into one int per four
     * bytes; the header must already be decoded, since isConstructed and getLength are read from
     * the coder.
     */
    public int[] decode4ByteChars(BerCoder ber, DecoderInputStream istream)
                    throws DecoderException, IOException {
        int[] chars;

        byte[] bytes;

        if (!ber.isConstructed()) {

            long length = ber.getLength();
            // Rejects lengths that do not fit an int before the cast below, so a huge declared
            // length cannot wrap to a negative value.
            if (length > Integer.MAX_VALUE) {
                throw new DecoderException(ExceptionDescriptor._length_too_long, null, length);
            }

            bytes = readContents(istream, (int)length);
            if (ber.tracingEnabled()) {
                BerDebug.debugOctets(bytes, 0, (int)length, ber);
            }

            // Capacity is a quarter of the byte count; for example, 12 bytes give room for 3
            // characters.
            String32Converter strConv = new String32Converter(bytes.length/4);
            strConv.write(bytes);
            chars = strConv.toIntArray();
        }
        else {
            // A constructed string has its segments gathered into one array by the coder before
            // conversion.
            bytes = ber.decodeBytes(istream, false, true);
            String32Converter strConv = new String32Converter(bytes.length/4);
            strConv.write(bytes);
            chars = strConv.toIntArray();
        }

        return chars;
    }

    /**
     * Reads exactly length bytes in chunks of at most 8192, so memory grows with the bytes
     * actually received rather than with the declared length. Example: 20000 bytes are read as
     * 8192, 8192 and 3616 when each read fills its chunk. Short reads just shrink the remainder, a
     * read of 0 or fewer bytes raises EOFException, and a length of 0 returns an empty array.
     */
    private static byte[] readContents(DecoderInputStream istream, int length)
                    throws DecoderException, IOException {
        final int chunkSize = 8192;
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunkSize));
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = new byte[Math.min(remaining, chunkSize)];
            int n = istream.read(chunk);
            if (n <= 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
}
