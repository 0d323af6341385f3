/*
 * Encodes a UTF8String by converting its string value to UTF-8 and passing those octets to
 * CerString8.writeContents for the tag, the length and the content.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerDebug;
import com.obvivia.coders.ber.BerUTF8String;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * CER UTF8String: the UTF-8 octets of the characters, segmented above 1000 octets.
 */
public class CerUTF8String extends BerUTF8String {
    public static CerUTF8String c_primitive = new CerUTF8String();

    protected CerUTF8String() {
        super();
    }

    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        // The length counts UTF-8 octets, not characters: the string "aé" has two characters but
        // three octets.
        byte[] octets = ((AbstractString) value).stringValue().getBytes(StandardCharsets.UTF_8);
        if (coder.tracingEnabled()) {
            BerDebug.debugOctets(octets, 0, octets.length, coder);
        }
        return CerString8.writeContents((CerCoder) coder, out, typeInfo, octets, octets.length);
    }

    /**
     * This is the same fixed form value the other CER string primitives return.
     */
    public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
        return 2;
    }
}
