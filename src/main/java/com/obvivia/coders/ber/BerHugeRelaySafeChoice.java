/*
 * Encodes and decodes a BER relay-safe CHOICE whose unrecognised alternative is kept in large byte
 * storage rather than in memory. Known alternatives are handed to BerChoice. When decoding skips
 * an unknown alternative, skipContents captures the element in storage, starting with its tag and
 * length. It also records the coder's string as the relay ID. On encoding, the stored element is
 * written back verbatim, but only by a coder whose string matches that relay ID, and
 * getUnknownExtensionTag reads the tag back out of the stored bytes.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BerHugeRelaySafeChoice extends BerChoice {

    /**
     * Shared instance used instead of constructing new ones; the constructor is protected.
     */
    public static BerHugeRelaySafeChoice c_primitive = new BerHugeRelaySafeChoice();

    protected BerHugeRelaySafeChoice() {
    }

    @Override
    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {

        try {
            HugeRelaySafeChoice choice = (HugeRelaySafeChoice) obj;
            Fields fields = ((ChoiceInfo) typeInfo).getFields();
            int numComponents = fields.count();

            // Chosen flags up to the field count select known alternatives, and any larger flag
            // marks a stored unknown extension, e.g. flag 4 when there are three fields.
            if (choice.getChosenFlag() <= numComponents) {
                return super.encode(coder, obj, typeInfo, ostream);
            } else // Encode unknown extension
            {
                ByteStorage uext = choice.getUnknownExtension();
                int sz = (int) uext.getSize();

                if (coder.tracingEnabled()) {
                    coder.traceHugeUnknownExtension(sz);
                }

                // Stored bytes are re-emitted only by a coder whose string equals the one recorded
                // at decode; otherwise a relay error is raised before anything is written.
                String ct = coder.toString();
                String rct = choice.getRelayID();
                if (!ct.equals(rct)) {
                    throw new EncoderException(ExceptionDescriptor._relay_error, null,
                            "the extension was decoded by the " + rct
                                    + " but is relayed by the " + ct);
                }

                // The storage already begins with the re-encoded tag and length, so none are added
                // here.
                return coder.writeHugeBytes(uext, 0, sz, ostream);

            }

        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Tag and length must be re-encoded into the storage before the contents are skipped through
     * the wrapper, so the stored bytes start with them; the writer is closed even on failure, and
     * the extension is attached only after a successful close.
     */
    protected void skipContents(BerCoder coder, DecoderInputStream bis,
            Choice obj) throws DecoderException, IOException {
        ByteStorage storage = null;
        OutputStream os = null;
        try {
            storage = (ByteStorage) coder.allocate(obj, 0);
            os = storage.getWriter(false);
            HugeOpenTypeDecoderStream risWrapper = new HugeOpenTypeDecoderStream(
                    bis, os);

            // Re-encode the tag and length
            coder.reencodeTagAndLength(os);

            // Skip the contents
            coder.skipContents(risWrapper);
        } catch (StorageException e) {
            throw DecoderException.wrapException(e);
        } finally {
            if (os != null) {
                os.close();
            }
        }

        HugeRelaySafeChoice data = (HugeRelaySafeChoice) obj;
        data.addUnknownExtension(storage, coder.toString());
    }

    /**
     * Retrieve tag of unknown extension from relaySafe object.
     * 
     * @param coder
     *            the coder to use.
     * @param obj
     *            REQUIRED : the relay-safe CHOICE object.
     * 
     * @return tag if successful; 0 if unsuccessful.
     */
    @Override
    public short getUnknownExtensionTag(BerCoder coder, AbstractData obj) {
        short bt = 0;
        InputStream is = null;

        HugeRelaySafeChoice data = (HugeRelaySafeChoice) obj;

        try {
            try {
                is = data.getUnknownExtension().getReader();
                DecoderInputStream dis = new DecoderInputStream(is);
                // Only the leading tag of the stored bytes is decoded; the inner finally closes
                // the reader before the outer catch swallows any failure.
                coder.decodeTag(dis);
                bt = coder.getTag();
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        } catch (Exception e) {
            // the tag stays 0 when it cannot be read
        }

        return bt;
    }

}
