/*
 * Encodes and decodes a BER UTF8String held in character storage. The length must precede the
 * contents, so encode first reads every character and adds up its UTF-8 width, then writes the
 * length and the converted octets. A negative size instead selects the constructed,
 * indefinite-length form. Decoding streams the octets through a UTF-8 writer into newly allocated
 * character storage.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeUTF8String16;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class BerHugeUTF8String extends BerPrimitive {

    public static BerHugeUTF8String c_primitive = new BerHugeUTF8String();

    protected BerHugeUTF8String() {
    }

    @Override
    public long encode(BerCoder coder, AbstractData obj, TypeInfo typeInfo,
            OutputStream ostream) throws EncoderException, IOException {
        long bytes = 0;
        Reader rdr = null;
        HugeUTF8String16 bf = (HugeUTF8String16) obj;
        CharStorage charStorage = bf.charStorageValue();
        int strLength = bf.getSize();
        // In the constructed case the negative size is passed unchanged to the converting storage.
        if (strLength < 0) {
            bytes += coder.encodeIndefiniteOctets(new UTF8ToByteStorage(
                    charStorage, strLength), ostream);
        } else {
            // calculate string length in bytes
            BerUTF8Writer lengthCalculator = new BerUTF8Writer(ostream);
            int lengthInOctets = 0;
            if (strLength > 0) {
                try {
                    rdr = charStorage.getReader();
                    int curChar;
                    int curCharSize;
                    int i;
                    // The size counts characters, not octets, so each character is read and its
                    // width summed, e.g. widths 1, 2 and 3 give 6 octets.
                    for (i = 0; i < strLength; i++) {
                        curChar = rdr.read();
                        curCharSize = UTF8Writer.charWidth(curChar);
                        // A width of -1 means the character has no UTF-8 form, and encoding stops
                        // before any length or contents are written.
                        if (curCharSize == -1) {
                            throw new EncoderException(
                                    ExceptionDescriptor._UTF8_bad_conversion,
                                    null,
                                    "character " + curChar + "at position " + i);
                        } else {
                            lengthInOctets += curCharSize;
                        }
                    }
                } catch (StorageException e) {
                    throw EncoderException.wrapException(e);
                } finally {
                    // The reader is closed whether the count succeeds or fails.
                    if (rdr != null)
                        rdr.close();
                }
            }
            if (!coder.usingDefiniteLength()) {
                bytes += coder.encodeLength(lengthInOctets, ostream);
            }
            if (coder.tracingEnabled()) {
                // Only a placeholder is traced, not the contents.
                coder.trace(new BerTraceContents("<ValueInFile>"));
            }
            // With zero octets only the length is emitted.
            if (lengthInOctets > 0) {
                bytes += coder.writeHugeBytes(new UTF8ToByteStorage(charStorage, lengthInOctets), 0, lengthInOctets, ostream);
            }
        }
        return bytes;
    }

    @Override
    public AbstractData decode(BerCoder coder, AbstractData obj,
            TypeInfo typeInfo, DecoderInputStream bis) throws DecoderException,
            IOException {
        HugeUTF8String16 value = (HugeUTF8String16) obj;

        CharStorage data = null;

        Writer wr = null;

        try {
            data = (CharStorage) coder.allocate(obj, 1);
            wr = data.getWriter(false);
            coder.decodeHugeBytes(bis, false, true, new HugeUTF8WriterStream(wr));
        } catch (StorageException e) {
            throw DecoderException.wrapException(e);
        } finally {
            // The writer is closed before setValue, even when decoding fails.
            if (wr != null) {
                wr.close();
            }
        }

        value.setValue(data);

        return value;
    }

    boolean isConstructed(AbstractData obj) {
        return ((HugeUTF8String16) obj).getSize() < 0;
    }
}
