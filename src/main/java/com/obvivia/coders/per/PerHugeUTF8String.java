/*
 * Encodes a character-storage string as its UTF-8 octets in the fragmented length form of
 * PerByteArray. Decoding turns those octets back into newly allocated character storage. The type
 * metadata is not consulted, so no size constraint shapes the length.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeRestrictedString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.Reader;
import java.io.Writer;

/**
 * UTF8String whose characters are kept in storage: its UTF-8 octets.
 */
final class PerHugeUTF8String extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerHugeUTF8String();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            StringBuilder sb = new StringBuilder();
            CharStorage storage = ((HugeRestrictedString) data).charStorageValue();
            if (storage != null) {
                Reader in = storage.getReader();
                try {
                    // Characters are read one at a time into memory. Null storage gives an empty
                    // string and so a zero-length encoding.
                    for (int c; (c = in.read()) >= 0; ) {
                        sb.append((char) c);
                    }
                } finally {
                    in.close();
                }
            }
            // The length is counted in UTF-8 octets, not characters.
            return PerByteArray.encodeByteArray(sb.toString().getBytes("UTF-8"), coder, os, true);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            String s = new String(PerByteArray.decodeByteArray(is, coder, true), "UTF-8");
            // The string is fully decoded before storage is allocated and written, and the writer
            // is closed in the finally block.
            CharStorage storage = (CharStorage) coder.allocate(data, 1);
            Writer out = storage.getWriter(false);
            try {
                out.write(s);
            } finally {
                out.close();
            }
            ((HugeRestrictedString) data).setValue(storage);
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
