package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BER open type: the complete encoding (tag, length, contents) of a value of any type. Its
 * encoded octets are written as they are; with automatic encoding, or when there are none, the
 * decoded value is encoded in their place. Decoding keeps the octets of the next value.
 */
public class BerOpenType extends BerPrimitive {
    public static BerOpenType c_primitive = new BerOpenType();

    protected BerOpenType() {
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        OpenType ot = (OpenType) data;
        byte[] encoded = ot.getEncodedValue();
        AbstractData decoded = ot.getDecodedValue();

        if (decoded != null && (encoded == null || coder.getOption(Coder.cAUTOMATIC_ENCDEC))) {
            try {
                return coder.encodeValue(decoded, decoded.getTypeInfo(), out, null, -1);
            } catch (MetadataException e) {
                throw EncoderException.wrapException(e);
            }
        }
        if (encoded == null || encoded.length == 0) {
            throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
        }
        if (coder.tracingEnabled()) {
            BerDebug.debugOctets(encoded, 0, encoded.length, coder);
        }
        return coder.writeBytes(encoded, encoded.length, out);
    }

    /**
     * Keeps the tag, length and contents of the next value as the encoded value. When the tag was
     * already read by the caller (untagged open type in a SET or CHOICE), it is re-encoded first.
     */
    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        OpenType ot = (OpenType) data;
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        Tags tags = typeInfo.getTags();

        if (coder.isTagDecoded() && (tags == null || tags.count() == 0)) {
            coder.reencodeTagAndLength(saved);
        } else {
            in.setCaptureBuffer(saved);
            coder.decodeTag(in);
            coder.decodeLength(in);
        }
        if (coder.getTag() == 0) {
            in.setCaptureBuffer(null);
            throw new DecoderException(ExceptionDescriptor._expect_tag, null);
        }
        in.setCaptureBuffer(saved);
        coder.skipContents(in);
        in.setCaptureBuffer(null);

        byte[] encoded = saved.toByteArray();
        if (coder.tracingEnabled()) {
            BerDebug.debugOctets(encoded, 0, encoded.length, coder);
        }
        ot.setEncodedValue(encoded);
        return ot;
    }

    /**
     * Returns the tag of the type, or else the first tag of the value carried.
     */
    public short getDataTag(BerCoder coder, AbstractData data, TypeInfo typeInfo) throws MetadataException {
        Tags tags = typeInfo.getTags();
        if (tags != null && tags.count() != 0) {
            return tags.getTag(0);
        }
        OpenType ot = (OpenType) data;
        if (ot.getEncodedValue() != null) {
            try {
                return coder.decodeTag(ot.getEncodedValue());
            } catch (IOException e) {
                return 0;
            }
        }
        AbstractData decoded = ot.getDecodedValue();
        return (decoded == null) ? 0 : coder.getDataTag(decoded, decoded.getTypeInfo());
    }

    boolean isConstructed(AbstractData data) {
        return true;
    }

    boolean isTagless() {
        return true;
    }
}
