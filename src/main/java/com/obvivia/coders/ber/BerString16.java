/*
 * Encodes and decodes strings of 16-bit characters as two content bytes per character. In
 * indefinite mode it writes a length of twice the character count, then each character high byte
 * first. In definite mode it writes no length and emits the same bytes fully reversed, last
 * character first and low byte first. Decoding passes the work to the coder's decode2ByteChars.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/*
 * the ber unicode restriced string type
 */

public class BerString16 extends BerPrimitive {
    /**
     * Shared instance; the class has no fields, so one object serves all strings.
     */
    public static BerString16 c_primitive = new BerString16();

    protected BerString16() {
    }


    /**
     * Returns the bytes written: the length octets, in indefinite mode only, plus two per
     * character.
     */
    public long encode(BerCoder ber, AbstractData value, TypeInfo type, OutputStream ostream) 
        throws EncoderException, IOException {
                                                                 
        long len = 0;
        AbstractString16 str = (AbstractString16) value;
        int slen = str.getSize();
        int i;
        if(!ber.usingDefiniteLength()) {
            len += ber.encodeLength(slen*2, ostream);
            if (ber.tracingEnabled()) {
                BerDebug.debugWideChars(str.stringValue(), 0, slen, ber);
            }
            for(i = 0; i < slen; i++) {
                // Example: "AB" (0x0041, 0x0042) gives length 4 and bytes 00 41 00 42.
                ostream.write((byte)(str.getChar(i) >> 8));
                ostream.write((byte)str.getChar(i));
                len++; len++;
            }
        } else {
            if (ber.tracingEnabled()) {
                BerDebug.debugWideChars(str.stringValue(), 0, slen, ber);
            }
            // The same "AB" gives 42 00 41 00, the exact reverse of the indefinite-mode content
            // bytes.
            for(i = slen-1; i >= 0; i--) {
                ostream.write((byte)str.getChar(i));
                ostream.write((byte)(str.getChar(i) >> 8));
                len++; len++;
            }
        }
        return len;
    } // encode
   

    /**
     * The decoded characters replace the value's contents, and the same object is returned.
     */
    public AbstractData decode(BerCoder ber, AbstractData value, TypeInfo type, DecoderInputStream istream)
        throws DecoderException, IOException {

        AbstractString16 str = (AbstractString16)value;
        str.setValue(ber.decode2ByteChars(istream));
        return str;
    }
}
