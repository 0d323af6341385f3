/*
 * Encodes and decodes a BER relay-safe SEQUENCE whose unrecognised extensions are kept in large
 * byte storage. encode walks the fields forward when the coder is not in definite-length mode and
 * backward when it is. In both directions it places the stored extensions at the type's insertion
 * point. skipContents stores each skipped extension with its tag and length, and
 * encodeHugeUnknownExtensions, shared with the SET coder, writes them back verbatim after a relay
 * ID check.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeRelaySafe;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

public class BerHugeRelaySafeSequence extends BerSequence {

    public static BerHugeRelaySafeSequence c_primitive = new BerHugeRelaySafeSequence();

    protected BerHugeRelaySafeSequence() {
    }

    @Override
    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;
        AbstractCollection ac = (AbstractCollection) obj;
        SequenceInfo si = (SequenceInfo) typeInfo;
        Fields fields = si.getFields();
        // Insertion point 0 puts unknown extensions after all fields; a value k above 0 puts them
        // just before field k-1.
        int insertPoint = si.insertionPoint();
        FieldInfo fieldInfo;

        try {
            int numComponents = fields.count();

            if (si.isExtensible()) {
                checkExtensions(ac, fields);
            }

            // In definite-length mode fields are visited last to first, so writing extensions
            // before the loop mirrors the forward case, which writes them after the loop.
            if (coder.usingDefiniteLength() && insertPoint == 0) {
                bytes += encodeHugeUnknownExtensions(coder, obj, ostream);
            }

            for (int i = 0; i < numComponents; i++) {
                if (!coder.usingDefiniteLength()) {
                    if (i == insertPoint - 1) {
                        bytes += encodeHugeUnknownExtensions(coder, obj,
                                ostream);
                    }

                    fieldInfo = fields.getFieldInfo(i);
                } else {
                    // Reverse pass: writing the extensions just before index k-2 keeps them
                    // between fields k-2 and k-1; with four fields and k=3 the visit order is 3,
                    // 2, extensions, 1, 0, the mirror of forward 0, 1, extensions, 2, 3.
                    if (numComponents - i - 1 == insertPoint - 2) {
                        bytes += encodeHugeUnknownExtensions(coder, obj,
                                ostream);
                    }
                    fieldInfo = fields.getFieldInfo(numComponents - i - 1);
                }

                int compit = fieldInfo.getFieldId();

                // A field is written only if it is not removed, is present whenever it is optional
                // or an extension, and needSkipField does not exclude it.
                if (!fieldInfo.isRemoved()
                        && (!fieldInfo.isOptional() || ac
                                .componentIsPresent(compit))
                        && (!fieldInfo.isExtension() || ac
                                .componentIsPresent(compit))
                        && !needSkipField(ac, fieldInfo)) {
                    // The field trace comes before the value in forward mode and after it in
                    // reverse mode, keeping trace and value adjacent in walk order.
                    if (!coder.usingDefiniteLength()) {
                        if (coder.tracingEnabled()) {
                            coder.trace(new BerTraceField(fieldInfo
                                    .getFieldName()));
                        }
                    }
                    bytes += coder
                            .encodeValue(ac.getComponent(compit),
                                    fieldInfo.getTypeInfo(), ostream, fieldInfo, -1);
                    if (coder.usingDefiniteLength()) {
                        if (coder.tracingEnabled()) {
                            coder.trace(new BerTraceField(fieldInfo
                                    .getFieldName()));
                        }
                    }
                }
                // With insertion point 1 the reversed pass writes the extensions after field 0,
                // whether or not that field was present.
                if (coder.usingDefiniteLength() && insertPoint == 1
                        && (numComponents - i - 1) == insertPoint - 1) {
                    bytes += encodeHugeUnknownExtensions(coder, obj,
                            ostream);
                }
            }

            if (!coder.usingDefiniteLength()) {
                if (insertPoint == 0) {
                    bytes += encodeHugeUnknownExtensions(coder, obj, ostream);
                }
            }

        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }

        return bytes;
    }

    /**
     * Unlike the CHOICE coder, the relay ID is kept once per object and is overwritten by each
     * skipped extension after its storage writer is closed.
     */
    protected void skipContents(BerCoder coder, DecoderInputStream bis,
            AbstractCollection obj) throws DecoderException, IOException {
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

        ((HugeRelaySafe) obj).addUnknownExtension(storage);
        ((HugeRelaySafe) obj).setRelayID(coder.toString());
    }

    /**
     * True when decoding captured at least one unknown extension.
     */
    protected boolean checkUnknownExtensions(AbstractCollection ac) {
        return (((HugeRelaySafe) ac).numberOfUnknownExtensions() != 0);
    }

    /**
     * Writes each stored extension as raw bytes and returns the total; with no extensions it
     * writes nothing and makes no relay check. In definite-length mode they are taken last to
     * first, e.g. three extensions go out as 2, 1, 0, matching the reversed field walk.
     */
    static long encodeHugeUnknownExtensions(BerCoder coder, AbstractData obj,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;

        HugeRelaySafe ahrs = (HugeRelaySafe) obj;
        int numExts = ahrs.numberOfUnknownExtensions();
        ByteStorage uext;
        int sz;
        String ct = coder.toString();

        for (int i = 0; i < numExts; ++i) {

            if (!coder.usingDefiniteLength()) {
                uext = ahrs.getUnknownExtension(i);
            } else {
                uext = ahrs.getUnknownExtension(numExts - i - 1);
            }

            sz = (int) uext.getSize();

            if (coder.tracingEnabled()) {
                coder.traceHugeUnknownExtension(sz);
            }

            // The object holds a single relay ID, so every extension is checked against the same
            // string, and a mismatch aborts before that extension is written.
            String rct = ahrs.getRelayID();
            if (!ct.equals(rct)) {
                throw new EncoderException(ExceptionDescriptor._relay_error, null,
                        "the extension was decoded by the " + rct
                                + " but is relayed by the " + ct);
            }

            bytes += coder.writeHugeBytes(uext, 0, sz, ostream);
        }

        return bytes;
    }
}
