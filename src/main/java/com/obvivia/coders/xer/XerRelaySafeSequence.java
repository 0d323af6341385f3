package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;

import java.io.IOException;

/**
 * Relay-safe SEQUENCE: elements of unknown extensions are kept as their encoded bytes and written
 * back, after the known components, when the value is encoded again.
 */
class XerRelaySafeSequence extends XerSequence
{
    static XerPrimitive c_primitive = new XerRelaySafeSequence();

    void decodeUnknownExtension(XerCoder coder, AbstractCollection coll, XerReader source)
        throws DecoderException, IOException
    {
        byte[] ext = captureElement(coder, source);
        if (coder.tracingEnabled())
            coder.traceUnknownExtension(ext);
        ((RelaySafe) coll).addUnknownExtension(ext);
    }

    boolean encodeUnknownExtensions(XerCoder coder, AbstractCollection coll, XerWriter dest)
        throws IOException
    {
        RelaySafe rs = (RelaySafe) coll;
        int n = rs.numberOfUnknownExtensions();
        for (int i = 0; i < n; i++)
        {
            byte[] ext = rs.getUnknownExtension(i);
            coder.newline(dest);
            dest.write(ext, 0, ext.length);
        }
        return n > 0;
    }
}
