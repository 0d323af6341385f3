package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Base of the E-XER coder primitives: one shared instance per ASN.1 type kind encodes the
 * content of a value (the element tags are written by EXerCoder.encodeValue) and decodes it.
 */
public abstract class EXerPrimitive {

    protected EXerPrimitive() {
    }

    /**
     * Writes the content of the value.
     */
    protected abstract void encode(EXerCoder coder, AbstractData data, TypeInfo typeInfo,
                                   EXerWriter writer) throws EncoderException;

    /**
     * Reads the content of the value; the start tag, if any, is already read.
     */
    protected abstract AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo typeInfo,
                                           EXerReader reader) throws DecoderException, IOException;

    /**
     * True when the value is written as text (TEXT, a modified encoding or ATTRIBUTE) rather than
     * as markup.
     */
    static boolean isText(XTags instrs) {
        return instrs != null && (instrs.isText() || instrs.isModifiedEncodings() || instrs.isAttribute());
    }

    /**
     * Reads a value written as an empty element named after it or, when <code>text</code>, as
     * text, and returns its name; <code>type</code> names the type in the error.
     */
    static String readName(EXerCoder coder, TypeInfo typeInfo, XTags instrs, boolean text, EXerReader xcs,
                           String type) throws DecoderException, IOException {
        int kind = coder.nextToken(xcs, coder.isInList() ? 145 : text ? 81 : 89);
        if (!text && (kind == 9 || kind == 4)) {
            if (coder.mTag.numberOfAttributes() > 0)
                coder.checkAttributes(typeInfo, instrs);
            String name = coder.getTagToken().getName();
            if (kind == 4)
                coder.decodeEndTag(xcs, name);
            return name;
        }
        if (text && kind == 7)
            return coder.getStringToken().trim();
        throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, type);
    }

    /**
     * True when the value equals the DEFAULT-FOR-EMPTY value, so that its content is left empty.
     */
    public boolean checkDefaultForEmpty(AbstractData value, TypeInfo typeInfo, AbstractData defaultValue) {
        return defaultValue.abstractEqualTo(value);
    }

    /**
     * True for the primitive of open types, whose markup is taken as it comes.
     */
    public boolean isOpenType() {
        return false;
    }

    /**
     * True for types whose value is written as markup of its own (empty elements such as
     * &lt;true/&gt;), so that the components of a SEQUENCE OF get no element of their own.
     */
    public boolean isXMLValueList() {
        return false;
    }

    /**
     * True for types whose encoding is always empty.
     */
    public boolean encodingIsEmpty() {
        return false;
    }
}
