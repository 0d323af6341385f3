/*
 * Encodes and decodes ISO 8601 time strings in PER bit streams. Each string maps to a numbered row
 * from 1 to 53 that picks its layout: rows 1–14 are date forms, 15–32 time-of-day forms, 33 date
 * with time, 34–43 intervals and 44–53 recurring intervals. When the type metadata fixes a row,
 * only the fields of that layout are written; with row 0 the row is inferred from the text and
 * written first, so the decoder can take the same path. Encoding slices the string at fixed
 * character positions and writes whole numbers through the coder, returning the sum of the coder's
 * counts plus one per single bit written. Decoding rebuilds the string in a StringBuffer in the
 * same field order. Interval encoding keeps time-difference state on the coder between the two end
 * points, and constraint checks run on the text before encoding and after decoding.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.ISO8601Duration;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.PERTime;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

public class PerISO8601String extends PerCoderPrimitive
{
    /**
     * Equals Integer.MIN_VALUE once the int literal wraps, the same value as the 0x80000000
     * literal that the field checks in this class compare against.
     */
    public static final int UNDEFINED = -0x80000000;
    /**
     * Shared instance returned by getInstance; per-call state such as the interval end point and
     * the stored time difference lives on the PerCoder passed in, not on this object.
     */
    static PerCoderPrimitive c_primitive = new PerISO8601String();

    static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Validation runs before anything is written, and only when the coder has constraints enabled,
     * so a value that fails it leaves no output from this method. A BadTimeValueException becomes
     * an EncoderException with the bad-time descriptor and the original message; any other
     * exception, including those raised by the encode helpers, goes through the generic wrapper.
     */
    @Override
    int encode( PerCoder  coder
               ,AbstractData data
               ,TypeInfo     in_type
               ,OutputBitStream stream )
                    throws EncoderException
    {
        ISO8601String td = (ISO8601String)data;
        try
        {
            if(coder.constraintsEnabled())
            {
                validateTime(td);
            }
            // Every layout below is read from this text by character position, so its exact shape
            // decides which fields are taken.
            String sTime = td.stringValue();
            return encodeTime(coder, sTime, (TimeInfo)in_type, stream);
        }
        catch(BadTimeValueException e)
        {
            throw EncoderException.wrapException(new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage()), e);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Picks the layout from the type metadata and returns the count from the chosen encoder.
     * Fraction digits come from the TimeSettings and, when that is absent or gives 0, from the
     * PERTime. Example: main row 40 with date row 7 and time row 21 writes a date, a time of day
     * and a duration, with no row numbers in the stream, because the decoder reads the same rows
     * from its own metadata.
     */
    public int encodeTime( PerCoder  coder
               ,String sTime
               ,TimeInfo timeInfo
               ,OutputBitStream stream )
                    throws EncoderException
    {
            TimeSettings ts = timeInfo.getTimeSettings();
            int fractionDigits = 0;
            if(ts != null)
            {
                fractionDigits = ts.getTimeDigits();
            }
            // PERTime carries the fixed rows; without it all three rows stay 0, which selects the
            // mixed form that writes its own row.
            PERTime perTime = timeInfo.getPERTime();
            int mainDeterminingRow = 0, dateRow = 0, timeRow = 0;
            if(perTime != null)
            {
                mainDeterminingRow = perTime.getMainRow();
                dateRow = perTime.getDateRow();
                timeRow = perTime.getTimeRow();
                if(fractionDigits == 0)
                    fractionDigits = perTime.getFractionalDigits();
            }
            // Row 0 means nothing is fixed, so encodeMixed infers the row and writes it ahead of
            // the fields.
            if(mainDeterminingRow == 0)
                return encodeMixed(coder, sTime, stream, fractionDigits);
            if(mainDeterminingRow <= 14)
                return encodeDate1_14(coder, sTime, stream, mainDeterminingRow);
            if(mainDeterminingRow <= 32)
                return encodeTime15_32(coder, sTime, stream, fractionDigits, mainDeterminingRow);
            if(mainDeterminingRow == 33)
                return encodeDateTime(coder, sTime, stream, fractionDigits, dateRow, timeRow);
            // Rows 34–43 are plain intervals; every row above 43 goes to the recurring path, which
            // subtracts 10 to reach the interval kind.
            if(mainDeterminingRow <= 43)
                return encodeInterval(coder, sTime, stream, fractionDigits, mainDeterminingRow, dateRow, timeRow);
            else
                return encodeRecInterval(coder, sTime, stream, fractionDigits, mainDeterminingRow, dateRow, timeRow);
    }

    /**
     * Dispatches one of the 14 date layouts; sTime must hold only the date part. Any row outside
     * 1–14, such as a date row of 0, ends in a bad-time EncoderException.
     */
    int encodeDate1_14(PerCoder coder, String sTime, OutputBitStream stream, int row)
                    throws EncoderException
    {
        switch(row)
        {
            case 1:
                return encodeCentury(coder, sTime, stream);
            case 2:
                return encodeAnyCentury(coder, sTime, stream);
            case 3:
                return encodeYear(coder, sTime, stream);
            case 4:
                return encodeAnyYear(coder, sTime, stream);
            case 5:
                return encodeYearMonth(coder, sTime, stream);
            case 6:
                return encodeAnyYearMonth(coder, sTime, stream);
            case 7:
                return encodeDate(coder, sTime, stream);
            case 8:
                return encodeAnyDate(coder, sTime, stream);
            case 9:
                return encodeYearDay(coder, sTime, stream);
            case 10:
                return encodeAnyYearDay(coder, sTime, stream);
            case 11:
                return encodeYearWeek(coder, sTime, stream);
            case 12:
                return encodeAnyYearWeek(coder, sTime, stream);
            case 13:
                return encodeYearWeekDay(coder, sTime, stream);
            case 14:
                return encodeAnyYearWeekDay(coder, sTime, stream);
        }
        throw new EncoderException(ExceptionDescriptor._bad_time, null);
    }

    /**
     * Several rows share one encoder: 16, 19 and 22 are the 'Z' forms of 15, 18 and 21, and the
     * 'Z' is not written because those encoders read only fixed character positions. The decoder
     * adds the 'Z' back from the row number. Fraction digits are used only by rows 26, 29 and 32,
     * where they mark where the fraction ends and the time difference begins.
     */
    int encodeTime15_32(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits, int row)
                    throws EncoderException
    {
        switch(row)
        {
            case 15:
            case 16:
                return encodeHours(coder, sTime, stream);
            case 17:
                return encodeHoursAndDiff(coder, sTime, stream);
            case 18:
            case 19:
                return encodeMinutes(coder, sTime, stream);
            case 20:
                return encodeMinutesAndDiff(coder, sTime, stream);
            case 21:
            case 22:
                return encodeTimeOfDay(coder, sTime, stream);
            case 23:
                return encodeTimeOfDayAndDiff(coder, sTime, stream);
            case 24:
                return encodeHoursAndFraction(coder, sTime, stream);
            case 25:
                return encodeHoursUTCAndFraction(coder, sTime, stream);
            case 26:
                return encodeHoursAndDiffAndFraction(coder, sTime, stream, fractionDigits);
            case 27:
                return encodeMinutesAndFraction(coder, sTime, stream);
            case 28:
                return encodeMinutesUTCAndFraction(coder, sTime, stream);
            case 29:
                return encodeMinutesAndDiffAndFraction(coder, sTime, stream, fractionDigits);
            case 30:
                return encodeTimeOfDayAndFraction(coder, sTime, stream);
            case 31:
                return encodeTimeOfDayUTCAndFraction(coder, sTime, stream);
            case 32:
                return encodeTimeOfDayAndDiffAndFraction(coder, sTime, stream, fractionDigits);
        }
        throw new EncoderException(ExceptionDescriptor._bad_time, null);
    }

    int encodeInterval(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits, int row, int dateRow, int timeRow)
                    throws EncoderException
    {
        // Row 37 is a duration alone, so the whole string goes to the duration encoder and no
        // slash is looked for.
        if(row == 37)
            return encodeDurationInterval(coder, sTime, stream);
        // All other rows need a '/' in the text; without one the index is -1 and the substring
        // calls throw.
        int index = sTime.indexOf('/');
        switch(row)
        {
            // Both sides use the same configured date row, so start and end must have the same
            // date shape.
            case 34:
                return encodeDate1_14(coder, sTime.substring(0, index), stream, dateRow)
                       + encodeDate1_14(coder, sTime.substring(index + 1), stream, dateRow);
            case 35:
            {
                // interval end point: 1 = start point, 0 = not inside an interval
                coder.setIntervalEndPoint(1);
                // With the state at 1, encodeTimeDifference on the start point stores its sign,
                // hours and minutes on the coder and moves the state to 2. The end point may then
                // omit its time difference, and the stored one is written again for it.
                int ret = encodeTime15_32(coder, sTime.substring(0, index), stream, fractionDigits, timeRow);
                ret += encodeTime15_32(coder, sTime.substring(index + 1), stream, fractionDigits, timeRow);
                // Reset so that a later value is not treated as an interval end point.
                coder.setIntervalEndPoint(0);
                return ret;
            }
            case 36:
            {
                // Same end-point handshake as the time interval above, reached here through the
                // time part of each date-time.
                coder.setIntervalEndPoint(1);
                int ret = encodeDateTime(coder, sTime.substring(0, index), stream, fractionDigits, dateRow, timeRow);
                ret += encodeDateTime(coder, sTime.substring(index + 1), stream, fractionDigits, dateRow, timeRow);
                coder.setIntervalEndPoint(0);
                return ret;
            }
            // Rows 38–40 write a start point followed by a duration; rows 41–43 put the duration
            // first and the end point second.
            case 38:
                return encodeDate1_14(coder, sTime.substring(0, index), stream, dateRow) 
                       + encodeDurationInterval(coder, sTime.substring(index + 1), stream);
            case 39:
                return encodeTime15_32(coder, sTime.substring(0, index), stream, fractionDigits, timeRow)
                       + encodeDurationInterval(coder, sTime.substring(index + 1), stream);
            case 40:
                return encodeDateTime(coder, sTime.substring(0, index), stream, fractionDigits, dateRow, timeRow)
                       + encodeDurationInterval(coder, sTime.substring(index + 1), stream);
            case 41:
                return encodeDurationInterval(coder, sTime.substring(0, index), stream)
                       + encodeDate1_14(coder, sTime.substring(index + 1), stream, dateRow);
            case 42:
                return encodeDurationInterval(coder, sTime.substring(0, index), stream)
                       + encodeTime15_32(coder, sTime.substring(index + 1), stream, fractionDigits, timeRow);
            case 43:
                return encodeDurationInterval(coder, sTime.substring(0, index), stream)
                       + encodeDateTime(coder, sTime.substring(index + 1), stream, fractionDigits, dateRow, timeRow);
        }
        // Reached only for a row outside 34–43, which encodeRecInterval passes when its own row is
        // above 53.
        throw new EncoderException(ExceptionDescriptor._bad_time, null);
    }

    /**
     * Expects text like "R5/..." or "R/...": the characters between the leading 'R' and the first
     * '/' are the recurrence count. Writes a presence bit for the count, the count when present,
     * then encodes the rest as the non-recurring row ten lower. Example: "R5/2020-01-01/P1D" with
     * row 48 writes bit 1, unconstrained 5, then row 38 on "2020-01-01/P1D".
     */
    int encodeRecInterval(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits, int row, int dateRow, int timeRow)
                    throws EncoderException
    {
        int index = sTime.indexOf('/');
        int ret = 0;
        try
        {
            // A slash straight after 'R' means no count, written as a single 0 bit.
            if(index == 1)
            {
                stream.writeBit(false);
                ret++;
            }
            else
            {
                stream.writeBit(true);
                ret++;
                // A count that is not numeric makes parseLong throw, and the exception is wrapped
                // below.
                ret += coder.encodeUnconstrainedWholeNumber(Long.parseLong(sTime.substring(1, index)),
                                                            stream);
            }
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        // Row minus 10 is the matching plain interval row, e.g. 47 becomes 37 for a bare recurring
        // duration.
        return ret + encodeInterval(coder, sTime.substring(index+1), stream, fractionDigits, row-10, dateRow, timeRow);
    }

    /**
     * Infers the row when the metadata fixes none. The checks run in order: a leading 'R', then a
     * slash past the first character or a leading 'P', then a 'T' past the first character, then
     * the date-versus-time test. The order matters: "2020-01-01T10:00/P1D" must be seen as an
     * interval before its 'T' could make it a date-time.
     */
    int encodeMixed(PerCoder  coder, String sTime, OutputBitStream stream, int fractionDigits)
                    throws EncoderException
    {
        int index;
        char ch = sTime.charAt(0);
        if(ch == 'R')
            return encodeMixedInterval(coder, sTime, stream, fractionDigits, true);
        int slash = sTime.indexOf('/');
        if(slash > 0 || ch == 'P')
            return encodeMixedInterval(coder, sTime, stream, fractionDigits, false);
        int t = sTime.indexOf('T');
        if(t > 0)
        {
            int ret = 0;
            try
            {
                // Row 33 is written here because encodeDateTimeType writes only the inner date and
                // time rows, not the main one.
                ret = coder.encodeConstrainedWholeNumber(33, 1, 53, stream);
            }
            catch(Exception e)
            {
                throw EncoderException.wrapException(e);
            }
            return ret + encodeDateTimeType(coder, sTime, stream, fractionDigits);
        }
        // A leading sign marks an expanded year, so the digit count is forced to 4 to make the
        // text a date.
        if(ch == '+' || ch == '-')
            index = 4;
        else
            for(index = 0; index < sTime.length() && Character.isDigit(sTime.charAt(index)); index++);
        // Fewer than four leading digits and no 'C' means a time. "12:30" stops at 2 digits and is
        // a time, "2020-05" has 4 and is a date, and "19C" has 2 but its 'C' makes it a century.
        // With full false, both helpers write their row in 1–53 as the main row.
        int c = sTime.indexOf('C');
        if(index < 4 && c < 0)
            return encodeTimeType(coder, sTime, stream, fractionDigits, false);
        else
            return encodeDateType(coder, sTime, stream, false);
    }

    /**
     * Classifies an interval whose row is not fixed, then writes the row (plus ten when recurrent)
     * and the recurrence data through encodeMixedIntervalHead before the two sides. Each side is
     * classified on its own: 'P' first means a duration, a 'T' past the first character a
     * date-time, otherwise isTimeType picks time or date. Date and time sides are encoded with
     * full set, so each carries its own inner row and, for times, the fraction digit count.
     */
    int encodeMixedInterval(PerCoder  coder, String sTime, OutputBitStream stream, int fractionDigits, boolean recurrent)
                        throws EncoderException
    {
        int ret = 0;
        int recurrentNumber = 0, mixedIntervalNumber = 0;
        // number of recurrences; negative when the value is not recurrent
        long occurrences = -1;
        // For a recurring value, recurrentNumber first finds the slash after the count. The count
        // is read from between 'R' and that slash (0 when empty), and the increment leaves
        // recurrentNumber at the first character of the interval proper. Example: "R3/P1D/2020"
        // gives occurrences 3 and a start index of 3.
        if(recurrent)
        {
            mixedIntervalNumber = 10;
            recurrentNumber = sTime.indexOf('/');
            if(recurrentNumber > 1)
                occurrences = Long.parseLong(sTime.substring(1, recurrentNumber));
            else
                occurrences = 0;
            recurrentNumber++;
        }
        // The search starts past the recurrence prefix so that its slash is not taken as the
        // interval separator; for a plain value it starts at 0, and slash > 0 requires a non-empty
        // first side.
        int slash = sTime.indexOf('/', recurrentNumber);
        if(slash > 0)
        {
            String signifInterval = sTime.substring(recurrentNumber, slash);
            String last = sTime.substring(slash + 1);
            // Duration first: the end side decides the row among 41–43, testing for a date-time
            // before time and date.
            if(sTime.charAt(recurrentNumber) == 'P')
            {
                if(last.indexOf('T') > 0)
                    //Duration/DateTime
                    return encodeMixedIntervalHead(coder, stream, 43 + mixedIntervalNumber, occurrences) + encodeDurationInterval(coder, signifInterval, stream) + encodeDateTimeType(coder, last, stream, fractionDigits);
                if(isTimeType(last))
                    //Duration/Time type
                    return encodeMixedIntervalHead(coder, stream, 42 + mixedIntervalNumber, occurrences) + encodeDurationInterval(coder, signifInterval, stream) + encodeTimeType(coder, last, stream, fractionDigits, true);
                else
                    //Duration/Date type
                    return encodeMixedIntervalHead(coder, stream, 41 + mixedIntervalNumber, occurrences) + encodeDurationInterval(coder, signifInterval, stream) + encodeDateType(coder, last, stream, true);
            }
            // A 'P' past index 0 when the first side is not a duration is taken to sit in the
            // second side, giving rows 38–40.
            if(sTime.indexOf('P') > 0)
            {
                if(signifInterval.indexOf('T') > 0)
                    //DateTime/Duration
                    return encodeMixedIntervalHead(coder, stream, 40 + mixedIntervalNumber, occurrences) + encodeDateTimeType(coder, signifInterval, stream, fractionDigits) + encodeDurationInterval(coder, last, stream);
                if(isTimeType(signifInterval))
                    //Time type/Duration
                    return encodeMixedIntervalHead(coder, stream, 39 + mixedIntervalNumber, occurrences) + encodeTimeType(coder, signifInterval, stream, fractionDigits, true) + encodeDurationInterval(coder, last, stream);
                else
                    //Date type/Duration
                    return encodeMixedIntervalHead(coder, stream, 38 + mixedIntervalNumber, occurrences) + encodeDateType(coder, signifInterval, stream, true) + encodeDurationInterval(coder, last, stream);
            }
            // Both sides are date-times; the end-point state is set around them so the end point
            // can reuse the start's time difference, as in encodeInterval.
            if(signifInterval.indexOf('T') > 0)
            {
                //DateTime/DateTime
                coder.setIntervalEndPoint(1);
                ret = encodeMixedIntervalHead(coder, stream, 36 + mixedIntervalNumber, occurrences);
                ret += encodeDateTimeType(coder, signifInterval, stream, fractionDigits);
                ret += encodeDateTimeType(coder, last, stream, fractionDigits);
                coder.setIntervalEndPoint(0);
            }
            else if(isTimeType(signifInterval))
            {
                //Time type/Time type
                coder.setIntervalEndPoint(1);
                ret = encodeMixedIntervalHead(coder, stream, 35 + mixedIntervalNumber, occurrences);
                ret += encodeTimeType(coder, signifInterval, stream, fractionDigits, true);
                ret += encodeTimeType(coder, last, stream, fractionDigits, true);
                coder.setIntervalEndPoint(0);
            }
            else
                //Date type/Date type
                return encodeMixedIntervalHead(coder, stream, 34 + mixedIntervalNumber, occurrences) + encodeDateType(coder, signifInterval, stream, true) + encodeDateType(coder, last, stream, true);
        }
        else
        {
            // With no separating slash, the value must be a bare duration (row 37, or 47 when
            // recurrent); anything else is rejected.
            if(sTime.charAt(recurrentNumber) == 'P')
            {
                ret = 0;
                try
                {
                    // The row is written here and not through encodeMixedIntervalHead, because
                    // encodeRecInterval writes the recurrence bit and count itself and is handed
                    // the full text, including the "R..." prefix.
                    ret = coder.encodeConstrainedWholeNumber(37 + mixedIntervalNumber, 1, 53, stream);
                }
                catch(Exception e)
                {
                    throw EncoderException.wrapException(e);
                }
                if(recurrent)
                    ret += encodeRecInterval(coder, sTime, stream, fractionDigits, 37 + mixedIntervalNumber, 0, 0);
                else
                    ret += encodeInterval(coder, sTime, stream, fractionDigits, 37 + mixedIntervalNumber, 0, 0);
            }
            else
                throw new EncoderException(ExceptionDescriptor._bad_time, null);
        }
        return ret;
    }

    /**
     * Writes the row in 1–53. Then, only when occurrences is 0 or more, it writes the recurrence
     * presence bit and the count if it is non-zero. Callers pass -1 for non-recurring values, so
     * nothing follows the row. Example: row 48 with occurrences 0 writes the row and a single 0
     * bit, the "R/" form that decodeRecurrence reads back.
     */
    int encodeMixedIntervalHead(PerCoder coder, OutputBitStream stream, int row, long occurrences)
        throws EncoderException
    {
        int ret = 0;
        try
        {
            ret = coder.encodeConstrainedWholeNumber(row, 1, 53, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        if(occurrences >= 0L)
        {
            // Counts the presence bit written in either branch below.
            ret++;
            try
            {
                if(occurrences == 0L)
                {
                    stream.writeBit(false);
                } else
                {
                    stream.writeBit(true);
                    ret += coder.encodeUnconstrainedWholeNumber(occurrences, stream);
                }
            }
            catch(Exception e)
            {
                throw EncoderException.wrapException(e);
            }
        }
        return ret;
    }

    /**
     * Splits at the first 'T' and encodes each part in full form with its own inner row, so the
     * date row is in 1–14 and the time row in 1–18. The string must contain 'T', or the substring
     * calls throw.
     */
    int encodeDateTimeType(PerCoder coder
                            ,String        sTime
                            ,OutputBitStream stream
                            ,int     fractionDigits)
                        throws EncoderException
    {
        int index = sTime.indexOf('T');
        int ret = encodeDateType(coder, sTime.substring(0, index), stream, true);
        return ret + encodeTimeType(coder, sTime.substring(index+1), stream, fractionDigits, true);
    }

    /**
     * Works out which of the date rows 1–14 the text has from its shape, writes that row, then the
     * fields. The row's upper bound is 14 when the date is part of a larger value and 53 when it
     * is the main row of a mixed value, which shares its numbering with the other main rows.
     */
    int encodeDateType(PerCoder coder
                            ,String        sTime
                            ,OutputBitStream stream
                            ,boolean full)
                        throws EncoderException
    {
        boolean ext = false;
        int i = 0;
        char ch = sTime.charAt(i);
        int max = full ? 14 : 53;
        int digits = 0;
        // A leading sign, or more than four year digits, means the expanded variant, which takes
        // the even row of each pair.
        if(ch == '+' || ch == '-')
        {
            ext = true;
            i++;
        }
        int length = sTime.length();
        for(; i < length && Character.isDigit(sTime.charAt(i)); i++, digits++);
        if(digits > 4)
            ext = true;
        int ret = 0, num;
        // All digits is a year: "2020" gives row 3 and "+12020" gives row 4.
        if(i == length)
        {
            if(ext)
                num = 4;
            else
                num = 3;
        } else
        if(sTime.charAt(i) == 'C')
        {
            if(ext)
                num = 2;
            else
                num = 1;
        } else
        if(sTime.charAt(i) == '-')
        {
            i++;
            if(length == i)
                throw new EncoderException(ExceptionDescriptor._bad_time, null, "Unexpected end of value");
            if(sTime.charAt(i) == 'W')
            {
                if(length - i == 3)
                {
                    if(ext)
                        num = 12;
                    else
                        num = 11;
                } else
                if(length - i == 5)
                {
                    if(ext)
                        num = 14;
                    else
                        num = 13;
                } else
                    throw new EncoderException(ExceptionDescriptor._bad_time, null);
            } else
            if(sTime.indexOf('-', i) > 0)
            {
                if(ext)
                    num = 8;
                else
                    num = 7;
            } else
            if(length - i == 2)
            {
                if(ext)
                    num = 6;
                else
                    num = 5;
            } else
            if(length - i == 3)
            {
                if(ext)
                    num = 10;
                else
                    num = 9;
            } else
            {
                throw new EncoderException(ExceptionDescriptor._bad_time, null);
            }
        } else
        {
            // Any other character after the digits falls back to row 1, the century layout, which
            // reads only the first two characters.
            num = 1;
        }
        try
        {
            ret = coder.encodeConstrainedWholeNumber(num, 1, max, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        // The whole text, sign included, goes to the field encoder; the expanded encoders skip a
        // '+' themselves and keep a '-'.
        return ret + encodeDate1_14(coder, sTime, stream, num);
    }

    /**
     * Finds the time row 15–32 from the characters at offsets 2, 5 and 8, where ':' or a suffix
     * can follow "hh", "hh:mm" and "hh:mm:ss". It also takes the fraction digit count from the
     * text when none was configured. The full form writes a presence bit, the count and the row
     * less 14 in 1–18. The short form, used when this is the main row, writes the row in 1–53 and
     * the count only when positive.
     */
    int encodeTimeType(PerCoder coder
                      ,String        sTime
                      ,OutputBitStream stream
                      ,int     fractionDigits
                      ,boolean full)
                   throws EncoderException
    {
        int length = sTime.length();
        int ret = 0;
        int row = 15;
        // fraction kind: 'N' none, 'D' with time difference, 'Z' UTC, 'F' local time
        int type = 'N';
        // Position of the fraction separator, with '.' tried before ','; only a position past
        // index 0 counts as a fraction.
        int wrks = sTime.indexOf('.') <= 0 ?  sTime.indexOf(',') : sTime.indexOf('.');
        if(wrks > 0)
        {
            int indDiff;
            // Sign of a time difference: a '+' past index 0, otherwise the first '-'.
            if(sTime.indexOf('+') > 0)
                indDiff = sTime.indexOf('+');
            else
                indDiff = sTime.indexOf('-');
            if(indDiff > 0)
            {
                type = 'D';
                // Digits between separator and sign: "12:30:15.250+02:00" has the separator at 8
                // and '+' at 12, giving 12 - 8 - 1 = 3.
                if(fractionDigits == 0)
                    fractionDigits = indDiff - wrks - 1;
            } else
            if(sTime.charAt(length - 1) == 'Z')
            {
                type = 'Z';
                // Digits between separator and the closing 'Z': "12.5Z" gives 5 - 2 - 2 = 1.
                if(fractionDigits == 0)
                    fractionDigits = length - wrks - 2;
            } else
            {
                // 2 = end point of an interval
                if(coder.getIntervalEndPoint() == 2)
                    type = 'D';
                else
                    type = 'F';
                // A fraction running to the end of the text: "12:30.25" gives 8 - 5 - 1 = 2. At an
                // end point in state 2 it is classed with time difference, so the chosen row makes
                // encodeTimeDifference write the start's stored difference.
                if(fractionDigits == 0)
                    fractionDigits = length - wrks - 1;
            }
        }
        // Bare "hh" of two or fewer characters is row 15, or row 17 at an end point in state 2,
        // where the empty difference text makes the stored one be written.
        if(length > 2)
        {
            // Offset 2 follows the hour: ':' leads on to minutes, 'Z' gives 16, a sign gives 17, a
            // fraction gives 24–26 by kind, and anything else 15.
            char ch = sTime.charAt(2);
            if(ch == ':')
            {
                // "hh:mm" alone is row 18, or 20 at an end point reusing the start's difference,
                // passed on as an empty string.
                if(length <= 5)
                {
                    if(coder.getIntervalEndPoint() == 2)
                        row = 20;
                    else
                        row = 18;
                } else
                {
                    // Offset 5 follows the minutes: ':' leads on to seconds, 'Z' gives 19, a sign
                    // gives 20, a fraction gives 27–29.
                    char ch1 = sTime.charAt(5);
                    if(ch1 == ':')
                    {
                        // "hh:mm:ss" alone is row 21, or 23 at an end point reusing the start's
                        // difference.
                        if(length <= 8)
                        {
                            if(coder.getIntervalEndPoint() == 2)
                                row = 23;
                            else
                                row = 21;
                        } else
                        {
                            // Offset 8 follows the seconds: 'Z' gives 22, a sign 23, a fraction
                            // 30–32 by kind, anything else 15.
                            char ch2 = sTime.charAt(8);
                            if(ch2 == 'Z')
                                row = 22;
                            else
                            if(ch2 == '+' || ch2 == '-')
                                row = 23;
                            else
                            if(ch2 == '.' || ch2 == ',')
                                switch(type)
                                {
                                case 'D':
                                    row = 32;
                                    break;
                                case 'F':
                                    row = 30;
                                    break;
                                case 'Z':
                                    row = 31;
                                    break;
                                }
                            else
                                row = 15;
                        }
                    } else
                    if(ch1 == 'Z')
                        row = 19;
                    else
                    if(ch1 == '+' || ch1 == '-')
                        row = 20;
                    else
                    if(ch1 == '.' || ch1 == ',')
                        switch(type)
                        {
                        case 'D':
                            row = 29;
                            break;
                        case 'F':
                            row = 27;
                            break;
                        case 'Z':
                            row = 28;
                            break;
                        }
                    else
                        row = 15;
                }
            } else
            if(ch == 'Z')
                row = 16;
            else
            if(ch == '+' || ch == '-')
                row = 17;
            else
            if(ch == '.' || ch == ',')
                switch(type)
                {
                case 'D':
                    row = 26;
                    break;
                case 'F':
                    row = 24;
                    break;
                case 'Z':
                    row = 25;
                    break;
                }
            else
                row = 15;
        } else
        if(coder.getIntervalEndPoint() == 2)
            row = 17;
        else
            row = 15;
        try
        {
            if(full)
            {
                // Counts the presence bit written in the branch below.
                ret = 1;
                if(fractionDigits > 0)
                {
                    stream.writeBit(true);
                    // The coder's count for the digit count plus 1 for the presence bit already
                    // written.
                    ret = coder.encodeSemiconstrainedWholeNumber(fractionDigits, 1, stream) + 1;
                } else
                {
                    stream.writeBit(false);
                }
                // Row 15 is sent as 1 and row 32 as 18, which decodeTimeType undoes by adding 14.
                ret += coder.encodeConstrainedWholeNumber(row - 14, 1, 18, stream);
            } else
            {
                // Short form: the row is the main row, so the 1–53 range shared by all main rows
                // is used.
                ret = coder.encodeConstrainedWholeNumber(row, 1, 53, stream);
                if(fractionDigits > 0)
                    ret += coder.encodeSemiconstrainedWholeNumber(fractionDigits, 1, stream);
            }
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        // The digit count passed on is the one written, so rows 26, 29 and 32 cut the fraction at
        // the same length the decoder pads to.
        return ret + encodeTime15_32(coder, sTime, stream, fractionDigits, row);
    }

    int encodeCentury(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Only the first two characters are read as the century, 0–99; the trailing 'C' is implied
        // by the row and not written.
        long l = Integer.parseInt(sTime.substring(0, 2));
        try
        {
            return coder.encodeConstrainedWholeNumber(l, 0L, 99L, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    int encodeAnyCentury(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int start = 0;
        if(sTime.charAt(0) == '+')
            start = 1;
        // Strips a '+' but keeps a '-', so parseLong gives a signed century from the text before
        // 'C', written unconstrained: "-05C" writes -5.
        long l = Long.parseLong(sTime.substring(start, sTime.indexOf('C')));
        try
        {
            return coder.encodeUnconstrainedWholeNumber(l, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Writes a 2-bit range selector and then the year within that range. Selector 0 covers
     * 2005–2020, 1 covers 2021–2275 (the strict test sends 2276 itself to selector 3), 2 covers
     * 1749–2004, and 3 writes any other year unconstrained. Example: 2010 writes 0 then 2010
     * within 2005–2020; 1600 writes 3 then 1600.
     */
    int encodeYear(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int l = Integer.parseInt(sTime);
        int ret = 0;
        try
        {
            if(l > 2004 && l < 2021)
            {
                ret = coder.encodeConstrainedWholeNumber(0, 0, 3, stream);
                ret += coder.encodeConstrainedWholeNumber(l, 2005, 2020, stream);
            } else
            if(l > 2020 && l < 2276)
            {
                ret = coder.encodeConstrainedWholeNumber(1, 0, 3, stream);
                ret += coder.encodeConstrainedWholeNumber(l, 2021, 2276, stream);
            } else
            if(l > 1748 && l < 2005)
            {
                ret = coder.encodeConstrainedWholeNumber(2, 0, 3, stream);
                ret += coder.encodeConstrainedWholeNumber(l, 1749, 2004, stream);
            } else
            {
                ret = coder.encodeConstrainedWholeNumber(3, 0, 3, stream);
                ret += coder.encodeUnconstrainedWholeNumber(l, stream);
            }
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret;
    }

    int encodeAnyYear(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int start = 0;
        if(sTime.charAt(0) == '+')
            start = 1;
        // A leading '+' is dropped before parsing; a '-' stays, so the value is negative; always
        // written unconstrained.
        long l = Long.parseLong(sTime.substring(start));
        try
        {
            return coder.encodeUnconstrainedWholeNumber(l, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    int encodeYearMonth(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The first '-' is taken as the separator, so the year text must carry no sign; the month
        // must be 1–12.
        int index = sTime.indexOf('-');
        int month = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeYear(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(month, 1, 12, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeAnyYearMonth(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The search starts at index 1 so that a leading minus sign is not taken as the separator:
        // "-0500-03" splits at 5.
        int index = sTime.indexOf('-', 1);
        int month = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeAnyYear(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(month, 1, 12, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeDate(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The last '-' separates the day 1–31, leaving "YYYY-MM" for encodeYearMonth, which writes
        // year and month before the day.
        int index = sTime.lastIndexOf('-');
        int day = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeYearMonth(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(day, 1, 31, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeAnyDate(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Same split as encodeDate, with the expanded year-month encoder handling any sign.
        int index = sTime.lastIndexOf('-');
        int day = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeAnyYearMonth(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(day, 1, 31, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeYearDay(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int index = sTime.indexOf('-');
        int day = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeYear(coder, sTime.substring(0, index), stream);
            // Day of the year is written in 1–366 after the year.
            ret2 = coder.encodeConstrainedWholeNumber(day, 1, 366, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeAnyYearDay(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Searching from index 1 again skips a leading minus sign before the year.
        int index = sTime.indexOf('-', 1);
        int day = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeAnyYear(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(day, 1, 366, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeYearWeek(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int index = sTime.indexOf('-');
        // index + 2 skips the "-W" before the week number, written in 1–53.
        int week = Integer.parseInt(sTime.substring(index + 2));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeYear(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(week, 1, 53, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeAnyYearWeek(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int index = sTime.indexOf('-', 1);
        // Same as encodeYearWeek but the '-' search skips a leading sign.
        int week = Integer.parseInt(sTime.substring(index + 2));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeAnyYear(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(week, 1, 53, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeYearWeekDay(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The last '-' separates the weekday 1–7 from "YYYY-Www", which encodeYearWeek handles.
        int index = sTime.lastIndexOf('-');
        int day = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeYearWeek(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(day, 1, 7, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeAnyYearWeekDay(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Same split, with the expanded year-week encoder for the front part.
        int index = sTime.lastIndexOf('-');
        int day = Integer.parseInt(sTime.substring(index + 1));
        int ret1 = 0;
        int ret2 = 0;
        try
        {
            ret1 = encodeAnyYearWeek(coder, sTime.substring(0, index), stream);
            ret2 = coder.encodeConstrainedWholeNumber(day, 1, 7, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret1 + ret2;
    }

    int encodeHours(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Reads the first two characters only; the range 0–24 lets "24" mark the end of a day.
        long l = Integer.parseInt(sTime.substring(0, 2));
        try
        {
            return coder.encodeConstrainedWholeNumber(l, 0L, 24L, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * sTime is the text after the clock fields, such as "+05:30" or "-08". It writes a
     * minutes-present bit, the sign in 0–1 (0 for '+', 1 otherwise), hours in 0–15 and, only when
     * minutes are non-zero, minutes in 1–59. Example: "+05:30" gives 1, 0, 5, 30; "-08" gives 0,
     * 1, 8. "+05:00" writes no minutes and decodes as "+05".
     */
    int encodeTimeDifference(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int minute = 0;
        int sign = 0;
        int hour = 0;
        int interval = coder.getIntervalEndPoint();
        if(sTime.length() == 0)
        {
            // the end point of an interval may reuse the time difference of the start point
            if(interval != 2)
                throw new EncoderException(ExceptionDescriptor._bad_time, null, "TimeDifference is absent");
            // Reuse the sign, hours and minutes stored when the start point was encoded.
            sign = coder.getSign();
            hour = coder.getHours();
            minute = coder.getMinutes();
        } else
        {
            if(sTime.charAt(0) == '+')
                sign = 0;
            else
                sign = 1;
            int index = sTime.indexOf(':');
            if(index < 0)
            {
                hour = Integer.parseInt(sTime.substring(1));
                minute = 0;
            } else
            {
                hour = Integer.parseInt(sTime.substring(1, index));
                minute = Integer.parseInt(sTime.substring(index + 1));
            }
            // At an interval start, store this difference and move to state 2 so the end point may
            // leave its own out.
            if(interval == 1)
            {
                coder.setSign(sign);
                coder.setHours(hour);
                coder.setMinutes(minute);
                coder.setIntervalEndPoint(2);
            }
        }
        int ret = 0;
        try
        {
            if(minute > 0)
                stream.writeBit(true);
            else
                stream.writeBit(false);
            // Counts the minutes-present bit.
            ret++;
            ret += coder.encodeConstrainedWholeNumber(sign, 0L, 1L, stream);
            ret += coder.encodeConstrainedWholeNumber(hour, 0L, 15L, stream);
            if(minute > 0)
                ret += coder.encodeConstrainedWholeNumber(minute, 1L, 59L, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret;
    }

    int encodeHoursAndDiff(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The two hour characters come first; everything after them is the time difference.
        return encodeHours(coder, sTime, stream) + encodeTimeDifference(coder, sTime.substring(2), stream);
    }

    int encodeMinutes(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Minutes are characters 3–4 of "hh:mm"; they are parsed first but written after the hour,
        // keeping the stream order hours then minutes.
        int minute = Integer.parseInt(sTime.substring(3, 5));
        int ret = encodeHours(coder, sTime, stream);
        long l = minute;
        try
        {
            return coder.encodeConstrainedWholeNumber(l, 0L, 59L, stream) + ret;
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    int encodeMinutesAndDiff(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The time difference starts after the five characters of "hh:mm".
        return encodeMinutes(coder, sTime, stream) + encodeTimeDifference(coder, sTime.substring(5), stream);
    }

    int encodeTimeOfDay(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeMinutes(coder, sTime, stream);
        // Seconds are characters 6–7 of "hh:mm:ss"; 60 is allowed.
        long second = Integer.parseInt(sTime.substring(6, 8));
        try
        {
            return ret + coder.encodeConstrainedWholeNumber(second, 0L, 60L, stream);
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
    }

    int encodeTimeOfDayAndDiff(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // The time difference starts after the eight characters of "hh:mm:ss".
        return encodeTimeOfDay(coder, sTime, stream) + encodeTimeDifference(coder, sTime.substring(8), stream);
    }

    int encodeHoursAndFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeHours(coder, sTime, stream);
        // The fraction starts after "hh" and the separator and runs to the end of the text.
        return ret + encodeFraction(coder, sTime.substring(3), stream);
    }

    int encodeHoursUTCAndFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeHours(coder, sTime, stream);
        // Fraction digits stop before 'Z', which the row implies and is not written.
        return ret + encodeFraction(coder, sTime.substring(3, sTime.indexOf('Z')), stream);
    }

    int encodeFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Parses the digits as an int, so leading zeros are lost; the decoder restores them by
        // padding to the fraction digit count. Example: "05" writes 5, which decodes with 2 digits
        // as "05". Values above 999 take the escape path of encodeNumber.
        int frac = Integer.parseInt(sTime);
        return encodeNumber(coder, frac, 0, 999, stream);
    }

    int encodeHoursAndDiffAndFraction(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits)
        throws EncoderException
    {
        // fractionDigits becomes the end index of the fraction: "12.5+01" with 1 digit gives 4, so
        // the fraction is "5" and the difference "+01". The text's fraction must have exactly that
        // many digits, or the split lands inside the number.
        fractionDigits += 3;
        int ret = encodeHours(coder, sTime, stream);
        ret += encodeFraction(coder, sTime.substring(3, fractionDigits), stream);
        return ret + encodeTimeDifference(coder, sTime.substring(fractionDigits), stream);
    }

    int encodeMinutesAndFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeMinutes(coder, sTime, stream);
        return ret + encodeFraction(coder, sTime.substring(6), stream);
    }

    int encodeMinutesUTCAndFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeMinutes(coder, sTime, stream);
        return ret + encodeFraction(coder, sTime.substring(6, sTime.indexOf('Z')), stream);
    }

    int encodeMinutesAndDiffAndFraction(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits)
        throws EncoderException
    {
        // Same end-index rule after "hh:mm.": the fraction starts at 6 and ends at 6 plus the
        // digit count.
        fractionDigits += 6;
        int ret = encodeMinutes(coder, sTime, stream);
        ret += encodeFraction(coder, sTime.substring(6, fractionDigits), stream);
        return ret + encodeTimeDifference(coder, sTime.substring(fractionDigits), stream);
    }

    int encodeTimeOfDayAndFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeTimeOfDay(coder, sTime, stream);
        return ret + encodeFraction(coder, sTime.substring(9), stream);
    }

    int encodeTimeOfDayUTCAndFraction(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        int ret = encodeTimeOfDay(coder, sTime, stream);
        return ret + encodeFraction(coder, sTime.substring(9, sTime.indexOf('Z')), stream);
    }

    int encodeTimeOfDayAndDiffAndFraction(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits)
        throws EncoderException
    {
        // Same end-index rule after "hh:mm:ss.": the fraction starts at 9 and ends at 9 plus the
        // digit count.
        fractionDigits += 9;
        int ret = encodeTimeOfDay(coder, sTime, stream);
        ret += encodeFraction(coder, sTime.substring(9, fractionDigits), stream);
        return ret + encodeTimeDifference(coder, sTime.substring(fractionDigits), stream);
    }

    int encodeDateTime(PerCoder coder, String sTime, OutputBitStream stream, int fractionDigits, int dateRow, int timeRow)
        throws EncoderException
    {
        // Uses the configured date and time rows with no row numbers written; the text must
        // contain 'T'.
        int index = sTime.indexOf('T');
        int ret = encodeDate1_14(coder, sTime.substring(0, index), stream, dateRow);
        return ret + encodeTime15_32(coder, sTime.substring(index + 1), stream, fractionDigits, timeRow);
    }

    /**
     * Parses the duration text, then writes eight presence bits followed by the present values.
     * Each value is written with encodeNumber's escape bit, so values above a slot's bound still
     * fit. Two shapes exist: field 3 alone, or a chain of slots from field 1 onward. A duration
     * the parser rejects becomes a bad-time EncoderException with the parser's message.
     */
    int encodeDurationInterval(PerCoder coder, String sTime, OutputBitStream stream)
        throws EncoderException
    {
        // Upper bounds for the seven value slots; a value above its bound takes the unconstrained
        // escape.
        int durationMaxValues[] = {
            31, 15, 63, 31, 31, 63, 63
        };
        // Slots 0–6 hold duration fields 1, 2, 3, 4, 7, 8 and 9, and slot 7 marks the fraction; -1
        // means not present.
        int blocks[] = {
            -1, -1, -1, -1, -1, -1, -1, -1
        };
        int i = 0;
        ISO8601Duration duration;
        try
        {
            duration = new ISO8601Duration();
            duration.setValue(sTime);
        }
        catch(BadTimeFormatException e)
        {
            throw EncoderException.wrapException(new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage()), e);
        }
        // When field 3 is set, it is the only value slot used besides the fraction, and i stays 0.
        int value = duration.get(3);
        if(value != 0x80000000)
        {
            blocks[2] = value;
            i = 0;
        } else
        {
            // Otherwise slot 0 takes field 1. Later slots fill only while each field in the chain
            // 2, 4, 7, 8, 9 is set, stopping at the first unset one, and i ends at the last slot
            // filled.
            blocks[0] = duration.get(1);
            value = duration.get(2);
            if(value != 0x80000000)
            {
                i = 1;
                blocks[1] = value;
                value = duration.get(4);
                if(value != 0x80000000)
                {
                    i = 3;
                    blocks[3] = value;
                    value = duration.get(7);
                    if(value != 0x80000000)
                    {
                        i = 4;
                        blocks[4] = value;
                        value = duration.get(8);
                        if(value != 0x80000000)
                        {
                            i = 5;
                            blocks[5] = value;
                            value = duration.get(9);
                            if(value != 0x80000000)
                            {
                                i = 6;
                                blocks[6] = value;
                            }
                        }
                    }
                }
            }
        }
        // The fraction slot is present when field 11 is set.
        value = duration.get(11);
        if(value != 0x80000000)
            blocks[7] = value;
        // the 8 presence bits are always written
        int ret = 8;
        try
        {
            // Field-3 form: presence bits 0010000, then the fraction bit, then the single value in
            // 0–63.
            if(blocks[2] >= 0)
            {
                stream.writeBit(false);
                stream.writeBit(false);
                stream.writeBit(true);
                stream.writeBit(false);
                stream.writeBit(false);
                stream.writeBit(false);
                stream.writeBit(false);
                if(blocks[7] >= 0)
                    stream.writeBit(true);
                else
                    stream.writeBit(false);
                // Restates the eight presence bits; the value count is added next.
                ret = 8;
                ret += encodeNumber(coder, blocks[2], 0, 63, stream);
            } else
            {
                // A slot gets bit 1 when its value is positive. A zero gets 1 only at slot i or
                // the fraction slot, so zeros inside the chain are sent as absent, and the decoder
                // fills them back in as 0.
                for(int j = 0; j < 8; j++)
                    if(blocks[j] == -1)
                    {
                        stream.writeBit(false);
                    } else
                    if(blocks[j] > 0)
                    {
                        stream.writeBit(true);
                    } else
                    if(j != i && j != 7)
                    {
                        stream.writeBit(false);
                    } else
                    {
                        stream.writeBit(true);
                    }

                // Values follow for positive slots; at slot i a zero is written explicitly and the
                // loop stops. Example: slots {2, 0, -1, 0, ...} with i = 3 give bits 10010000 and
                // values 2 then 0. The decoder reads back 2, 0, an unset field 3, then 0.
                for(int j = 0; j < 7; j++)
                    if(blocks[j] > 0)
                    {
                        ret += encodeNumber(coder, blocks[j], 0, durationMaxValues[j], stream);
                    } else
                    if(j == i)
                    {
                        ret += encodeNumber(coder, 0, 0, durationMaxValues[j], stream);
                        break;
                    }
            }
            // Fraction data: field 10 in 1–3, then field 11 in 1–999, each with its escape bit.
            if(blocks[7] >= 0)
            {
                ret += encodeNumber(coder, duration.get(10), 1, 3, stream);
                ret += encodeNumber(coder, duration.get(11), 1, 999, stream);
            }
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret;
    }

    /**
     * Builds the string from the stream and stores it, then validates only when constraints are
     * enabled. A failed check becomes a DecoderException with the bad-time descriptor and the
     * check's message. The value is set before validation, so data holds the decoded text even
     * when the check fails.
     */
    @Override
    AbstractData decode(PerCoder coder
                        ,InputBitStream stream
                        ,AbstractData data
                        ,TypeInfo in_type)
                    throws DecoderException
    {
        ISO8601String isoString = (ISO8601String)data;
        try
        {
            isoString.setValue(decodeTime(coder, stream, data, in_type));
            if(coder.constraintsEnabled())
            {
                validateTime(isoString);
            }
            return isoString;
        }
        catch(BadTimeValueException e)
        {
            throw DecoderException.wrapException(new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage()), e);
        }
    }

    /**
     * Mirrors encodeTime: it looks up the same metadata and uses the same row ranges, appending
     * every field to one buffer. Rows above 53 are rejected. For rows 44–53 the recurrence prefix
     * "R[n]/" is read first, and the interval follows as the row ten lower.
     */
    String decodeTime(PerCoder coder, InputBitStream stream, AbstractData data, TypeInfo in_type)
                    throws DecoderException
    {
        StringBuffer buffer = new StringBuffer();
        int fractionDigits = 0;
        // The fraction digit count must match the encoder's, since decodeFraction pads to it and
        // the encoder's split depends on it.
        TimeSettings ts = ((TimeInfo)in_type).getTimeSettings();
        if(ts != null)
            fractionDigits = ts.getTimeDigits();
        PERTime pt = ((TimeInfo)in_type).getPERTime();
        int mainDeterminingRow = 0, dateRow = 0, timeRow = 0;
        if(pt != null)
        {
            mainDeterminingRow = pt.getMainRow();
            dateRow = pt.getDateRow();
            timeRow = pt.getTimeRow();
            if(fractionDigits == 0)
                fractionDigits = pt.getFractionalDigits();
        }
        if(mainDeterminingRow == 0)
            decodeMixed(coder, buffer, stream);
        else
        if(mainDeterminingRow <= 14)
            decodeDate1_14(coder, buffer, stream, mainDeterminingRow);
        else
        if(mainDeterminingRow <= 32)
            decodeTime15_32(coder, buffer, stream, fractionDigits, mainDeterminingRow);
        else
        if(mainDeterminingRow == 33)
            decodeDateTime(coder, buffer, stream, fractionDigits, dateRow, timeRow);
        else
        if(mainDeterminingRow <= 43)
            decodeInterval(coder, buffer, stream, fractionDigits, mainDeterminingRow, dateRow, timeRow);
        else
        if(mainDeterminingRow <= 53)
        {
            decodeRecurrence(coder, buffer, stream);
            decodeInterval(coder, buffer, stream, fractionDigits, mainDeterminingRow - 10, dateRow, timeRow);
        } else
        {
            throw new DecoderException(ExceptionDescriptor._bad_time, null, "Unexpected main determining row");
        }
        return buffer.toString();
    }

    /**
     * Reads one of the 14 date layouts with no row number in the stream; the row must agree with
     * the one used to encode.
     */
    void decodeDate1_14(PerCoder coder, StringBuffer buffer, InputBitStream stream, int row)
        throws DecoderException
    {
        switch(row)
        {
        case 1:
            decodeCentury(coder, buffer, stream);
            break;

        case 2:
            decodeAnyCentury(coder, buffer, stream);
            break;

        case 3:
            decodeYear(coder, buffer, stream);
            break;

        case 4:
            decodeAnyYear(coder, buffer, stream);
            break;

        case 5:
            decodeYearMonth(coder, buffer, stream);
            break;

        case 6:
            decodeAnyYearMonth(coder, buffer, stream);
            break;

        case 7:
            decodeDate(coder, buffer, stream);
            break;

        case 8:
            decodeAnyDate(coder, buffer, stream);
            break;

        case 9:
            decodeYearDay(coder, buffer, stream);
            break;

        case 10:
            decodeAnyYearDay(coder, buffer, stream);
            break;

        case 11:
            decodeYearWeek(coder, buffer, stream);
            break;

        case 12:
            decodeAnyYearWeek(coder, buffer, stream);
            break;

        case 13:
            decodeYearWeekDay(coder, buffer, stream);
            break;

        case 14:
            decodeAnyYearWeekDay(coder, buffer, stream);
            break;

        default:
            throw new DecoderException(ExceptionDescriptor._bad_time, null);
        }
    }

    /**
     * Rows whose text ends in 'Z' reuse the plain decoder and append 'Z', since the encoder never
     * wrote it.
     */
    void decodeTime15_32(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits, int row)
        throws DecoderException
    {
        switch(row)
        {
        case 15:
            decodeHours(coder, buffer, stream);
            break;

        case 16:
        {
            decodeHours(coder, buffer, stream);
            buffer.append('Z');
            break;
        }

        case 17:
            decodeHoursAndDiff(coder, buffer, stream);
            break;

        case 18:
            decodeMinutes(coder, buffer, stream);
            break;

        case 19:
        {
            decodeMinutes(coder, buffer, stream);
            buffer.append('Z');
            break;
        }

        case 20:
            decodeMinutesAndDiff(coder, buffer, stream);
            break;

        case 21:
            decodeTimeOfDay(coder, buffer, stream);
            break;

        case 22:
        {
            decodeTimeOfDay(coder, buffer, stream);
            buffer.append('Z');
            break;
        }

        case 23:
            decodeTimeOfDayAndDiff(coder, buffer, stream);
            break;

        case 24:
            decodeHoursAndFraction(coder, buffer, stream, fractionDigits);
            break;

        case 25:
        {
            decodeHoursAndFraction(coder, buffer, stream, fractionDigits);
            buffer.append('Z');
            break;
        }

        case 26:
            decodeHoursAndDiffAndFraction(coder, buffer, stream, fractionDigits);
            break;

        case 27:
            decodeMinutesAndFraction(coder, buffer, stream, fractionDigits);
            break;

        case 28:
        {
            decodeMinutesAndFraction(coder, buffer, stream, fractionDigits);
            buffer.append('Z');
            break;
        }

        case 29:
            decodeMinutesAndDiffAndFraction(coder, buffer, stream, fractionDigits);
            break;

        case 30:
            decodeTimeOfDayAndFraction(coder, buffer, stream, fractionDigits);
            break;

        case 31:
        {
            decodeTimeOfDayAndFraction(coder, buffer, stream, fractionDigits);
            buffer.append('Z');
            break;
        }

        case 32:
            decodeTimeOfDayAndDiffAndFraction(coder, buffer, stream, fractionDigits);
            break;

        default:
            throw new DecoderException(ExceptionDescriptor._bad_time, null);
        }
    }

    /**
     * Reads the two sides in the order encodeInterval wrote them and puts '/' between them; row 37
     * is a duration alone with no separator.
     */
    void decodeInterval(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits, int row, int dateRow, int timeRow)
        throws DecoderException
    {
        switch(row)
        {
        case 34:
        {
            decodeDate1_14(coder, buffer, stream, dateRow);
            buffer.append('/');
            decodeDate1_14(coder, buffer, stream, dateRow);
            break;
        }

        case 35:
        {
            decodeTime15_32(coder, buffer, stream, fractionDigits, timeRow);
            buffer.append('/');
            decodeTime15_32(coder, buffer, stream, fractionDigits, timeRow);
            break;
        }

        case 36:
        {
            decodeDateTime(coder, buffer, stream, fractionDigits, dateRow, timeRow);
            buffer.append('/');
            decodeDateTime(coder, buffer, stream, fractionDigits, dateRow, timeRow);
            break;
        }

        case 37:
            decodeDurationInterval(coder, buffer, stream);
            break;

        case 38:
        {
            decodeDate1_14(coder, buffer, stream, dateRow);
            buffer.append('/');
            decodeDurationInterval(coder, buffer, stream);
            break;
        }

        case 39:
        {
            decodeTime15_32(coder, buffer, stream, fractionDigits, timeRow);
            buffer.append('/');
            decodeDurationInterval(coder, buffer, stream);
            break;
        }

        case 40:
        {
            decodeDateTime(coder, buffer, stream, fractionDigits, dateRow, timeRow);
            buffer.append('/');
            decodeDurationInterval(coder, buffer, stream);
            break;
        }

        case 41:
        {
            decodeDurationInterval(coder, buffer, stream);
            buffer.append('/');
            decodeDate1_14(coder, buffer, stream, dateRow);
            break;
        }

        case 42:
        {
            decodeDurationInterval(coder, buffer, stream);
            buffer.append('/');
            decodeTime15_32(coder, buffer, stream, fractionDigits, timeRow);
            break;
        }

        case 43:
        {
            decodeDurationInterval(coder, buffer, stream);
            buffer.append('/');
            decodeDateTime(coder, buffer, stream, fractionDigits, dateRow, timeRow);
            break;
        }

        default:
            throw new DecoderException(ExceptionDescriptor._bad_time, null);
        }
    }

    /**
     * Writes "R", then the count when its presence bit is 1, then '/'. Example: bit 0 gives "R/",
     * and bit 1 followed by 5 gives "R5/". The count is cast to int before appending.
     */
    void decodeRecurrence(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        buffer.append('R');
        try
        {
            boolean b = stream.readBit();
            if(b)
                buffer.append((int)coder.decodeUnconstrainedWholeNumber(stream));
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
        buffer.append('/');
    }

    /**
     * Reads the main row written by encodeMixed and decodes the layout it names. Each sub-layout
     * then reads its own inner rows, exactly as the full-form encoders wrote them.
     */
    void decodeMixed(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            int row = (int)coder.decodeConstrainedWholeNumber(stream, 1L, 53L);
            // Only rows 24–32 carry a fraction digit count after the row, matching the short form
            // of encodeTimeType; rows 15–23 pass 0.
            if(row <= 14)
                decodeDate1_14(coder, buffer, stream, row);
            else
            if(row <= 32)
                decodeTime15_32(coder, buffer, stream, row < 24 ? 0 : (int)coder.decodeSemiConstrainedWholeNumber(stream, 1L), row);
            else
            if(row == 33)
                decodeDateTimeType(coder, buffer, stream);
            else
            if(row <= 43)
                decodeMixedInterval(coder, buffer, stream, row);
            else
            if(row <= 53)
            {
                // The recurrence prefix comes first, and the row ten lower names the interval
                // kind.
                decodeRecurrence(coder, buffer, stream);
                decodeMixedInterval(coder, buffer, stream, row - 10);
            } else
            {
                throw new DecoderException(ExceptionDescriptor._bad_time, null, row);
            }
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeDateTimeType(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        // Date and time each carry their own inner row; 'T' goes between them.
        decodeDateType(coder, buffer, stream);
        buffer.append('T');
        decodeTimeType(coder, buffer, stream);
    }

    void decodeDateType(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            // Inner date rows are limited to 1–14, the full-form range used by encodeDateType.
            int row = (int)coder.decodeConstrainedWholeNumber(stream, 1L, 14L);
            decodeDate1_14(coder, buffer, stream, row);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeTimeType(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            int fractionDigits = 0;
            // A 1 bit means a fraction digit count follows; with 0 the count stays 0.
            if(stream.readBit())
                fractionDigits = (int)coder.decodeSemiConstrainedWholeNumber(stream, 1L);
            // Adding 14 restores the row 15–32 that the encoder sent as 1–18.
            int row = (int)coder.decodeConstrainedWholeNumber(stream, 1L, 18L) + 14;
            decodeTime15_32(coder, buffer, stream, fractionDigits, row);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Mirrors the side classification of encodeMixedInterval, with each side reading its own inner
     * row; a row outside 34–43 appends nothing.
     */
    void decodeMixedInterval(PerCoder coder, StringBuffer buffer, InputBitStream stream, int row)
        throws DecoderException
    {
        switch(row)
        {
        case 34:
        {
            decodeDateType(coder, buffer, stream);
            buffer.append('/');
            decodeDateType(coder, buffer, stream);
            break;
        }

        case 35:
        {
            decodeTimeType(coder, buffer, stream);
            buffer.append('/');
            decodeTimeType(coder, buffer, stream);
            break;
        }

        case 36:
        {
            decodeDateTimeType(coder, buffer, stream);
            buffer.append('/');
            decodeDateTimeType(coder, buffer, stream);
            break;
        }

        case 37:
            decodeDurationInterval(coder, buffer, stream);
            break;

        case 38:
        {
            decodeDateType(coder, buffer, stream);
            buffer.append('/');
            decodeDurationInterval(coder, buffer, stream);
            break;
        }

        case 39:
        {
            decodeTimeType(coder, buffer, stream);
            buffer.append('/');
            decodeDurationInterval(coder, buffer, stream);
            break;
        }

        case 40:
        {
            decodeDateTimeType(coder, buffer, stream);
            buffer.append('/');
            decodeDurationInterval(coder, buffer, stream);
            break;
        }

        case 41:
        {
            decodeDurationInterval(coder, buffer, stream);
            buffer.append('/');
            decodeDateType(coder, buffer, stream);
            break;
        }

        case 42:
        {
            decodeDurationInterval(coder, buffer, stream);
            buffer.append('/');
            decodeTimeType(coder, buffer, stream);
            break;
        }

        case 43:
        {
            decodeDurationInterval(coder, buffer, stream);
            buffer.append('/');
            decodeDateTimeType(coder, buffer, stream);
            break;
        }
        }
    }

    void decodeCentury(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            int century = (int)coder.decodeConstrainedWholeNumber(stream, 0L, 99L);
            // Century padded to two digits, then 'C': 5 gives "05C".
            appendNumber(buffer, century, 2);
            buffer.append("C");
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyCentury(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            int century = (int)coder.decodeUnconstrainedWholeNumber(stream);
            // The sign is written first because appendNumber writes only the magnitude.
            if(century < 0)
                buffer.append('-');
            else
                buffer.append('+');
            appendNumber(buffer, century, 2);
            buffer.append("C");
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeYear(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            // Reads the 2-bit selector written by encodeYear, then the year in the matching range,
            // padded to four digits.
            int block = (int)coder.decodeConstrainedWholeNumber(stream, 0L, 3L);
            int year = 0;
            switch(block)
            {
            case 0:
                year = (int)coder.decodeConstrainedWholeNumber(stream, 2005L, 2020L);
                break;

            case 1:
                year = (int)coder.decodeConstrainedWholeNumber(stream, 2021L, 2276L);
                break;

            case 2:
                year = (int)coder.decodeConstrainedWholeNumber(stream, 1749L, 2004L);
                break;

            case 3:
                year = (int)coder.decodeUnconstrainedWholeNumber(stream);
                break;
            }
            appendNumber(buffer, year, 4);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyYear(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            int year = (int)coder.decodeUnconstrainedWholeNumber(stream);
            // Sign first, then the magnitude padded to four digits: -500 gives "-0500".
            if(year < 0)
                buffer.append('-');
            else
                buffer.append('+');
            appendNumber(buffer, year, 4);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeYearMonth(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeYear(coder, buffer, stream);
        buffer.append('-');
        try
        {
            // Month 1–12, padded to two digits after the '-'.
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 12L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyYearMonth(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeAnyYear(coder, buffer, stream);
        buffer.append('-');
        try
        {
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 12L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeDate(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeYearMonth(coder, buffer, stream);
            buffer.append('-');
            // Day of month 1–31, padded to two digits.
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 31L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyDate(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeAnyYearMonth(coder, buffer, stream);
            buffer.append('-');
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 31L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeYearDay(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeYear(coder, buffer, stream);
            buffer.append('-');
            // Day of the year, padded to three digits: 5 gives "005".
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 366L), 3);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyYearDay(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeAnyYear(coder, buffer, stream);
            buffer.append('-');
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 366L), 3);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeYearWeek(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeYear(coder, buffer, stream);
            // "-W" goes before the week number, which is padded to two digits.
            buffer.append("-W");
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 53L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyYearWeek(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeAnyYear(coder, buffer, stream);
            buffer.append("-W");
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 53L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeYearWeekDay(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeYearWeek(coder, buffer, stream);
            buffer.append('-');
            // The weekday is 1–7 and is appended without padding, a single digit.
            buffer.append((int)coder.decodeConstrainedWholeNumber(stream, 1L, 7L));
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeAnyYearWeekDay(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            decodeAnyYearWeek(coder, buffer, stream);
            buffer.append('-');
            buffer.append((int)coder.decodeConstrainedWholeNumber(stream, 1L, 7L));
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeHours(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            // Hour 0–24, padded to two digits.
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 0L, 24L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeHoursAndDiff(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeHours(coder, buffer, stream);
        decodeTimeDifference(coder, buffer, stream);
    }

    /**
     * Reads the minutes-present bit first, then the sign, the hours padded to two digits and, when
     * the bit was 1, ':' and the minutes. Example: 1, 0, 5, 30 gives "+05:30". The encoder writes
     * a reused difference in full, so every decoded end point shows its own difference.
     */
    void decodeTimeDifference(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        try
        {
            boolean b = stream.readBit();
            int sign = (int)coder.decodeConstrainedWholeNumber(stream, 0L, 1L);
            if(sign == 0)
                buffer.append('+');
            else
                buffer.append('-');
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 0L, 15L), 2);
            if(b)
            {
                buffer.append(':');
                appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 1L, 59L), 2);
            }
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeMinutes(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeHours(coder, buffer, stream);
        // ':' separates hours from minutes, which are 0–59 padded to two digits.
        buffer.append(':');
        try
        {
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 0L, 59L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeMinutesAndDiff(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeMinutes(coder, buffer, stream);
        decodeTimeDifference(coder, buffer, stream);
    }

    void decodeTimeOfDay(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeMinutes(coder, buffer, stream);
        // Seconds are 0–60, padded to two digits.
        buffer.append(':');
        try
        {
            appendNumber(buffer, (int)coder.decodeConstrainedWholeNumber(stream, 0L, 60L), 2);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    void decodeTimeOfDayAndDiff(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        decodeTimeOfDay(coder, buffer, stream);
        decodeTimeDifference(coder, buffer, stream);
    }

    void decodeHoursAndFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        decodeHours(coder, buffer, stream);
        decodeFraction(coder, buffer, stream, fractionDigits);
    }

    void decodeFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        // Always appends '.', whatever separator the text had, then pads the number to
        // fractionDigits: 5 with 3 digits gives ".005".
        buffer.append('.');
        decodeNumber(coder, buffer, stream, fractionDigits, 0, 999);
    }

    void decodeHoursAndDiffAndFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        decodeHoursAndFraction(coder, buffer, stream, fractionDigits);
        decodeTimeDifference(coder, buffer, stream);
    }

    void decodeMinutesAndFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        decodeMinutes(coder, buffer, stream);
        decodeFraction(coder, buffer, stream, fractionDigits);
    }

    void decodeMinutesAndDiffAndFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        decodeMinutesAndFraction(coder, buffer, stream, fractionDigits);
        decodeTimeDifference(coder, buffer, stream);
    }

    void decodeTimeOfDayAndFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        decodeTimeOfDay(coder, buffer, stream);
        decodeFraction(coder, buffer, stream, fractionDigits);
    }

    void decodeTimeOfDayAndDiffAndFraction(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits)
        throws DecoderException
    {
        decodeTimeOfDayAndFraction(coder, buffer, stream, fractionDigits);
        decodeTimeDifference(coder, buffer, stream);
    }

    void decodeDateTime(PerCoder coder, StringBuffer buffer, InputBitStream stream, int fractionDigits, int dateRow, int timeRow)
        throws DecoderException
    {
        decodeDate1_14(coder, buffer, stream, dateRow);
        buffer.append('T');
        decodeTime15_32(coder, buffer, stream, fractionDigits, timeRow);
    }

    /**
     * Reads the eight presence bits from encodeDurationInterval, rebuilds an ISO8601Duration field
     * by field and appends its formatted text.
     */
    void decodeDurationInterval(PerCoder coder, StringBuffer buffer, InputBitStream stream)
        throws DecoderException
    {
        // Same per-slot bounds as the encoder; a 1 escape bit lets a value exceed them.
        int maxValues[] = {
            31, 15, 63, 31, 31, 63, 63
        };
        // Slot-to-field mapping, the same as the encoder's.
        int fieldIds[] = {
            1, 2, 3, 4, 7, 8, 9
        };
        boolean hasValue[] = {
            false, false, false, false, false, false, false, false
        };
        try
        {
            for(int k = 0; k < 8; k++)
                hasValue[k] = stream.readBit();

            ISO8601Duration duration = new ISO8601Duration();
            int lastIndex = 0;
            // lastIndex is the highest value slot whose bit is set; with none set it is 0, so slot
            // 0 is still stored.
            for(lastIndex = 6; lastIndex >= 0; lastIndex--)
                if(hasValue[lastIndex])
                    break;
            if(lastIndex < 0)
                lastIndex = 0;

            for(int k = 0; k <= lastIndex; k++)
            {
                int n;
                // Absent slots before lastIndex become 0, except slot 2 (field 3), which gets the
                // 0x80000000 marker so it stays unset.
                if(hasValue[k])
                    n = decodeIntNumber(coder, stream, 0, maxValues[k]);
                else
                if(k == 2)
                    n = 0x80000000;
                else
                    n = 0;
                duration.set(fieldIds[k], n);
            }

            // Fraction fields 10 and 11 with the same ranges the encoder used.
            if(hasValue[7])
            {
                duration.set(10, decodeIntNumber(coder, stream, 1, 3));
                duration.set(11, decodeIntNumber(coder, stream, 1, 999));
            }
            // The formatted duration text is appended as is; the false argument is passed through
            // to the formatter.
            buffer.append(ISO8601TimeFormat.formatISO8601Duration(duration, false));
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Parses the text as a generic ISO 8601 value and range-checks each point it has. Any failure
     * is a BadTimeValueException; true is returned only when every check passes.
     */
    boolean validateTime(ISO8601String td)
        throws BadTimeValueException
    {
        TimeSettings ts;
        ISO8601TimeInterface t1;
        ISO8601TimeInterface t2;
        String sTime = td.stringValue();
        // A recurrence count starting with '0' is rejected before parsing, so "R0/..." and
        // "R05/..." both fail.
        if(sTime.length() > 1 && sTime.charAt(0) == 'R' && sTime.charAt(1) == '0')
            throw new BadTimeValueException((new StringBuffer()).append("The number identifying the recurrence digits after 'R' must be 1, 2, 3, etc or empty in the time value ").append(sTime).toString());
        try
        {
            GenericISO8601Value gen = new GenericISO8601Value(sTime);
            ts = gen.getTimeSettings();
            // For intervals, only the points the interval type has are checked. Start/end checks
            // both, and they must also have matching settings; start/duration checks the start and
            // duration/end the end.
            if(ts.isBasicInterval() || ts.isBasicRecurrentInterval())
            {
                t1 = gen.getTime1();
                t2 = gen.getTime2();
                if(ts.isIntervalTypeStartEnd())
                {
                    TimeSettings ts1 = t1.getTimeSettings();
                    TimeSettings ts2 = t2.getTimeSettings();
                    if(!ts1.compareInstantSetting(ts2))
                        throw new BadTimeValueException("the start and end points of the interval value shall have the same time properties");
                    validateDateTime(t1, t1.getTimeSettings());
                    validateDateTime(t2, t2.getTimeSettings());
                } else
                if(ts.isIntervalTypeStartDuration())
                {
                    validateDateTime(t1, t1.getTimeSettings());
                } else
                if(ts.isIntervalTypeDurationEnd())
                    validateDateTime(t2, t2.getTimeSettings());
            } else
            {
                t1 = gen.getTime1();
                validateDateTime(t1, ts);
            }
        }
        catch(BadTimeFormatException e)
        {
            // Parse errors are reported as value errors, the only checked exception this method
            // declares.
            throw new BadTimeValueException(e.toString());
        }
        return true;
    }

    boolean validateDateTime(ISO8601TimeInterface t, TimeSettings ts)
        throws BadTimeValueException
    {
        // A date with time must have a day-level date (year-week-day, year-month-day or year-day);
        // any other date is rejected when a time is present.
        if(ts.isBasicDateTime())
        {
            if(ts.isDateYearWeekDay() || ts.isDateYearMonthDay() || ts.isDateYearDay())
            {
                validateDate(t);
                validateTimeValue(t);
            } else
            {
                throw new BadTimeValueException("A time of day component shall be absent because a day is not specified in the date component in the time value");
            }
        } else
        if(ts.isBasicDate())
        {
            validateDate(t);
        } else
        if(ts.isBasicTime())
            validateTimeValue(t);
        return true;
    }

    /**
     * Checks each date field only when it is set, i.e. not 0x80000000. Field 2 (month) must be
     * 1–12, 3 (week) 1–53, 5 (day of year) 1–366 and 6 (day of week) 1–7; field 4 (day of month)
     * is checked against the month's length.
     */
    boolean validateDate(ISO8601TimeInterface t)
        throws BadTimeValueException
    {
        // February has 29 here, so the 29th is accepted for any year.
        int daysInMonth[] = {
            31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 
            30, 31
        };
        int month = t.get(2);
        if(month != 0x80000000 && (month < 1 || month > 12))
            throw new BadTimeValueException("The month component shall be between 1 and 12");
        int value = t.get(3);
        if(value != 0x80000000 && (value < 1 || value > 53))
            throw new BadTimeValueException("The week component shall be between 1 and 53");
        value = t.get(5);
        if(value != 0x80000000 && (value < 1 || value > 366))
            throw new BadTimeValueException("The day of year component shall be between 1 and 366");
        value = t.get(6);
        if(value != 0x80000000 && (value < 1 || value > 7))
            throw new BadTimeValueException("The day of week component shall be between 1 and 7");
        value = t.get(4);
        if(value != 0x80000000 && (value < 1 || value > daysInMonth[month - 1]))
            throw new BadTimeValueException((new StringBuffer()).append("the day of the month ").append(month).append(" shall be between 1 and ").append(daysInMonth[month - 1]).toString());
        return true;
    }

    boolean validateTimeValue(ISO8601TimeInterface t)
        throws BadTimeValueException
    {
        // Field 7 is the hour, 0–24; 24 marks the end of a day, and the checks below then require
        // minutes, seconds and fraction of zero.
        int hour = t.get(7);
        if(hour != 0x80000000 && (hour < 0 || hour > 24))
            throw new BadTimeValueException("The hour component of the time value shall be between 00 and 24");
        int minute = t.get(8);
        if(minute != 0x80000000)
        {
            if(minute < 0 || minute > 59)
                throw new BadTimeValueException("The minute component of the time value  shall be between 00 and 59");
            if(hour == 24 && minute > 0)
                throw new BadTimeValueException("The minutes in the value representing the end of a calendar day shall contain only zeros");
        }
        // Seconds allow 60.
        int second = t.get(9);
        if(second != 0x80000000)
        {
            if(second < 0 || second > 60)
                throw new BadTimeValueException("The second component of the time value  shall be between 00 and 60");
            if(hour == 24 && second > 0)
                throw new BadTimeValueException("The seconds in the value representing the end of a calendar day shall contain only zeros");
        }
        // Field 11 is the decimal fraction; only its value at hour 24 is checked.
        int fraction = t.get(11);
        if(hour == 24 && fraction > 0)
            throw new BadTimeValueException("The decimal fraction in the value representing the end of a calendar day shall contain only zeros");
        // Field 12 is the time difference in minutes; 900 minutes is 15 hours, the largest hour
        // count encodeTimeDifference can write.
        int minutes = t.get(12);
        if(minutes != 0x80000000 && minutes < -900 || minutes > 900)
            throw new BadTimeValueException("Time differences from UTC in the range -15 to +15 hours are only supported");
        return true;
    }

    /**
     * Writes a 0 bit and the number within [digits, Scale] when it fits, else a 1 bit and the
     * number unconstrained; digits is the lower bound, not a digit count. Example: 40 with 0–63
     * gives 0 then constrained 40; 70 gives 1 then unconstrained 70.
     */
    int encodeNumber(PerCoder coder, int number, int digits, int Scale, OutputBitStream stream)
        throws EncoderException
    {
        int ret = 0;
        try
        {
            if(digits <= number && number <= Scale)
            {
                stream.writeBit(false);
                ret++;
                ret += coder.encodeConstrainedWholeNumber(number, digits, Scale, stream);
            } else
            {
                stream.writeBit(true);
                ret++;
                ret += coder.encodeUnconstrainedWholeNumber(number, stream);
            }
        }
        catch(Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        return ret;
    }

    /**
     * Reads the escape bit written by encodeNumber and then the matching number form; the result
     * is cast to int.
     */
    int decodeIntNumber(PerCoder coder, InputBitStream stream, int digits, int Scale)
        throws DecoderException
    {
        int number = 0;
        try
        {
            boolean b = stream.readBit();
            if(b)
                number = (int)coder.decodeUnconstrainedWholeNumber(stream);
            else
                number = (int)coder.decodeConstrainedWholeNumber(stream, digits, Scale);
        }
        catch(Exception e)
        {
            throw DecoderException.wrapException(e);
        }
        return number;
    }

    /**
     * pos is the minimum width for zero padding of the decoded number.
     */
    void decodeNumber(PerCoder coder, StringBuffer buffer, InputBitStream stream, int pos, int digits, int Scale)
        throws DecoderException
    {
        int number = decodeIntNumber(coder, stream, digits, Scale);
        appendNumber(buffer, number, pos);
    }

    /**
     * Appends the magnitude left-padded with zeros to pos characters; longer numbers are not cut.
     * Example: 7 with pos 3 gives "007", and -5 with pos 2 gives "05", so callers write any sign
     * first.
     */
    void appendNumber(StringBuffer buffer, int n, int pos)
    {
        int digits = 0;
        if(n < 0)
            n = -n;
        String sN = Integer.toString(n);
        digits = sN.length();
        for(int i = digits; i < pos; i++)
            buffer.append('0');

        buffer.append(sN);
    }

    /**
     * Same date-or-time test as encodeMixed: a leading sign means an expanded year, else the
     * leading digits are counted, and under four digits with no 'C' is a time. Example: "10:00" is
     * true, "2020-01" false, "19C" false.
     */
    boolean isTimeType(String tm)
    {
        int index;
        char ch = tm.charAt(0);
        if(ch == '+' || ch == '-')
            index = 4;
        else
            for(index = 0; index < tm.length() && Character.isDigit(tm.charAt(index)); index++);
        if(index < 4 && tm.indexOf('C') == -1)
            return true;
        else
            return false;
    }
}
