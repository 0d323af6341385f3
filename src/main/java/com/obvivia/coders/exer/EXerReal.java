/*
 * Encodes and decodes ASN.1 REAL values in XER, writing each value either as text content or, for
 * infinities and NaN in the basic form, as an empty element named after the value. Subclasses
 * supply detectSpecialValue, which maps a value to one of the index constants; those indices
 * select names from the two parallel name tables, so both tables must keep the same order as the
 * constants. Decoding reads text content when the type carries modified-encodings or text
 * instructions and tags or text otherwise, validates numeric text with checkReal and parseZero,
 * and stores the result through setValue on the AbstractReal.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.NRxReal;

import java.io.IOException;

abstract class EXerReal extends EXerPrimitive {

    // special value indices
    protected static final int cPLUS_INF = 0;

    protected static final int cMINUS_INF = 1;

    protected static final int cNAN = 2;

    protected static final int cNEGATIVE_ZERO = 3;

    protected static final int cZERO = 4;

    /**
     * Marks an ordinary number: encode takes its text from decimalValue, and decode stores the
     * validated text.
     */
    protected static final int cNOT_SPECIAL = 5;

    // special value names, indexed by the constants above
    protected static String[] cSpecialValues = {
            "PLUS-INFINITY",
            "MINUS-INFINITY",
            "NOT-A-NUMBER",
            "-0",
            "0"
    };
    /**
     * Names used when the modified-encodings instruction applies; decode also matches text-content
     * input against this table whenever DECIMAL is absent, even if only the text instruction is
     * set.
     */
    protected static String[] cSpecialModifiedValues = {
            "INF",
            "-INF",
            "NaN",
            "-0",
            "0"
    };

    protected void encode(EXerCoder coder, AbstractData val, TypeInfo decl, EXerWriter writer) throws EncoderException {
        AbstractReal value = (AbstractReal) val;

        try {
            int specialValue = detectSpecialValue(value);
            boolean actualDecimal;
            XTags xTags = coder.getXERInstructions(decl);
            if (xTags != null && xTags.isDecimal()) {
                actualDecimal = true;
                // DECIMAL allows no special value except positive zero: indices 0 to 2 (infinities
                // and NaN) fail here, index 3 (-0) fails on the next test, and cZERO passes and
                // reaches makeDecimal as the text 0.
                if (specialValue < cNEGATIVE_ZERO)
                    throw new EncoderException(ExceptionDescriptor._xml_inf_nan_decimal, null);
                if (specialValue < cZERO)
                    throw new EncoderException(ExceptionDescriptor._xml_neg_zero_decimal, null);
            } else
                actualDecimal = false;
            String text;
            // Minus infinity, for example, becomes -INF with modified encodings and MINUS-INFINITY
            // without.
            if (specialValue != cNOT_SPECIAL)
                if (xTags != null && xTags.isModifiedEncodings())
                    text = cSpecialModifiedValues[specialValue];
                else
                    text = cSpecialValues[specialValue];
            else
                text = value.decimalValue();
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(text));
            // makeDecimal runs after tracing, so the trace shows the text before NRxReal reformats
            // it, and a parse failure is reported with that unformatted text.
            if (actualDecimal)
                try {
                    text = makeDecimal(text);
                } catch (NumberFormatException e) {
//        excepton is on invalid number formart
                    throw new EncoderException(ExceptionDescriptor._inval_dec_real, text);
                }
            // Only infinities and NaN without modified encodings reach emptyElement, giving an
            // element such as PLUS-INFINITY with no content; zeros and ordinary numbers are
            // written as character data.
            if ((xTags != null && xTags.isModifiedEncodings()) || specialValue >= cNEGATIVE_ZERO)
            {
                writer.characters(text);
            } else
                writer.emptyElement(text, null);
        } catch (Exception e) {
            // Every failure in the block, including the EncoderExceptions thrown above, goes
            // through wrapException.
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Reformats numeric text by parsing it into an NRxReal and printing it back; encode reports a
     * NumberFormatException from this as invalid decimal text.
     */
    protected String makeDecimal(String val){
        NRxReal NRx = new NRxReal(val);
        val = NRx.toString();
        return val;
    }

    /**
     * kind ends as one of the index constants and the closing switch turns it into the stored
     * value: the three non-numeric kinds set doubles, every other kind stores text.
     */
    protected AbstractData decode(EXerCoder coder, AbstractData val, TypeInfo decl, EXerReader reader) throws DecoderException {
        int kind = 0;
        AbstractReal value = (AbstractReal) val;
        XTags xTags = coder.getXERInstructions(decl);
        try {
            String strval;
            // Both operands test xTags for null, so xTags is non-null inside this branch.
            if (xTags != null && xTags.isModifiedEncodings() || (xTags != null && xTags.isText())) {
                // the value is expected as text content
                int token = coder.nextToken(reader, coder.isInList() ? 209 : 81);

                // Under DECIMAL no special name is looked up, so INF, -INF or NaN text reaches
                // checkReal and fails on its first letter.
                boolean decimal = xTags.isDecimal();
                if (token != 7)
                    throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                strval = coder.getStringToken();
                // The linear search leaves kind at the matching index, or at cNOT_SPECIAL (5) when
                // no name matches.
                if (!decimal)
                    while (kind < cNOT_SPECIAL && !(strval.equals(cSpecialModifiedValues[kind])))
                        ++kind;
                else
                    kind = cNOT_SPECIAL;
                if (kind == cNOT_SPECIAL) {
                    // Negative zeros written with more digits, such as -00, -.0 or -0.000, are
                    // stored as positive 0; without DECIMAL the exact text -0 already matched
                    // cNEGATIVE_ZERO above.
                    if (parseZero(strval))
                        strval = "0";
                    checkReal(strval, decimal, xTags.isModifiedEncodings());
                }
            } else {
//        now classic one
                int token = coder.nextToken(reader, coder.isInList() ? 217 : 89);
                if (token == 9 || token == 4) {
                    // empty element (9) or start tag (4) naming a special value
                    ETokenizer.Tag tag = coder.getTagToken();
                    if (tag.numberOfAttributes() > 0)
                        coder.checkAttributes(decl, xTags);
                    // A special-value element must have no namespace.
                    if (tag.getNamespace() != null)
                        throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                    strval = tag.getLocalName();
                    // For a start tag (4) the matching end tag is consumed through decodeEndTag
                    // before the name is checked.
                    if (token == 4)
                        coder.decodeEndTag(reader, strval);
                    // Only indices 0 to 2 are searched, since the element form names only
                    // infinities and NaN; a name such as 0 leaves kind at 3 and is rejected.
                    while (kind <= cNAN && !(strval.equals(cSpecialValues[kind])))
                        ++kind;
                    if (kind > cNAN)
                        throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
                } else if (token == 6 || token == 7) {
                    strval = coder.getStringToken();
                    // only the zero values may appear as text
                    kind = cNEGATIVE_ZERO;
                    // Only indices 3 and 4 are searched, so text naming an infinity is not matched
                    // and then fails checkReal.
                    while (kind <= cZERO && !(strval.equals(cSpecialValues[kind])))
                        ++kind;
                    if (kind == cNOT_SPECIAL) {
                        // Checked with neither DECIMAL nor modified rules, so a leading plus sign,
                        // a leading point or a 0 right after the exponent letter is rejected.
                        checkReal(strval, false, false);
                        // The text -0.0 is stored as positive zero, while the exact text -0
                        // matched cNEGATIVE_ZERO in the search above.
                        if (strval.equals("-0.0")) {
                            kind = cZERO;
                            strval = "0";
                        }
                    }
                } else
                    throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
            }
            switch (kind) {
                case cPLUS_INF:
                    value.setValue(Double.POSITIVE_INFINITY);
                    break;
                case cMINUS_INF:
                    value.setValue(Double.NEGATIVE_INFINITY);
                    break;
                case cNAN:
                    value.setValue(Double.NaN);
                    break;
                // Falls through to default, so negative zero is stored as the text -0.0 by the
                // same setValue(String) call.
                case cNEGATIVE_ZERO:
                    strval = "-0.0";
                default:
                    value.setValue(strval);
            }
        } catch (IOException e) {
            throw DecoderException.wrapException(e);
        } catch (NumberFormatException e) {
            // A NumberFormatException, such as one from checkReal, is reported as a REAL item
            // mismatch.
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL");
        }

        return value;
    }

    /**
     * Accepts an optional sign, integer digits, an optional fraction after a point and an optional
     * exponent after e or E; failures are NumberFormatExceptions except the forbidden exponent
     * form, a DecoderException. For 12.5E3 the integer scan stops at the point, the fraction scan
     * stops at E, and the exponent scan reads 3 to the end.
     */
    protected void checkReal(String strval, boolean decimal, boolean modified) throws NumberFormatException, DecoderException
    {
        if (strval == null || strval.equals(""))
            throw new NumberFormatException("REAL does not have any value with an \"empty\" encoding");
        int len = strval.length();
        char ch = strval.charAt(0);
        int pos = 0;

        // By precedence this is (modified && ch == '+') || ch == '-': a minus sign is always
        // allowed, a plus sign only with modified encodings.
        if (modified && ch == '+' || ch == '-')
            pos++;
        int start = pos;
        // Without modified encodings a point or exponent letter needs a digit before it, so .5
        // fails; with them .5 passes.
        while (pos < len)
        {
            ch = strval.charAt(pos);
            if (ch >= '0' && ch <= '9')
            {
                pos++;
            }
            else if ((ch == '.' || ch == 'e' || ch == 'E')
                                           && (modified || pos != start))
            {
                break; // fraction or exponent follows
            }
            else
            {
                throw new NumberFormatException("Unexpected character in a REAL: " + ch);
            }
        }
        if (pos >= len)
        {
            return; // integer - finished
        }
        // Fraction digits may be empty, so 1. passes; the scan stops at an exponent letter or the
        // end.
        if (ch == '.')
        {
            pos++;
            while (pos < len)
            {
                ch = strval.charAt(pos);
                if (ch >= '0' && ch <= '9') { /*digit, repeat*/ }
                else if (ch == 'e' || ch == 'E')
                {
                    break; // exponential form start
                }
                else
                {
                    throw new NumberFormatException(
                        "Unexpected character in a the decimal part of a REAL: " + ch);
                }

                pos++;
            }
        }

        // Check the exponent...
        if (decimal && pos < len)
        {
            // With DECIMAL, any character left after the integer and fraction scans is an exponent
            // letter, so it is refused.
            throw new NumberFormatException("Exponent part is not allowed for [DECIMAL] REAL");
        }

        // explonent has not less than 2 character
        if (pos < len - 1)
        {
            // pos moves past the exponent letter; chex is the character right after it, read
            // before any sign is skipped.
            pos++;
            char chex = strval.charAt(pos);
            if (chex == '+' || chex == '-') { pos++; }
            // A 0 directly after the letter, as in 1E05, is refused unless modified encodings
            // apply.
            if (chex == '0' && !modified)
            {
                throw new DecoderException(ExceptionDescriptor._xml_txt_real_forbidden, null, strval);
            }
            else
            {
                // At least one digit must follow the letter and optional sign, and every remaining
                // character must be a digit.
                if (pos >= len)
                {
                    throw new NumberFormatException("Invalid  REAL: no digits in exponent");
                }
                ch = strval.charAt(pos);
                if (ch < '0' || ch > '9')
                {
                    throw new NumberFormatException(
                        "Unexpected character in the exponent part of a REAL: " + ch);
                }
                pos++;
                while (pos < len) {
                    ch = strval.charAt(pos);
                    if (ch  < '0' || ch > '9')
                    {
                        throw new NumberFormatException(
                            "Unexpected character in the exponent part of a REAL: " + ch);
                    }
                    pos++;
                }
            }
        }
    }

    /**
     * True only for a minus sign followed by zeros, optionally a point and at least one more zero:
     * -0, -00, -.0 and -0.00 give true, while -, -0., -0.01 and any unsigned text give false.
     */
    protected boolean parseZero(String str) {
        boolean ret = true;
        int pos = 0;

        if (str.length() == 0)
            ret = false;
        else if (str.charAt(0) == '-') {
            pos = 1;
            while (pos < str.length() && str.charAt(pos) == '0')
                pos++;
            // pos > 1 makes a lone minus sign false.
            if (pos == str.length())
                ret = pos > 1;
            else if (str.charAt(pos) == '.') {
                pos++;
                if (pos == str.length()) // this is invalid real
                    ret = false;
                else {
                    while (pos < str.length() && str.charAt(pos) == '0')
                        pos++;
                    ret = (pos == str.length());
                }
            } else
                ret = false;
        } else
            ret = false;
        return ret;
    }

    /**
     * Returns one of the index constants for the value; encode uses it to pick the name and the
     * element or text form.
     */
    protected abstract int detectSpecialValue(AbstractReal val);
}
