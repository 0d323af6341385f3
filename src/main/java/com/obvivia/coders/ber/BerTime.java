/*
 * Shared BER coding for time types whose contents are a text form, one octet per character.
 * Encoding validates the common fields, asks the subclass for the text and narrows each character
 * to an octet. Decoding reads the characters through the coder and hands them to the subclass
 * parser. A failure in either direction becomes a bad-time coder exception that carries the
 * message or the text.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the BER primitives of UTCTime and GeneralizedTime: the value is encoded as the
 * characters of its text form, one octet each. Subclasses give the text form.
 */
public abstract class BerTime extends BerPrimitive {
    protected BerTime() {
    }

    /**
     * Checks the fields shared by UTCTime and GeneralizedTime.
     */
    boolean validateTime(AbstractTime value) throws BadTimeValueException {
        // The ranges are loose: any month accepts day 31, and hour 24 and second 60 are accepted;
        // the first field out of range is named in the exception message.
        if (value.getMonth() < 1 || value.getMonth() > 12) {
            throw new BadTimeValueException("Month = " + value.getMonth());
        }
        if (value.getDay() < 1 || value.getDay() > 31) {
            throw new BadTimeValueException("Day = " + value.getDay());
        }
        if (value.getHour() < 0 || value.getHour() > 24) {
            throw new BadTimeValueException("Hour = " + value.getHour());
        }
        if (value.getMinute() < 0 || value.getMinute() > 59) {
            throw new BadTimeValueException("Minute = " + value.getMinute());
        }
        if (value.getSecond() < 0 || value.getSecond() > 60) {
            throw new BadTimeValueException("Second = " + value.getSecond());
        }
        return true;
    }

    /**
     * Returns the text to encode; it may throw for a value the subclass cannot format, and encode
     * converts that into an EncoderException.
     */
    abstract String formatTime(AbstractTime value) throws BadTimeValueException;

    /**
     * Parses the decoded text into a time value, with value passed as the target; it throws on
     * text that does not match the format.
     */
    protected abstract AbstractTime parseTime(String text, AbstractTime value) throws BadTimeFormatException;

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException, IOException {
        String text;
        try {
            validateTime((AbstractTime) data);
            text = formatTime((AbstractTime) data);
        } catch (BadTimeValueException e) {
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        int n = text.length();
        byte[] octets = new byte[n];
        for (int i = 0; i < n; i++) {
            // The cast keeps only the low 8 bits of each character, so the text is expected to
            // hold single-octet characters.
            octets[i] = (byte) text.charAt(i);
        }
        long len = 0;
        // Only the indefinite variant has the primitive write the length, here the character
        // count.
        if (!coder.usingDefiniteLength()) {
            len += coder.encodeLength(n, out);
        }
        if (coder.tracingEnabled()) {
            BerDebug.debugString(text, coder);
        }
        return len + coder.writeBytes(octets, n, out);
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException, IOException {
        // A BadTimeFormatException from the parse is reported with the raw text, so the caller
        // sees what was received.
        String text = coder.decodeChars(in, true);
        try {
            return parseTime(text, (AbstractTime) data);
        } catch (BadTimeFormatException e) {
            throw new DecoderException(ExceptionDescriptor._bad_time, null, text);
        }
    }
}
