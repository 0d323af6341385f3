/*
 * Codes the ISO 8601 time values through the time-string coder. Encoding hands that coder the
 * value's text and the time metadata; decoding gets text back and parses it into the given value.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ISO8601TimeFormat;

/**
 * The ISO 8601 time types (DATE, TIME-OF-DAY, DATE-TIME, DURATION): coded from their text by the
 * rules of the time type (PerISO8601String).
 */
final class PerISO8601Time extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerISO8601Time();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            // The type must be a TimeInfo. The cast throws otherwise, and the exception is wrapped
            // below.
            return ((PerISO8601String) PerISO8601String.getInstance())
                .encodeTime(coder, ((AbstractISO8601Time) data).stringValue(), (TimeInfo) type, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            // The parse fills data in place, so the same object is returned.
            String text = ((PerISO8601String) PerISO8601String.getInstance()).decodeTime(coder, is, data, type);
            ISO8601TimeFormat.parseISO8601Time(text, (ISO8601TimeInterface) data);
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
