/*
 * Encodes and decodes a UTCTime value as element text for the E-XER coder. encode formats the
 * value through format() and writes it unescaped; decode reads whitespace-collapsed text and fills
 * the given value through parse(). Both ways delegate the time syntax to ASN1TimeFormat, and one
 * shared instance is handed out by getInstance().
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 UTCTime type with the eXer encoding rules: the time in its
 * ASN.1 string form as text.
 */
class EXerUTCTime extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerUTCTime();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            String text = format(ci);
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(text));
            // With cNO_ESCAPE, escape() is skipped and each character of the formatted time is
            // written as it is.
            xcs.characters(text, EXerWriter.cNO_ESCAPE);
        } catch (BadTimeValueException e) {
            // A value that cannot be formatted becomes a _bad_time error; any other failure, such
            // as an IOException from the writer, is wrapped.
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        // Whitespace is collapsed before parsing, so a time surrounded by newlines and indentation
        // still parses.
        String text = coder.getString(xcs, ETokenizer.cCOLLAPSE_WHITESPACE);
        try {
            parse(text, ci);
        } catch (BadTimeFormatException e) {
            // Text that does not parse as a UTCTime is reported as an invalid encoding.
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, e.getMessage());
        }
        // The decoded text is traced only after a successful parse.
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(text));
        return ci;
    }

    String format(AbstractData ci) throws BadTimeValueException {
        return ASN1TimeFormat.formatUTCTime((UTCTime) ci);
    }

    void parse(String text, AbstractData ci) throws BadTimeFormatException {
        ASN1TimeFormat.parseUTCTime(text, (UTCTime) ci);
    }
}
