package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 BOOLEAN type with the eXer encoding rules: the empty elements
 * &lt;true/&gt; and &lt;false/&gt;, or the text true/false (1/0 accepted on input) under TEXT or
 * modified encodings and in lists.
 */
final class EXerBOOLEAN extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerBOOLEAN();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            String value = ((BOOLEAN) ci).booleanValue() ? "true" : "false";
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(value));
            if (isText(coder.getXERInstructions(typeInfo)) || coder.isInList())
                xcs.characters(value);
            else
                xcs.emptyElement(value, null);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        XTags instrs = coder.getXERInstructions(typeInfo);
        boolean text = isText(instrs) || coder.isInList() || coder.decodingAttribute();
        String token_val;
        int kind = coder.nextToken(xcs, coder.isInList() ? 145 : text ? 81 : 89);
        if (!text && (kind == 9 || kind == 4)) {
            if (coder.mTag.numberOfAttributes() > 0)
                coder.checkAttributes(typeInfo, instrs);
            token_val = coder.getTagToken().getName();
            if (kind == 4)
                coder.decodeEndTag(xcs, token_val);
        } else if (text && kind == 7) {
            token_val = coder.getStringToken().trim();
            if (token_val.equals("1"))
                token_val = "true";
            else if (token_val.equals("0"))
                token_val = "false";
        } else {
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "BOOLEAN");
        }
        if (!token_val.equals("true") && !token_val.equals("false"))
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, token_val);
        ((BOOLEAN) ci).setValue(token_val.equals("true"));
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(token_val));
        return ci;
    }

    private static boolean isText(XTags instrs) {
        return instrs != null && (instrs.isText() || instrs.isModifiedEncodings() || instrs.isAttribute());
    }

    public boolean isXMLValueList() {
        return true;
    }
}
