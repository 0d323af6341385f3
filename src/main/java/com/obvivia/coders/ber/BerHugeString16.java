/*
 * Encodes and decodes a BER BMPString held in character storage rather than in memory, at two
 * octets per character. A negative size marks the constructed form, which isConstructed reports
 * and encode writes as indefinite-length octets. Other sizes are written as a primitive string.
 * Decoding streams the octets through a 16-bit character writer into newly allocated storage,
 * which then replaces the value.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeBMPString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public class BerHugeString16 extends BerPrimitive {

    public static BerHugeString16 c_primitive = new BerHugeString16();

    protected BerHugeString16() {
    }

    @Override
    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;
        HugeBMPString matchValue = (HugeBMPString) obj;
        CharStorage charStorage = matchValue.charStorageValue();
        int strLength = matchValue.getSize();
        if (strLength < 0) {
            bytes += coder.encodeIndefiniteOctets(new BMPToByteStorage(
                    charStorage), ostream);
        } else {
            // The octet length is twice the character count, e.g. 5 characters give 10; in
            // definite-length mode no length is written here.
            if (!coder.usingDefiniteLength()) {
                bytes += coder.encodeLength(strLength << 1, ostream);
            }
            // An empty string writes only its length.
            if (strLength > 0) {
                bytes += coder.writeHugeBytes(new BMPToByteStorage(charStorage),
                        0, strLength << 1, ostream);
            }
            if (coder.tracingEnabled()) {
                BerDebug.debugHugeWideChars(charStorage, 0, strLength, coder);
            }
        }
        return bytes;
    }

    @Override
    public AbstractData decode(BerCoder coder, AbstractData obj,
            TypeInfo typeInfo, DecoderInputStream bis) throws DecoderException,
            IOException {
        HugeBMPString value = (HugeBMPString) obj;

        CharStorage data = null;

        Writer wr = null;

        try {
            data = (CharStorage) coder.allocate(obj, 1);
            wr = data.getWriter(false);
            coder.decodeHugeBytes(bis, false, true, new HugeChar16WriterStream(wr));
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

    /**
     * Uses the same negative-size marker that encode tests to choose the constructed form.
     */
    boolean isConstructed(AbstractData obj) {
        return ((HugeBMPString) obj).getSize() < 0;
    }
}
