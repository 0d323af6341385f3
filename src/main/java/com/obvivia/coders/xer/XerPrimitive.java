package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;

/**
 * Base of the per-type XER primitives. XerCoder.encodeValue writes the element tags of a value;
 * the primitive writes or reads its content only.
 */
public abstract class XerPrimitive
{
    protected abstract void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException;

    /**
     * Called after the start tag of the value has been read; the end tag is left to the caller.
     */
    protected abstract AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException;

    /**
     * True for the types whose values appear in a SEQUENCE OF or SET OF without a wrapping element
     * (the XMLValueList form: BOOLEAN, ENUMERATED, CHOICE).
     */
    boolean isXMLValueList()
    {
        return false;
    }

    /**
     * The element name of a value of the given type: the type reference name, or for a builtin
     * type its XML name (e.g. "BIT_STRING").
     */
    static String elementName(XerCoder coder, AbstractData value, TypeInfo info)
    {
        if (!info.getASN1ModuleName().equalsIgnoreCase("builtin"))
            return info.getASN1TypeName();
        return coder.asn1TypeNameToXml(value.getBuiltinTypeInfo().getASN1TypeName());
    }

    // Traces the text written or read for a value.
    static void traceText(XerCoder coder, String text)
    {
        if (coder.tracingEnabled())
            coder.debugString(text);
    }

    /**
     * Reads the character content of the current element. The first token is read here: an end
     * tag is pushed back for the caller, and an element inside the content (such as the name of
     * a number, &lt;PLUS-INFINITY/&gt;) is left as the current token with an empty result.
     */
    static String content(XerCoder coder, XerReader source) throws DecoderException, IOException
    {
        if (coder.isEmptyElement())
            return "";
        int token = coder.nextToken(source);
        if (token != Tokenizer.CHAR)
        {
            if (token == Tokenizer.END_TAG)
                coder.pushBack();
            return "";
        }
        coder.pushBack();
        return coder.getString(source);
    }

    /**
     * Skips the element whose start tag was just read and returns the bytes it was encoded in,
     * that start tag included.
     */
    static byte[] captureElement(XerCoder coder, XerReader source) throws DecoderException, IOException
    {
        String tag = "<" + coder.getName() + (coder.isEmptyElement() ? "/>" : ">");
        OpenTypeDecoderStream capture = new OpenTypeDecoderStream(source);
        coder.skipContents(capture);
        byte[] rest = capture.getSavedBytes();
        byte[] head = tag.getBytes("UTF-8");
        byte[] all = new byte[head.length + rest.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(rest, 0, all, head.length, rest.length);
        return all;
    }
}
