/*
 * Encodes a BMPString by spreading each character over two octets, high octet first, and passing
 * them to CerString8.writeContents, which writes the tag, the length and the octets. getForm
 * returns the same fixed form as the other CER string primitives.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerDebug;
import com.obvivia.coders.ber.BerString16;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CER BMPString: two octets per character, high octet first, segmented above 1000 octets.
 */
public class CerString16 extends BerString16 {
    public static CerString16 c_primitive = new CerString16();

    protected CerString16() {
        super();
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        AbstractString str = (AbstractString) value;
        int n = str.getSize();
        byte[] octets = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            // The character 0x20AC becomes 20 AC; the cast to byte keeps only the low eight bits
            // of each shifted value.
            octets[2 * i] = (byte) (str.getChar(i) >> 8);
            octets[2 * i + 1] = (byte) str.getChar(i);
        }
        if (coder.tracingEnabled()) {
            BerDebug.debugWideChars(str.stringValue(), 0, n, coder);
        }
        return CerString8.writeContents((CerCoder) coder, out, typeInfo, octets, octets.length);
    }

    public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
        return 2;
    }
}
