/*
 * Writes and reads BOOLEAN values as E-XER markup through one shared instance. Encoding chooses
 * between character text and an empty element named after the value. Decoding reads one name or
 * text token through readName, maps 1 and 0 in text form, and rejects anything else. Because
 * isXMLValueList returns true, EXerContainer can write these components without an element of
 * their own.
 */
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
            // Text form is used under TEXT instructions or inside a list, whose items are written
            // as text.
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
        // An attribute value is text, so decoding an attribute also takes the text form.
        boolean text = isText(instrs) || coder.isInList() || coder.decodingAttribute();
        String token_val = readName(coder, typeInfo, instrs, text, xcs, "BOOLEAN");
        // The values 1 and 0 are accepted only in text form; read as element names they fall
        // through to the mismatch below.
        if (text && token_val.equals("1"))
            token_val = "true";
        else if (text && token_val.equals("0"))
            token_val = "false";
        if (!token_val.equals("true") && !token_val.equals("false"))
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, token_val);
        ((BOOLEAN) ci).setValue(token_val.equals("true"));
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(token_val));
        return ci;
    }

    public boolean isXMLValueList() {
        return true;
    }
}
