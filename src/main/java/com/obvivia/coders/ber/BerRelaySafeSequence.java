package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BER SEQUENCE that keeps the encodings of unknown extensions when decoding and writes them back,
 * after the known components, when encoding.
 */
public class BerRelaySafeSequence extends BerSequence {
    public static BerRelaySafeSequence c_primitive = new BerRelaySafeSequence();

    protected BerRelaySafeSequence() {
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo type, OutputStream out)
            throws EncoderException, IOException {
        long len = 0;
        // In the definite variant the output is produced back to front, so the extensions go first.
        if (coder.usingDefiniteLength()) {
            len += encodeUnknownExtensions(coder, value, out);
        }
        len += super.encode(coder, value, type, out);
        if (!coder.usingDefiniteLength()) {
            len += encodeUnknownExtensions(coder, value, out);
        }
        return len;
    }

    protected void skipContents(BerCoder coder, DecoderInputStream in, AbstractCollection value)
            throws DecoderException, IOException {
        byte[] raw = coder.decodeUnknownExtension(in);
        ((RelaySafe) value).addUnknownExtension(raw);
        ((RelaySafe) value).setRelayID(coder.toString());
    }

    protected boolean checkUnknownExtensions(AbstractCollection value) {
        return ((RelaySafe) value).numberOfUnknownExtensions() != 0;
    }
}
