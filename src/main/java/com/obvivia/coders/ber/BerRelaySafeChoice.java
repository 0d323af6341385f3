/*
 * Extends the BER CHOICE handling so that an alternative unknown to the type survives a decode and
 * a re-encode. Decoding such an alternative stores its raw encoding as the single unknown
 * extension, together with the decoding coder's string form as relay ID. Encoding writes those
 * octets back unchanged only when the current coder has the same string form. The stored encoding
 * also supplies the tag.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BER CHOICE that keeps the encoding of an unknown alternative when decoding and writes it back
 * when encoding, if the same coder decoded it.
 */
public class BerRelaySafeChoice extends BerChoice {
    public static BerRelaySafeChoice c_primitive = new BerRelaySafeChoice();

    protected BerRelaySafeChoice() {
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo type, OutputStream out)
            throws EncoderException, IOException {
        Choice choice = (Choice) value;
        try {
            // A chosen flag above the number of fields (for example 4 with 3 fields) marks the
            // stored unknown alternative; other flags are encoded by the superclass.
            if (choice.getChosenFlag() <= ((ChoiceInfo) type).getFields().count()) {
                return super.encode(coder, value, type, out);
            }
        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
        RelaySafe relay = (RelaySafe) value;
        byte[] ext = relay.getUnknownExtension(0);
        if (coder.tracingEnabled()) {
            coder.traceUnknownExtension(ext);
        }
        // The trace entry is written before this check, so a relay that is rejected still appears
        // in the trace.
        if (!coder.toString().equals(relay.getRelayID())) {
            throw new EncoderException(ExceptionDescriptor._relay_error, null,
                    "the extension was decoded by the " + relay.getRelayID() + " but is relayed by the " + coder);
        }
        return coder.writeBytes(ext, ext.length, out);
    }

    protected void skipContents(BerCoder coder, DecoderInputStream in, Choice choice)
            throws DecoderException, IOException {
        RelaySafe relay = (RelaySafe) choice;
        // Earlier extensions are removed so that index 0, which encode and the tag lookup read,
        // holds this alternative.
        relay.removeAllUnknownExtensions();
        relay.addUnknownExtension(coder.decodeUnknownExtension(in));
        relay.setRelayID(coder.toString());
    }

    public short getUnknownExtensionTag(BerCoder coder, AbstractData value) {
        RelaySafe relay = (RelaySafe) value;
        try {
            // Returns 0 when nothing is stored or when the tag of the stored octets cannot be
            // read.
            return (relay.numberOfUnknownExtensions() == 0) ? 0 : coder.decodeTag(relay.getUnknownExtension(0));
        } catch (IOException e) {
            return 0;
        }
    }
}
