/*
 * Lets a CHOICE carry an alternative unknown to this schema through a decode and a later
 * re-encode. decodeUnknownExtension stores the index and raw contents on the RelaySafeChoice, and
 * encodeUnknownExtension writes them back in the same form. Both override PerChoice hooks, and the
 * stored relay ID ties the octets to the coder that read them.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Fields;
import com.obvivia.util.ExceptionDescriptor;

/**
 * CHOICE that keeps an unknown extension alternative when decoding and writes it back when
 * encoded by the same rules. The kept octets are its extension index (two octets) followed by
 * the contents of its open type.
 */
final class PerRelaySafeChoice extends PerChoice {

    static PerCoderPrimitive c_primitive = new PerRelaySafeChoice();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encodeUnknownExtension(PerCoder coder, Choice choice, Fields fields, OutputBitStream os) throws Exception {
        RelaySafeChoice relay = (RelaySafeChoice) choice;
        byte[] ext = relay.getUnknownExtension();
        // With nothing kept, PerChoice's own handling applies.
        if (ext == null) {
            return super.encodeUnknownExtension(coder, choice, fields, os);
        }
        // The kept octets are contents in this coder's rules, so a coder whose toString differs
        // from the decoding one refuses them.
        if (!coder.toString().equals(relay.getRelayID())) {
            throw new EncoderException(ExceptionDescriptor._relay_error, null,
                "the extension was decoded by the " + relay.getRelayID() + " but is relayed by the " + coder.toString());
        }
        byte[] contents = new byte[ext.length - 2];
        System.arraycopy(ext, 2, contents, 0, contents.length);
        // The index is rebuilt big-endian: the octets 0x01 and 0x2C give 300.
        return coder.encodeNormallySmallNumber(((ext[0] & 0xff) << 8) | (ext[1] & 0xff), os)
            + PerByteArray.encodeByteArray(contents, coder, os, true);
    }

    void decodeUnknownExtension(PerCoder coder, InputBitStream is, Choice choice, Fields fields, int index) throws Exception {
        byte[] contents = PerByteArray.decodeByteArray(is, coder, true);
        byte[] ext = new byte[contents.length + 2];
        // Index 300 is stored as 0x01, 0x2C; only the low 16 bits survive.
        ext[0] = (byte) (index >> 8);
        ext[1] = (byte) index;
        System.arraycopy(contents, 0, ext, 2, contents.length);
        ((RelaySafeChoice) choice).addUnknownExtension(ext, coder.toString());
    }
}
