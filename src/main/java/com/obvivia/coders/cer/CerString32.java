/*
 * Encodes a UniversalString by writing each character as four octets, high octet first, and
 * passing them to CerString8.writeContents for the tag, the length and the content. Tracing shows
 * those octets rather than the string.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerDebug;
import com.obvivia.coders.ber.BerString32;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CER UniversalString: four octets per character, high octet first, segmented above 1000
 * octets.
 */
public class CerString32 extends BerString32 {
    public static CerString32 c_primitive = new CerString32();

    protected CerString32() {
        super();
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        AbstractString str = (AbstractString) value;
        int n = str.getSize();
        // At four octets per character, n characters give 4n content octets.
        byte[] octets = new byte[n * 4];
        for (int i = 0; i < n; i++) {
            int c = str.getChar(i);
            for (int k = 0; k < 4; k++) {
                // Shifts of 24, 16, 8 and 0 take each octet in turn, so the character 0x1F600
                // becomes 00 01 F6 00.
                octets[4 * i + k] = (byte) (c >> (24 - 8 * k));
            }
        }
        if (coder.tracingEnabled()) {
            BerDebug.debug4ByteChars(octets, 0, octets.length, coder);
        }
        return CerString8.writeContents((CerCoder) coder, out, typeInfo, octets, octets.length);
    }

    public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
        return 2;
    }
}
