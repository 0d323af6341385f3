/*
 * Encodes and decodes ENUMERATED content through one shared instance. Encoding writes the number
 * as text under USE-NUMBER. Otherwise it writes the member name taken from the NAMELIST names or
 * from the type's enumeration list. That name is text when isText holds or inside a list, and an
 * empty element elsewhere. Decoding reads the token in the matching form through readName, maps it
 * back to a number and looks up the enumerator, falling back to the unknown enumerator.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 ENUMERATED type with the eXer encoding rules: the enumerator
 * name as an empty element, or as text under TEXT or modified encodings and in lists; the
 * number as text under USE-NUMBER. NAMELIST names replace the ASN.1 names.
 */
final class EXerEnumerated extends EXerPrimitive {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields, so one
     * object serves every call.
     */
    static EXerPrimitive c_primitive = new EXerEnumerated();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            long value = ((Enumerated) ci).longValue();
            XTags instrs = coder.getXERInstructions(typeInfo);
            // USE-NUMBER skips the name lookup entirely, so even a value with no name is written
            // as its number, e.g. 7 as the text 7.
            if (instrs != null && instrs.isUseNumber()) {
                if (coder.tracingEnabled())
                    coder.trace(new EXerTraceContents(value));
                xcs.characters(Long.toString(value));
                return;
            }
            // With a NAMELIST the names come from the instruction's XML names, not the ASN.1
            // names; a value absent from the chosen list yields null and fails below.
            String name = names(typeInfo, instrs).getMemberName(value);
            if (name == null)
                throw new EncoderException(ExceptionDescriptor._not_enumerated, null, value);
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(name));
            if (isText(instrs) || coder.isInList())
                xcs.characters(name);
            else
                xcs.emptyElement(name, null);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        XTags instrs = coder.getXERInstructions(typeInfo);
        boolean number = instrs != null && instrs.isUseNumber();
        // Text form is required under USE-NUMBER and for an attribute value or list item;
        // otherwise readName expects an empty element such as <red/>.
        boolean text = number || isText(instrs) || coder.isInList() || coder.decodingAttribute();
        String token_val = readName(coder, typeInfo, instrs, text, xcs, "ENUMERATED");
        Object num;
        if (number) {
            try {
                // readName has already trimmed the token; Long.parseLong accepts a leading sign,
                // so "+3" decodes as 3, while "3.0" fails with _xml_invalid_num.
                num = new Long(Long.parseLong(token_val));
            } catch (NumberFormatException e) {
                throw new DecoderException(ExceptionDescriptor._xml_invalid_num, null, token_val);
            }
        } else {
            num = names(typeInfo, instrs).getMemberValue(token_val);
        }
        // An unknown name leaves num null and skips lookupValue; that case and a number with no
        // enumerator both fall back to the unknown enumerator, and decoding fails only when that
        // is null too.
        Enumerated result = (num == null) ? null : ((Enumerated) ci).lookupValue(num);
        if (result == null)
            result = ((Enumerated) ci).getUnknownEnumerator();
        if (result == null)
            throw new DecoderException(ExceptionDescriptor._not_enumerated, null, token_val);
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(token_val));
        return result;
    }

    /**
     * Shared by encode and decode so that both directions map names and numbers with the same
     * list.
     */
    private static MemberList names(TypeInfo typeInfo, XTags instrs) {
        if (instrs != null && instrs.hasNamelist())
            return instrs.getProperties().getXMLNames();
        return ((EnumeratedInfo) typeInfo).getEnumerationList();
    }

    /**
     * Enumerators are written as markup of their own, so SEQUENCE OF components get no element of
     * their own.
     */
    public boolean isXMLValueList() {
        return true;
    }
}
