/*
 * Encodes and decodes a BER 8-bit character string held in character storage, at one octet per
 * character. A negative size marks the constructed form, which is written as indefinite-length
 * octets and reported by isConstructed. Other sizes are written as a primitive string. Decoding
 * streams octets through a character writer into newly allocated storage, which then replaces the
 * value.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public class BerHugeString8 extends BerPrimitive {

    public static BerHugeString8 c_primitive = new BerHugeString8();

    protected BerHugeString8() {
    }

    @Override
    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;
        HugeString matchValue = (HugeString) obj;
        CharStorage charStorage = matchValue.charStorageValue();
        int strLength = matchValue.getSize();
        if (strLength < 0) {
            bytes += coder.encodeIndefiniteOctets(new StringToByteStorage(
                    charStorage), ostream);
        } else {
            // One octet per character, so the length equals the size, e.g. 7 characters give
            // length 7; definite-length mode writes no length here.
            if (!coder.usingDefiniteLength()) {
                bytes += coder.encodeLength(strLength, ostream);
            }
            // A zero-length string emits only its length octets.
            if (strLength > 0) {
                bytes += coder.writeHugeBytes(new StringToByteStorage(
                        charStorage), 0, strLength, ostream);
            }
            if (coder.tracingEnabled()) {
                BerDebug.debugHugeString(charStorage, coder);
            }
        }
        return bytes;
    }

    @Override
    public AbstractData decode(BerCoder coder, AbstractData obj,
            TypeInfo typeInfo, DecoderInputStream bis) throws DecoderException,
            IOException {
        HugeString value = (HugeString) obj;

        CharStorage data = null;

        Writer wr = null;

        try {
            data = (CharStorage) coder.allocate(obj, 1);
            wr = data.getWriter(false);
            coder.decodeHugeBytes(bis, false, true, new HugeCharWriterStream(wr));
        } catch (StorageException e) {
            throw DecoderException.wrapException(e);
        }
        finally{
            // The writer is closed before setValue, even when decoding fails.
            if(wr != null){
                wr.close();
            }
        }

        value.setValue(data);

        return value;
    }

    boolean isConstructed(AbstractData obj) {
        return ((HugeString)obj).getSize() < 0;
    }
}
