/*
 * Codes a REAL as XML text or, for the three special values, as an empty element. Encoding picks
 * the form from the double value, and only the canonical coder rewrites finite non-zero values
 * through canonical(). Decoding tells the two forms apart by the element state the coder reports
 * before and after reading the content. It checks the text with BigDecimal before storing it.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractReal;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * REAL: the number in decimal or exponent form, or the empty elements &lt;PLUS-INFINITY/&gt;,
 * &lt;MINUS-INFINITY/&gt; and &lt;NOT-A-NUMBER/&gt;. The canonical coder writes the number as a
 * mantissa with one digit before the point and no trailing zeros, then "E" and the exponent
 * (1500 gives 1.5E3); zero is "0" and negative zero "-0".
 */
class XerBinaryReal extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerBinaryReal();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        AbstractReal r = (AbstractReal) data;
        double d = r.doubleValue();
        // NaN must be tested with isNaN because NaN never compares equal to itself; the infinities
        // can be compared directly.
        String special = Double.isNaN(d) ? "NOT-A-NUMBER" : d == Double.POSITIVE_INFINITY ? "PLUS-INFINITY"
            : d == Double.NEGATIVE_INFINITY ? "MINUS-INFINITY" : null;
        traceText(coder, special != null ? special : r.decimalValue());
        // Zero is handled before the canonical path, and -0.0 == 0 is true, so the sign comes from
        // 1/d: +Infinity for 0.0 and -Infinity for -0.0.
        if (special != null)
            dest.emptyElement(special);
        else if (d == 0)
            dest.write(1 / d < 0 ? "-0" : "0");
        else if (coder.isCanonical())
            dest.write(canonical(new BigDecimal(r.decimalValue())));
        else
            dest.write(r.decimalValue());
    }

    /**
     * Example: 1500 strips to unscaled 15 with scale -2, so digits "15" and exponent 2-1-(-2)=3
     * give 1.5E3; -0.025 strips to unscaled -25 with scale 3, so the exponent is 2-1-3=-2 and the
     * result is -2.5E-2.
     */
    static String canonical(BigDecimal value)
    {
        BigDecimal v = value.stripTrailingZeros();
        String digits = v.unscaledValue().abs().toString();
        int exponent = digits.length() - 1 - v.scale();
        return (v.signum() < 0 ? "-" : "") + digits.charAt(0)
            + (digits.length() > 1 ? "." + digits.substring(1) : "") + "E" + exponent;
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        AbstractReal r = (AbstractReal) data;
        // Sampled before content() moves the reader. A special value is recognised only when the
        // REAL element itself was not empty, its text content is empty and the reader then stands
        // on an empty element.
        boolean empty = coder.isEmptyElement();
        String text = content(coder, source);
        traceText(coder, text);
        if (!empty && text.length() == 0 && coder.isEmptyElement())
        {
            String name = coder.getName();
            if (name.equals("PLUS-INFINITY"))
                r.setValue(Double.POSITIVE_INFINITY);
            else if (name.equals("MINUS-INFINITY"))
                r.setValue(Double.NEGATIVE_INFINITY);
            else if (name.equals("NOT-A-NUMBER"))
                r.setValue(Double.NaN);
            else
                throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL: got <" + name + "/>");
            return r;
        }
        try
        {
            // The BigDecimal only validates the text and is then discarded; setValue receives the
            // original text. Empty text, such as from a self-closing REAL element, also throws
            // here and becomes an item mismatch.
            new BigDecimal(text);
        }
        catch (NumberFormatException e)
        {
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "REAL: " + text);
        }
        r.setValue(text);
        return r;
    }
}
