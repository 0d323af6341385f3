package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.io.IOException;

/**
 * Handles the processing for the ASN1 character string types with 16-bit characters with the
 * eXer encoding rules: the characters as text, markup characters as references and control
 * characters as the empty elements of X.680 (e.g. &lt;bel/&gt;). WHITESPACE instructions
 * replace or collapse whitespace on input.
 */
class EXerString extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerString();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            String value = (ci instanceof ISO8601String)
                    ? ((ISO8601String) ci).stringValue() : ((AbstractString) ci).stringValue();
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), coder.traceLimit())));
            xcs.characters(value);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        String value = coder.decodeString(xcs, true, tokenOptions(coder, typeInfo), false);
        if (ci instanceof ISO8601String)
            ((ISO8601String) ci).setValue(value);
        else
            ((AbstractString) ci).setValue(value);
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), coder.traceLimit())));
        return ci;
    }

    /**
     * Tokenizer options for the characters of a string: whitespace is reported, or replaced or
     * collapsed as the WHITESPACE instruction says.
     */
    static int tokenOptions(EXerCoder coder, TypeInfo typeInfo) {
        XTags instrs = coder.getXERInstructions(typeInfo);
        if (instrs != null && instrs.isWhitespaceCollapse())
            return ETokenizer.cCOLLAPSE_WHITESPACE;
        if (instrs != null && instrs.isWhitespaceReplace())
            return ETokenizer.cREPORT_WHITESPACE | ETokenizer.cREPLACE_WHITESPACE;
        return ETokenizer.cREPORT_WHITESPACE;
    }
}
