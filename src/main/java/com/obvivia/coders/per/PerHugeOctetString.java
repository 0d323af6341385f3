/*
 * Moves octets between byte storage and the in-memory octet coder. load reads a storage object
 * fully into a byte array before encoding, and store writes decoded octets into storage the coder
 * allocates. The huge bit string and open type coders reuse both helpers.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * OCTET STRING whose octets are kept in storage: coded as an OCTET STRING.
 */
class PerHugeOctetString extends PerOctetString {

    static PerCoderPrimitive c_primitive = new PerHugeOctetString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    static byte[] load(ByteStorage storage) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Null storage yields an empty array, so it encodes as an empty octet string.
        if (storage != null) {
            InputStream in = storage.getReader();
            try {
                byte[] buf = new byte[4096];
                // The reader is drained in 4096-byte chunks until read reports no more data. It is
                // closed in the finally block even if reading fails.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
        }
        return out.toByteArray();
    }

    static ByteStorage store(PerCoder coder, AbstractData data, byte[] value) throws Exception {
        // The storage comes from the coder and is tied to data. The writer is closed in the
        // finally block after the whole value is written.
        ByteStorage storage = (ByteStorage) coder.allocate(data, 0);
        OutputStream out = storage.getWriter(false);
        try {
            out.write(value);
        } finally {
            out.close();
        }
        return storage;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            return encodeOctets(coder, load(((HugeOctetString) data).byteStorageValue()), type, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            ((HugeOctetString) data).setValue(store(coder, data, decodeOctets(coder, is, type)));
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
