/*
 * Encodes and decodes a BER relay-safe SET whose unrecognised extensions are kept in large byte
 * storage. Fields are walked forward outside definite-length mode and backward inside it. Stored
 * extensions ignore any insertion point and end up after all fields: they are written after the
 * loop going forward and before it going backward. Decoding captures skipped extensions with their
 * tag and length and records the coder's string as the relay ID, which
 * BerHugeRelaySafeSequence.encodeHugeUnknownExtensions checks before writing them back.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeRelaySafe;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

public class BerHugeRelaySafeSet extends BerSet {

    public static BerHugeRelaySafeSet c_primitive = new BerHugeRelaySafeSet();

    protected BerHugeRelaySafeSet() {
    }

    @Override
    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;
        AbstractCollection ac = (AbstractCollection) obj;
        CollectionInfo si = (CollectionInfo) typeInfo;
        Fields fields = si.getFields();
        FieldInfo fieldInfo;

        try {
            int numComponents = fields.count();

            if (si.isExtensible()) {
                checkExtensions(ac, fields);
            }

            // Reverse walk: writing the extensions first mirrors the forward case, where they
            // follow the last field.
            if (coder.usingDefiniteLength()) {
                bytes += BerHugeRelaySafeSequence.encodeHugeUnknownExtensions(
                        coder, obj, ostream);
            }

            for (int i = 0; i < numComponents; i++) {
                // Definite-length mode takes fields last to first, e.g. with three fields the
                // indexes are 2, 1, 0.
                if (!coder.usingDefiniteLength()) {
                    fieldInfo = fields.getFieldInfo(i);
                } else {
                    fieldInfo = fields.getFieldInfo(numComponents - i - 1);
                }

                int compit = fieldInfo.getFieldId();

                // Unlike the SEQUENCE coder there is no needSkipField check; a field is written
                // when it is not removed and is present if optional or an extension.
                if (!fieldInfo.isRemoved()
                        && (!fieldInfo.isOptional() || ac
                                .componentIsPresent(compit))
                        && (!fieldInfo.isExtension() || ac
                                .componentIsPresent(compit))) {
                    // The trace goes before the value going forward and after it going backward,
                    // keeping trace and value adjacent in walk order.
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
            }

            if (!coder.usingDefiniteLength()) {
                bytes += BerHugeRelaySafeSequence.encodeHugeUnknownExtensions(
                        coder, obj, ostream);
            }

        } catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }

        return bytes;
    }

    /**
     * Tag and length are re-encoded into storage before the contents are skipped, so the stored
     * bytes can later be written back as a whole element; the writer is closed before the
     * extension and relay ID are recorded.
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

}
