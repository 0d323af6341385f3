/*
 * Encodes INTEGER values held as BigInteger. A value that has a name in the member list and fits
 * in a long is written as that name; any other value is written as its decimal digits. Decoding
 * comes from EXerINTEGER, while parseValue and setValue here keep numbers of any size.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

/**
 * Handles the processing for ASN1 INTEGER values held as BigInteger with the eXer encoding rules;
 * decoding is that of INTEGER with numbers of any size.
 */
final class EXerHugeInteger extends EXerINTEGER {

    static EXerPrimitive c_primitive = new EXerHugeInteger();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            BigInteger value = ((HugeInteger) ci).bigIntegerValue();
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(value.toString()));
            XTags instrs = coder.getXERInstructions(typeInfo);
            IntegerInfo ii = (IntegerInfo) typeInfo;
            MemberList names = null;
            // NAMELIST names are used only when the type itself has a member list; without one,
            // every value is written as digits.
            if (ii.hasMemberList())
                names = (instrs != null && instrs.hasNamelist())
                        ? instrs.getProperties().getXMLNames() : ii.getMemberList();
            // bitLength() < 64 means the value fits in a signed long, so longValue() is exact;
            // e.g. 2^63 has bitLength 64 and is written as digits with no lookup, while -2^63 has
            // 63 and is looked up.
            String name = (names != null && value.bitLength() < 64) ? names.getMemberName(value.longValue()) : null;
            // A named value is an empty element such as <max/> unless TEXT, modified encodings or
            // a list call for the name as text.
            if (name == null)
                xcs.characters(value.toString());
            else if ((instrs == null || (!instrs.isModifiedEncodings() && !instrs.isText())) && !coder.isInList())
                xcs.emptyElement(name, null);
            else
                xcs.characters(name);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Takes either a BigInteger or a Long, widening the Long; any other type fails with
     * ClassCastException.
     */
    public void setValue(AbstractData ci, Object value) {
        ((HugeInteger) ci).setValue(value instanceof BigInteger
                ? (BigInteger) value : BigInteger.valueOf(((Long) value).longValue()));
    }

    /**
     * Parses an optionally signed decimal of any size with optional surrounding whitespace; '+'
     * only with modified encodings.
     */
    public Object parseValue(String token_val, boolean isModifiedEncodings)
            throws NumberFormatException {
        if (token_val == null)
            throw new NumberFormatException();
        String s = token_val.trim();
        // '+' is allowed only with modified encodings, and "+-5" is refused because stripping the
        // '+' would leave "-5", which BigInteger accepts.
        if (s.startsWith("+") && (!isModifiedEncodings || s.startsWith("+-")))
            throw new NumberFormatException();
        if (s.startsWith("+"))
            s = s.substring(1);
        // After trimming, BigInteger refuses empty text, inner spaces or a second sign with
        // NumberFormatException; e.g. "+ 5" becomes " 5" and fails, while "  12 " gives 12.
        return new BigInteger(s);
    }
}
