/*
 * Keeps a CHOICE alternative that the decoder does not recognise, so that it survives a
 * decode-and-encode round trip. Decoding captures the element's bytes and stores them on the
 * RelaySafeChoice, and encoding writes those bytes back unchanged.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.coders.DecoderException;

import java.io.IOException;

/**
 * Relay-safe CHOICE: an unknown alternative is kept as its encoded bytes and written back as is.
 */
final class XerRelaySafeChoice extends XerChoice
{
    static XerPrimitive c_primitive = new XerRelaySafeChoice();

    void decodeUnknownAlternative(XerCoder coder, Choice choice, XerReader source)
        throws DecoderException, IOException
    {
        // The bytes include the start tag just read and everything up to the element's end, all
        // consumed from source.
        byte[] ext = captureElement(coder, source);
        if (coder.tracingEnabled())
            coder.traceUnknownExtension(ext);
        ((RelaySafeChoice) choice).addUnknownExtension(ext);
    }

    boolean encodeUnknownAlternative(Choice choice, XerWriter dest)
        throws IOException
    {
        byte[] ext = ((RelaySafeChoice) choice).getUnknownExtension();
        // The method returns false when no unknown alternative is held, and true only after its
        // bytes have been written.
        if (ext == null)
            return false;
        dest.write(ext, 0, ext.length);
        return true;
    }
}
