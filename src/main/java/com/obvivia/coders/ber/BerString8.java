/*
 * Encodes and decodes 8-bit strings as one content byte per character, keeping only the low 8 bits
 * of each char. In indefinite mode the character count is written as the length, then the bytes in
 * order. In definite mode no length is written and the bytes go out last character first. Trace
 * output is produced after the bytes are written, as octets for UTF8String and as text otherwise.
 * Decoding passes the work to the coder's decodeChars.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.UTF8String;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/*
 * the ber 8-bit restricted string type
 */

public class BerString8 extends BerPrimitive {
    public static BerString8 c_primitive = new BerString8();

    protected BerString8() {
    }


    /**
     * Returns the length octets, in indefinite mode only, plus one byte per character.
     */
    public long encode(BerCoder ber, AbstractData value, TypeInfo type, OutputStream ostream) 
        throws EncoderException, IOException {
                                                                 
        long len = 0;
        AbstractString16 str = (AbstractString16) value;
        int slen = str.getSize();
        int i;
        if(!ber.usingDefiniteLength()) {
            len += ber.encodeLength(slen, ostream);
            for(i = 0; i < slen; i++) {
                // The cast drops the high byte, so a char above 0xFF loses its upper bits.
                ostream.write((byte)str.getChar(i));
                len++;
            }
        } else {
            for(i = slen-1; i >= 0; i--) {
                ostream.write((byte)str.getChar(i));
                len++;
            }
        }
        if (ber.tracingEnabled()) {
            if(str instanceof UTF8String) {
                BerDebug.debugOctets(str.stringValue(), ber);
            }
            else {
                BerDebug.debugString(str.stringValue(), ber);
            }
        }
        return len;
    } // encode
   

    public AbstractData decode(BerCoder ber, AbstractData value, TypeInfo type, DecoderInputStream istream)
        throws DecoderException, IOException {

        AbstractString16 str = (AbstractString16)value;

        // The flag passed to decodeChars is false only when tracing is on and the value is a
        // UTF8String; every other case passes true.
        if (ber.tracingEnabled()) {
            str.setValue( ber.decodeChars(istream, 
                                          str instanceof UTF8String ? false:true) );
        }
        else {
            str.setValue( ber.decodeChars(istream, true) );
        }

        return str;
    }
}
