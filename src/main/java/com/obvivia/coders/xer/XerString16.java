/*
 * Writes and reads character-string content. Encode traces the whole string, then writes it one
 * character at a time through the coder's writeChar. Decode obtains the text through read and
 * stores it with setValue. read is the hook XerString8 overrides to use another string decoder,
 * while XerString32 replaces decode entirely.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;

/**
 * Character strings held as UCS-2 (BMPString, UTF8String16): the characters, with '&lt;', '&gt;',
 * '&amp;' and control characters escaped.
 */
class XerString16 extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerString16();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        AbstractString s = (AbstractString) data;
        traceText(coder, s.stringValue());
        // getSize and getChar walk the value by index instead of through the String.
        int n = s.getSize();
        for (int i = 0; i < n; i++)
            coder.writeChar(s.getChar(i), dest);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String text = read(coder, source);
        traceText(coder, text);
        ((AbstractString16) data).setValue(text);
        return data;
    }

    /**
     * By default the content is read as UCS-2 text through decodeString16.
     */
    String read(XerCoder coder, XerReader source) throws DecoderException, IOException
    {
        return coder.decodeString16(source);
    }
}
