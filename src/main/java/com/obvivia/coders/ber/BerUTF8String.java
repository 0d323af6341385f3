/*
 * Encodes and decodes a UTF8String as the UTF-8 octets of its text. encode writes a length only
 * when the coder is not using definite lengths, then the contents. decode reads the whole contents
 * through the coder, rejects malformed UTF-8, and stores the text in the given data object. Both
 * trace the text when tracing is on.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * BER UTF8String of the types that keep their characters as UTF-16 or as code points: the
 * contents are the UTF-8 form of the characters.
 */
public class BerUTF8String extends BerPrimitive {
    public static BerUTF8String c_primitive = new BerUTF8String();

    private static final Charset cUTF8 = Charset.forName("UTF-8");

    protected BerUTF8String() {
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        String text = ((AbstractString) data).stringValue();
        byte[] octets = text.getBytes(cUTF8);
        long len = 0;
        // With definite lengths no length is written here, so the returned count then covers the
        // contents alone.
        if (!coder.usingDefiniteLength()) {
            len += coder.encodeLength(octets.length, out);
        }
        if (coder.tracingEnabled()) {
            BerDebug.debugString(text, coder);
        }
        // For example, "é" is two UTF-8 octets, so the method returns 2 plus any length octets
        // written above.
        return len + coder.writeBytes(octets, octets.length, out);
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        byte[] octets = coder.decodeBytes(in, false, true);
        String text;
        try {
            // REPORT makes a malformed sequence throw rather than be replaced, so it ends as the
            // _bad_UTF8_char error.
            text = cUTF8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(octets)).toString();
        } catch (CharacterCodingException e) {
            throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null);
        }
        ((AbstractString) data).setValue(text);
        if (coder.tracingEnabled()) {
            BerDebug.debugString(text, coder);
        }
        return data;
    }
}
