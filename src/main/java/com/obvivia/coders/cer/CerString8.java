package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerDebug;
import com.obvivia.coders.ber.BerString8;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CER restricted character string of one octet per character: primitive up to 1000 characters,
 * otherwise segmented (see CerContentWriter).
 */
public class CerString8 extends BerString8 {
    public static CerString8 c_primitive = new CerString8();

    protected CerString8() {
        super();
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        AbstractString str = (AbstractString) value;
        int n = str.getSize();
        byte[] octets = new byte[n];
        for (int i = 0; i < n; i++) {
            octets[i] = (byte) str.getChar(i);
        }
        if (coder.tracingEnabled()) {
            BerDebug.debugString(octets, coder);
        }
        return writeContents((CerCoder) coder, out, typeInfo, octets, n);
    }

    public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
        return 2;
    }

    /**
     * Writes the innermost tag, the length and <code>len</code> octets through the coder's
     * content writer; returns the number of octets written.
     */
    static long writeContents(CerCoder coder, OutputStream out, TypeInfo typeInfo, byte[] octets, int len)
            throws IOException {
        CerContentWriter w = coder.beginContent(out, coder.getInnermostTag(typeInfo), len, CerContentWriter.cOCTETS);
        if (len > 0) {
            w.write(octets, 0, len);
        }
        return coder.endContent(w);
    }
}
