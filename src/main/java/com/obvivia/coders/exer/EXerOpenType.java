package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 open types with the eXer encoding rules. The value is the
 * E-XER encoding of the contained value: a decoded value is encoded in place, an encoded one
 * (UTF-8 XML) is written as it is. On input the markup is kept as it came: the element read
 * through an OpenTypeDecoderStream when the open type is untagged, else the content of the
 * open type's element.
 */
final class EXerOpenType extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerOpenType();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData data, TypeInfo typeInfo, EXerWriter writer)
            throws EncoderException {
        try {
            OpenType ot = (OpenType) data;
            AbstractData value = ot.getDecodedValue();
            if (value != null) {
                TypeInfo info = value.getTypeInfo();
                coder.encodeValue(value, info, writer, null, -1,
                        coder.getElementName(info, true, null), coder.getElementNamespace(info));
                return;
            }
            byte[] encoded = ot.getEncodedValue();
            if (encoded == null || encoded.length == 0)
                throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(new String(encoded, "UTF-8")));
            writer.checkStartTag();
            int filter = writer.getReplacementFilter();
            writer.setReplacementFilter(0);
            boolean utf8 = writer.setUTF8Conversion(false);
            writer.characters(new String(encoded, "ISO-8859-1"));
            writer.setReplacementFilter(filter);
            writer.setUTF8Conversion(utf8);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo typeInfo, EXerReader reader)
            throws DecoderException, IOException {
        OpenType ot = (OpenType) data;
        XTags xi = coder.getXERInstructions(typeInfo);
        String text;
        if (reader instanceof OpenTypeDecoderStream && xi != null && (xi.isUntagged() || xi.isAnyElement())) {
            // the start tag is already read through the stream: read to its end tag
            OpenTypeDecoderStream stream = (OpenTypeDecoderStream) reader;
            coder.skipContents(stream);
            text = stream.getSavedChars().trim();
        } else {
            // the content of the element now open, up to its end tag (left for the caller)
            if (!coder.decodingAttribute() && coder.isEmptyContent())
                throw new DecoderException(ExceptionDescriptor._zero_length_OpenType, null);
            OpenTypeDecoderStream stream = new OpenTypeDecoderStream(reader);
            int level = 0;
            for (;;) {
                int kind = coder.nextToken(stream, ETokenizer.cSKIP_CONTENTS);
                if (kind == 4) {
                    level++;
                } else if (kind == 8 && level-- == 0) {
                    coder.pushbackToken();
                    break;
                } else if (kind == -1) {
                    throw new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null, null);
                }
            }
            text = stream.getSavedChars();
            text = text.substring(0, text.lastIndexOf("</")).trim();
        }
        try {
            ot.setEncodedValue(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw DecoderException.wrapException(e);
        }
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(text));
        return ot;
    }

    public boolean isOpenType() {
        return true;
    }
}
