/*
 * Parses ISO 8601 text into ISO8601TimeInterface values and formats such values back into text,
 * passing data through numbered fields read and written with get and set (1 year, 2 month, 3 week,
 * 4 day of month, 5 day of year, 6 day of week, 7 hour, 8 minute, 9 second, 10 fraction digit
 * count, 11 fraction, 12 time difference in minutes, 13 Z flag, 14 century, 15 digit count of year
 * or century). The fixed-width date, time-of-day and date-time parsers read digits with readNumber
 * and separators with checkSeparator. Durations and free-form time instants go through
 * character-by-character state machines driven by nextDurationToken and nextTimeToken.
 * parseGenericISO8601Value splits recurrences and intervals at '/' and hands each part to those
 * two machines. Unset fields hold UNDEFINED, which the duration formatter uses to know where to
 * stop, and the canonical formatter reuses the duration parser and formatter to normalise
 * intervals.
 */
package com.obvivia.util;

import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.GenericISO8601ValueInterface;
import com.obvivia.asn1.ISO8601Duration;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.metadata.TypeInfo;

public class ISO8601TimeFormat
{
    /**
     * Should be used when a value of Integer field in an ISO8601TimeInterface instance is
     * undefined.
     */
    static final int UNDEFINED = Integer.MIN_VALUE;

    //////////////////////// CONSTANTS FOR parseISO8601Time ////////////////////
    static final int S_INIT = 0;
    /**
     * Parser states shared by the duration and time-instant loops: S_INIT waits for a new number,
     * S_INTEGER is inside its integral digits, and S_FRACTION is inside the digits after a dot or
     * comma.
     */
    static final int S_INTEGER = 1;
    static final int S_FRACTION = 2;

    /**
     * Token codes returned by nextDurationToken and nextTimeToken. T_YMWDHS and T_HYPHEN share the
     * value 1, which works because nextDurationToken never returns T_HYPHEN and nextTimeToken
     * never returns T_YMWDHS, so each switch sees only one meaning.
     */
    static final int T_YMWDHS = 1;
    static final int T_NUMBER = 0;
    static final int T_T = 2;
    static final int T_DOT = 3;
    static final int T_EOF = 4;
    static final int T_UNKNOWN = 5;
    static final int T_CENTURY = 6;
    static final int T_WEEK = 7;
    static final int T_PLUS = 8;
    static final int T_COLON = 9;
    static final int T_Z = 10;
    static final int T_HYPHEN = 1;

    /**
     * Field names used in checkDigits messages, looked up by its index argument; indices 1 to 9
     * match the value.set field numbers the parsers use for those fields, and the time difference
     * entry is reached as fieldNames.length - 1.
     */
    static private String[] fieldNames = {"" /*unused*/, "year", "month",
                                          "week", "day of month",
                                          "day of year",
                                          "day of week", "hour", "minute",
                                          "second", "time difference"};
    /**
     * Extract multi-digit decimal number from the string.
     * If number cannot be extracted throws a NumberFormatException.
     */
    static final int readNumber (String s, int pos, int nDigits, int end)
        throws NumberFormatException
    {
        // The bound test comes first so charAt never reads past end; for example, a 4-digit year
        // asked of the 3-character string "202" fails here with "position 3: need more digits".
        if (pos + nDigits > end)
            throw new NumberFormatException("position " + end +
                                            ": need more digits");
        // Digits are accumulated most significant first: "0315" read with nDigits 4 gives 0, 3, 31
        // and then 315.
        int sum = 0;
        for (int i = 0; i < nDigits; i++)
        {
            char c = s.charAt(pos + i);
            // Only ASCII decimal digits are accepted, as in the other parsers here.
            int digit = (c >= '0' && c <= '9') ? c - '0' : -1;

            if (digit == -1)
                throw new NumberFormatException("position " + (i + pos) +
                                                ": unexpected character '" + c + "'");
            sum = sum * 10 + digit;
        }
        return sum;
    }


    /**
     * Throws exception if character at position pos is not the specified separator.
     */
    static final void checkSeparator (String s, int pos, char separator, int end) throws BadTimeFormatException
    {
        // pos + 1 > end means there is no character at pos inside the range, so a separator
        // missing at the end of input is reported as an end of value rather than as a wrong
        // character.
        if (pos + 1 > end)
            throw new BadTimeFormatException("position " + end +
                                             ": unexpected end of value");
        char c = s.charAt(pos);
        if (c != separator)
            throw new BadTimeFormatException("position " + pos +
                                             ": expected '" + separator +
                                             "' found '" + c + "'");
    }

    /**
     * Parses ISO8601 date string with separators
     * and stores the result in value.
     */
    public static final ISO8601TimeInterface parseISO8601Date
        (String s, ISO8601TimeInterface value) throws BadTimeFormatException
    {
        // Delegates with padded false, so the input must have the YYYY-MM-DD layout with both
        // hyphens.
        return parseISO8601Date(s, value, false /*padded*/);
    }

    /**
     * Parses ISO8601 date string and stores the result in value.
     * @param s input date string
     * @return value
     * @param padded if false the input date string is expected to contain '-' separators,
     * if true - no separators.
     */
    public static final ISO8601TimeInterface parseISO8601Date
        (String s, ISO8601TimeInterface value, boolean padded)
        throws BadTimeFormatException
    {
        int year, month, day;
        int l = s.length();

        try
        {
            // The layout is fixed-width: a 4-digit year, then a 2-digit month and a 2-digit day,
            // each preceded by a hyphen unless padded. "2024-03-15" is read with the year at 0-3,
            // '-' at 4, the month at 5-6, '-' at 7 and the day at 8-9; padded input is "20240315".
            // Only digits and separators are checked; values are stored as read, with no range
            // check here.
            year = readNumber(s, 0, 4, l);
            int pos = 4;
            if (! padded)
            {
                checkSeparator(s, pos, '-', l);
                ++pos;
            }
            month = readNumber(s, pos, 2, l);
            pos += 2;
            if (! padded)
            {
                checkSeparator(s, pos, '-', l);
                ++pos;
            }
            day = readNumber(s, pos, 2, l);
            pos += 2;

            // After the day, pos must equal the length, so "2024-03-15Z" is rejected at position
            // 10 instead of leaving the Z unread.
            if (pos != l)
                throw new BadTimeFormatException("position " + pos +
                                                 ": unexpected extra characters");
        }
        catch (NumberFormatException e)
        {
            // readNumber signals with NumberFormatException; it is rewrapped with the same
            // position message so callers deal only with BadTimeFormatException. Exceptions from
            // checkSeparator already have that type and pass through unchanged.
            throw new BadTimeFormatException(e.getMessage());
        }
        // Fields are written only after the whole string has passed, so a failed parse leaves
        // value untouched. The numbers 1, 2 and 4 are the same year, month and day-of-month fields
        // parseISO8601TimeInstant writes.
        value.set(1, year);
        value.set(2, month);
        value.set(4, day);
        return value;
    }


    /**
     * Parses ISO8601 time of day string with separators
     * and stores the result in value.
     */
    public static final ISO8601TimeInterface parseISO8601TimeOfDay
            (String s, ISO8601TimeInterface value) throws BadTimeFormatException
    {
        // Delegates with padded false, so the input must be HH:MM:SS with both colons.
        return parseISO8601TimeOfDay(s, value, false /*padded*/);
    }

    /**
     * Parses ISO8601 time of day string and stores the result in value.
     * @param s input time of day string
     * @return value
     * @param padded if false the input time of day string is expected to contain ':' separators,
     * if true - no separators.
     */
    public static final ISO8601TimeInterface parseISO8601TimeOfDay
            (String s, ISO8601TimeInterface value, boolean padded) throws BadTimeFormatException
    {
        int hour, minute, second;
        int l = s.length();

        try
        {
            // Same fixed-width scheme as the date parser, with 2 digits each for hour, minute and
            // second: "10:30:00" ends at position 8 and the padded "103000" at 6. A fraction or
            // time difference after the seconds is left as extra characters and rejected.
            hour = readNumber(s, 0, 2, l);
            int pos = 2;
            if (! padded)
            {
                checkSeparator(s, pos, ':', l);
                ++pos;
            }
            minute = readNumber(s, pos, 2, l);
            pos += 2;
            if (! padded)
            {
                checkSeparator(s, pos, ':', l);
                ++pos;
            }
            second = readNumber(s, pos, 2, l);
            pos += 2;

            if (pos != l)
                throw new BadTimeFormatException("position " + pos +
                                                 ": unexpected extra characters");
        }
        catch (NumberFormatException e)
        {
            throw new BadTimeFormatException(e.getMessage());
        }
        // Fields 7, 8 and 9 receive hour, minute and second; the date fields of value are not
        // written.
        value.set(7, hour);
        value.set(8, minute);
        value.set(9, second);
        return value;
    }


    /**
     * Parses ISO8601 date-time string with separators
     * and stores the result in value.
     */
    public static final ISO8601TimeInterface parseISO8601DateTime
            (String s, ISO8601TimeInterface value) throws BadTimeFormatException
    {
        // Delegates with padded false, so the input must be YYYY-MM-DDTHH:MM:SS with all
        // separators.
        return parseISO8601DateTime(s, value, false /*padded*/);
    }

    /**
     * Parses ISO8601 date-time string and stores the result in value.
     * @param s input date-time string
     * @return value
     * @param padded if false the input date-time string is expected to contain separators,
     * if true - no separators.
     */
    public static final ISO8601TimeInterface parseISO8601DateTime
            (String s, ISO8601TimeInterface value, boolean padded)
            throws BadTimeFormatException
    {
        int year, month, day;
        int hour, minute, second;
        int l = s.length();

        try
        {
            // Combines the date and time-of-day layouts with a 'T' between them when not padded:
            // "2024-03-15T10:30:00" has 19 characters, while the padded "20240315103000" has 14,
            // the two separator-free halves simply concatenated.
            year = readNumber(s, 0, 4, l);
            int pos = 4;
            if (! padded)
            {
                checkSeparator(s, pos, '-', l);
                ++pos;
            }
            month = readNumber(s, pos, 2, l);
            pos += 2;
            if (! padded)
            {
                checkSeparator(s, pos, '-', l);
                ++pos;
            }
            day = readNumber(s, pos, 2, l);
            pos += 2;
            if (! padded)
            {
                checkSeparator(s, pos, 'T', l);
                ++pos;
            }
            hour = readNumber(s, pos, 2, l);
            pos += 2;
            if (! padded)
            {
                checkSeparator(s, pos, ':', l);
                ++pos;
            }
            minute = readNumber(s, pos, 2, l);
            pos += 2;
            if (! padded)
            {
                checkSeparator(s, pos, ':', l);
                ++pos;
            }
            second = readNumber(s, pos, 2, l);
            pos += 2;

            if (pos != l)
                throw new BadTimeFormatException("position " + pos +
                                                 ": unexpected extra characters");
        }
        catch (NumberFormatException e)
        {
            throw new BadTimeFormatException(e.getMessage());
        }
        // All six fields are stored together only after the length check passes, as in the
        // date-only parser.
        value.set(1, year);
        value.set(2, month);
        value.set(4, day);
        value.set(7, hour);
        value.set(8, minute);
        value.set(9, second);
        return value;
    }

    /**
     * Classifies the character at pos for the duration loop. Both '.' and ',' count as the decimal
     * mark, while '-' and '+' fall into T_UNKNOWN; pos at or past end gives T_EOF, which the loop
     * also uses to look one character ahead.
     */
    static final int nextDurationToken (String s, int pos, int end)
    {
        int token = T_YMWDHS;

        if (pos < end)
        {
            char c = s.charAt(pos);
            if (c >= '0' && c <= '9')
                token = T_NUMBER;
            else if (c == '.' || c == ',')
                token = T_DOT;
            else if (c == 'Y' || c == 'M' || c == 'D' || c == 'H' || c == 'S' || c == 'W')
                token = T_YMWDHS;
            else if (c == 'T')
                token = T_T;
            else token = T_UNKNOWN;
        }
        else token = T_EOF;
        return token;
    }
    /**
     * Parses ISO8601 duration string and stores the result in value.
     * Throws a BadTimeFormatException if duration string cannot be parsed.
     */
    public static final ISO8601TimeInterface parseISO8601Duration
        (String s, ISO8601TimeInterface value) throws BadTimeFormatException
    {
        // Delegates with fractionalAllowed false, so s must begin with 'P'.
        return parseISO8601Duration(s, value, false);
    }

    /**
     * Parses ISO8601 duration string and stores the result in value.
     * @param s input string
     * @param value the result is placed in it
     * @param fractionalAllowed if true the string is not expected to start with the P designator.
     */
    public static final ISO8601TimeInterface parseISO8601Duration
        (String s, ISO8601TimeInterface value, boolean fractionalAllowed)
              throws BadTimeFormatException
    {
        // Parses the whole string, from position 0 up to s.length().
        return parseISO8601Duration(s, value, fractionalAllowed, 0 /*position*/, s.length() /*end*/);
    }

    /**
     * Parses ISO8601 duration located between pos and end in s and stores the result in value.
     * @param s input string
     * @param value the result is placed in it
     * @param fractionalAllowed if true the duration is not expected to start with the P designator.
     */
    public static final ISO8601TimeInterface parseISO8601Duration
        (String s, ISO8601TimeInterface value, boolean fractionalAllowed,
         int pos, int end)
         throws BadTimeFormatException
    {
        // Each component starts as UNDEFINED. When a lower component appears, higher ones still
        // unset become 0, so the result has zeros above the first designator given and UNDEFINED
        // below the last one; formatISO8601Duration walks down the fields and stops at the first
        // UNDEFINED.
        int year = UNDEFINED;
        int month = UNDEFINED;
        int day = UNDEFINED;
        int hour = UNDEFINED;
        int min = UNDEFINED;
        int sec = UNDEFINED;
        int weeks = UNDEFINED;
        int number = UNDEFINED; // current component of duration
        // fraction counts the digits after the decimal mark and fracPart is their value read as an
        // integer, so ".05" gives fraction 2 and fracPart 5; both stay UNDEFINED when there is no
        // mark.
        int fraction = UNDEFINED;
        int fracPart = UNDEFINED;
        int state = S_INIT;
        // timePart turns true at the 'T' separator and selects which designators are accepted; 'M'
        // means month before it and minute after it.
        boolean timePart = false;
        // eof is set by a T_EOF between components, by 'W', by 'S' or by any designator after a
        // fractional number; the loop then checks that nothing follows.
        boolean eof = false;
        // Errors are gathered in errMsg and thrown after the switch, prefixed with the current
        // position.
        String errMsg = null;
        // leadingZero is true until the first digit of the current number has been read.
        boolean leadingZero = true;

        // Unless fractionalAllowed is true, the first character must be 'P' and is skipped; with
        // true the duration starts right at pos with a number.
        if (! fractionalAllowed &&
            s.charAt(pos) != 'P')
            throw new BadTimeFormatException("position " + pos +
                                             ": durations should start with P character");
        if (! fractionalAllowed)
            ++pos;
        // A body with no characters, such as "P" alone, is flagged now: the first loop pass sees
        // T_EOF in S_INIT, which would otherwise accept it, and then throws this pending message.
        if (pos == end)  errMsg = "unexpected end of value";

        // Each pass consumes one character; pos advances by one at the bottom of the loop.
        while (! eof)
        {
            switch (nextDurationToken(s, pos, end))
            {
                case T_UNKNOWN:
                    errMsg = "invalid character in duration value";
                    break;
                case T_EOF:
                    // End of input is valid only between components: "P1Y" ends in S_INIT and is
                    // accepted, while "P12" ends in S_INTEGER with no designator and fails.
                    if (state == S_INIT)
                        eof = true;
                    else errMsg = "unexpected end of value";
                    break;
                case T_NUMBER:
                    // A first digit starts a new number; in S_FRACTION the digit goes to fracPart
                    // and the break skips the integral update below.
                    if (state == S_INIT)
                    {
                        state = S_INTEGER;
                        number = 0;
                        leadingZero = true;
                    }
                    else if (state == S_FRACTION)
                    {
                        // Fraction digits accumulate like integral ones: ".25" gives fracPart 2,
                        // then 25, with fraction counting 1, then 2.
                        fracPart = fracPart * 10 + (s.charAt(pos) - '0');
                        ++fraction;
                        break;
                    }
                    else if (state != S_INTEGER)
                        errMsg = "malformed duration value";
                    // Leading zeros are refused: in "P00Y" the second '0' leaves number at 0 after
                    // a digit was already read, so it fails, while "P0Y" with a single zero is
                    // accepted.
                    if (errMsg == null)
                    {
                        number = number * 10 + (s.charAt(pos) - '0');
                        if (! leadingZero && number == 0)
                            errMsg = "the integral part of a designation shall not contain leading zeros";
                        else leadingZero = false;
                    }
                    break;
                case T_YMWDHS:
                    // A designator needs a number before it, integral or fractional, so "PY" fails
                    // here.
                    if (state != S_INTEGER &&
                        state != S_FRACTION) errMsg = "malformed duration value";
                    else
                    {
                        if (! timePart)
                        {
                            switch (s.charAt(pos))
                            {
                                // Before the T only 'Y', 'M', 'W' and 'D' are accepted, each at
                                // most once.
                                case 'Y':
                                    if (year == UNDEFINED)
                                        year = number;
                                    else errMsg = "unexpected duration field";
                                    break;
                                // A month given without a year sets the year to 0, so the year
                                // counts as passed over; this refuses a later 'W' and lets the
                                // formatter reach the month field.
                                case 'M':
                                    if (month == UNDEFINED)
                                    {
                                        if (year == UNDEFINED)
                                            year = 0;
                                        month = number;
                                    }
                                    else errMsg = "unexpected duration field";
                                    break;
                                // Weeks are accepted only while year is still UNDEFINED, and every
                                // 'M' or 'D' sets the year, so 'W' must be the only date
                                // designator. It also ends the value: "P2W" gives weeks 2, while
                                // "P2W1D" fails with extra characters.
                                case 'W':
                                    if (year == UNDEFINED)
                                    {
                                        weeks = number;
                                        eof = true;
                                    }
                                    else errMsg = "unexpected duration field";
                                    break;
                                // 'D' zero-fills month and year when unset, so "P10D" gives year
                                // 0, month 0 and day 10.
                                case 'D':
                                    if (day == UNDEFINED)
                                    {
                                        if (month == UNDEFINED)
                                            month = 0;
                                        if (year == UNDEFINED)
                                        {
                                            year = 0;
                                        }
                                        day = number;
                                    }
                                    else errMsg = "unexpected duration field";
                                    break;
                                default:
                                    errMsg = "unexpected duration field";
                            }
                        }
                        else
                        {
                            // After the T only 'H', 'M' and 'S' are accepted, each at most once.
                            switch (s.charAt(pos))
                            {
                                case 'H':
                                    if (hour == UNDEFINED)
                                        hour = number;
                                    else errMsg = "unexpected duration field";
                                    break;
                                // After the T, 'M' is the minute and zero-fills the hour, so
                                // "PT30M" gives hour 0 and minute 30.
                                case 'M':
                                    if (min == UNDEFINED)
                                    {
                                        if (hour == UNDEFINED)
                                            hour = 0;
                                        min = number;
                                    }
                                    else errMsg = "unexpected duration field";
                                    break;
                                // 'S' zero-fills minute and hour and ends the value, so seconds
                                // must be the last component.
                                case 'S':
                                    if (sec == UNDEFINED)
                                    {
                                        if (min == UNDEFINED)
                                            min = 0;
                                        if (hour == UNDEFINED)
                                            hour = 0;
                                        sec = number;
                                        eof = true;
                                    }
                                    else errMsg = "unexpected duration field";
                                    break;
                                default:
                                    errMsg = "unexpected duration field";
                            }
                        }
                    }
                    // A fractional number must belong to the last component, because any
                    // designator after it ends parsing: "P1.5YT1H" fails with extra characters.
                    // "P1.Y" reaches here with no fraction digits and fails.
                    if (state == S_FRACTION)
                    {
                        eof = true;
                        if (fraction == 0)
                        {
                            errMsg = "no digits in fractional part";
                            eof = true;
                        }
                    }
                    // Back to S_INIT, so the next character must start a new number, be the T, or
                    // be the end.
                    state = S_INIT;
                    break;
                case T_T:
                    // T is accepted only between components, only once, and only when something
                    // follows it: "P1YT" fails with "expected digits" and "P1T" with "unexpected T
                    // separator".
                    if (state == S_INIT)
                    {
                        if (timePart)
                        {
                            errMsg = "unexpected T separator";
                        }
                        else if (nextDurationToken(s, pos + 1, end) == T_EOF)
                            errMsg = "expected digits";
                        else
                        {
                            // Date components not yet set become 0: "PT1H" gets year, month and
                            // day 0, while "P1YT1H" keeps year 1 and zero-fills only month and
                            // day.
                            if (year == UNDEFINED)
                                day = month = year = 0;
                            else if (month == UNDEFINED)
                                day = month = 0;
                            else if (day == UNDEFINED)
                                day = 0;
                            timePart = true;
                        }
                    }
                    else errMsg = "unexpected T separator";
                    break;
                case T_DOT:
                    // A dot or comma is accepted only right after integral digits, so "P.5Y" and
                    // "P1..5Y" both fail.
                    if (state == S_INTEGER)
                    {
                        state = S_FRACTION;
                        fraction = 0;
                        fracPart = 0;
                    }
                    else errMsg = "unexpected dot or comma found";
                    break;
            }
            // Once eof is set, pos moves past the last consumed character and that next position
            // must give T_EOF; "P2Wx" fails with "position 3: extra characters at the end of
            // duration value: x".
            if (errMsg == null && eof)
            {
                pos = pos + 1;
                if (nextDurationToken(s, pos, end) != T_EOF)
                    errMsg = "extra characters at the end " +
                             "of duration value: " + s.charAt(pos);
            }
            if (errMsg != null)
                throw new BadTimeFormatException("position " + pos +
                                                 ": " + errMsg);
            ++pos;
        }
        // Field 3 receives the weeks, 11 the fraction digits as an integer and 10 their count, the
        // same fraction layout parseISO8601TimeInstant writes.
        value.set(1, year);
        value.set(2, month);
        value.set(4, day);
        value.set(3, weeks);
        value.set(7, hour);
        value.set(8, min);
        value.set(9, sec);
        value.set(11, fracPart);
        value.set(10, fraction);
        return value;
    }


    /**
     * Parses ISO8601 string and stores the result in value.
     * if value.getDuration() returns false then it is time point which was parsed
     * else it is a time duration
     */
    public static final ISO8601TimeInterface parseISO8601Time
            (String s, ISO8601TimeInterface value) throws BadTimeFormatException
    {
        // A leading 'P' selects the duration parser and anything else the time-instant parser; the
        // duration flag is set only after the chosen parser returns without throwing.
        if (s.charAt(0) == 'P')
        {
            parseISO8601Duration(s, value);
            value.setDuration(true);
        }
        else
        {
            parseISO8601TimeInstant(s, value);
            value.setDuration(false);
        }
        return value;
    }

    /**
     * Classifies one character for the time-instant loop: digits, '.' or ',' as the decimal mark,
     * '-', 'T', '+', 'Z', 'C', 'W' and ':'. Anything else is T_UNKNOWN, and pos at or past end is
     * T_EOF.
     */
    static final int nextTimeToken (String s, int pos, int end)
    {
        int token = T_UNKNOWN;

        if (pos < end)
        {
            char c = s.charAt(pos);
            if (c >= '0' && c <= '9')
                token = T_NUMBER;
            else if (c == '.' || c == ',')
                token = T_DOT;
            else if (c == '-')
                token = T_HYPHEN;
            else if (c == 'T')
                token = T_T;
            else if (c == '+')
                token = T_PLUS;
            else if (c == 'Z')
                token = T_Z;
            else if (c == 'C')
                token = T_CENTURY;
            else if (c == 'W')
                token = T_WEEK;
            else if (c == ':')
                token = T_COLON;
            else token = T_UNKNOWN;
        }
        else token = T_EOF;
        return token;
    }

    /**
     * Parses the whole string, from position 0 up to s.length().
     */
    public static final ISO8601TimeInterface parseISO8601TimeInstant (String s, ISO8601TimeInterface value) throws BadTimeFormatException
    {
        return parseISO8601TimeInstant(s, value,
                                       0 /*pos*/, s.length() /*end*/);
    }

    public static final ISO8601TimeInterface parseISO8601TimeInstant
            (String s, ISO8601TimeInterface value, int pos, int end) throws BadTimeFormatException
    {
        // Each field starts UNDEFINED and is set only when the separator or designator that ends
        // its number is met. digits counts the integral digits of the current number, nDigits the
        // fraction digits, and ndigits keeps the digit count of the year or century.
        int year = UNDEFINED, month = UNDEFINED,
                week = UNDEFINED, dayOfMonth = UNDEFINED,
                dayOfYear = UNDEFINED, dayOfWeek = UNDEFINED,
                hour = UNDEFINED, minute = UNDEFINED,
                second = UNDEFINED, fraction = UNDEFINED,
                number = UNDEFINED, nDigits = UNDEFINED,
                zoneOffset = UNDEFINED, // time difference in minutes
                zone = UNDEFINED, // 1 if the Z designator is present
                century = UNDEFINED, ndigits = UNDEFINED;

        // if the first token is C then it can be century part of year

        int state = S_INIT;
        // timePart decides where a finished number goes: by hyphen count in the date part, by
        // colon count in the time part.
        boolean timePart = false;
        boolean eof = false;
        boolean negative = false;
        // week1 is set by a 'W' after the first hyphen and turns the second and third numbers from
        // month and day into week and day of week.
        boolean week1 = false;
        // zonePart and zoneNegative record that a '+' or '-' has started the time difference;
        // colon is reset to count separators inside it.
        boolean zonePart = false;
        boolean zoneNegative = false;
        // colon and dash count the separators met so far and pick the field the next finished
        // number is stored in.
        int colon = 0;
        int dash = 0;
        int digits = 0;

        String errMsg = null;

        // A leading '-' makes the year or century negative at the end; a leading '+' is skipped.
        if (s.charAt(pos) == '-')
        {
            negative = true;
            ++pos;
        }
        else if (s.charAt(pos) == '+') ++pos;
        // Check that value has time part or not
        {
            // Without a 'T' in range, the time part is inferred from the text: a ':', a decimal
            // mark or a '+' after the first character, a first '-' exactly two characters in, or
            // exactly two characters in all. So "10:30" and "10-05" (hour 10, time difference -05)
            // are times, "2024-03" is a date, and "10" alone is an hour.
            int t = s.indexOf('T', pos);
            int c = s.indexOf(':', pos);
            int dot = s.indexOf('.', pos);
            int comma = s.indexOf(',', pos);
            int plus = s.indexOf('+', pos);

            if (t == -1 || t > end)
            {
                if ((c > pos && c < end) ||
                    (dot > pos && dot < end) || // there is a fraction so it should have time part
                    (comma > pos && comma < end) ||
                    (plus > pos && plus < end) ||
                    s.indexOf('-', pos) - pos == 2 ||
                    end - pos == 2)
                    timePart = true;
            }
        }

        // A sign before a time of day is refused; the message is thrown when the first loop pass
        // ends.
        if (negative && timePart)
            errMsg = "expected digits for hours component but found '-'";

        while (! eof)
        {
            switch (nextTimeToken(s, pos, end))
            {
                case T_UNKNOWN:
                    errMsg = "invalid character in time value";
                    break;
                // At the end, the pending number is stored according to its place: in the date
                // part by hyphen count, in the time part by colon count, and in a time difference
                // as hours with no colon or as minutes added after one.
                case T_EOF:
                    switch (state)
                    {
                        case S_INIT:
                            // Ending with no pending number is valid only after a century: "20C"
                            // ends in S_INIT with century 20.
                            if (century == UNDEFINED)
                                errMsg = "unexpected end of value";
                            break;
                        case S_FRACTION:
                            eof = true;
                            break;
                        case S_INTEGER:
                            eof = true;
                            if (! timePart)
                            {
                                switch (dash)
                                {
                                    // With no hyphen the whole number is the year, of any width,
                                    // and its digit count is kept: "2024" stores year 2024 with 4
                                    // digits.
                                    case 0:
                                        year = number;
                                        ndigits = digits;
                                        break;
                                    // After one hyphen the last number is a 2-digit week after
                                    // 'W', a 2-digit month, or else a 3-digit day of year:
                                    // "2024-W10" gives week 10, "2024-03" month 3 and "2024-075"
                                    // day of year 75.
                                    case 1: // MM DDD W
                                        if (week1)
                                            week = checkDigits(digits, 2, 3, number);
                                        else if (digits == 2)
                                            month = number;
                                        else
                                            dayOfYear = checkDigits(digits, 3, 5, number);

                                        break;
                                    case 2:
                                        // After two hyphens it is a 1-digit day of week after 'W',
                                        // or else a 2-digit day of month, as in "2024-W10-3" or
                                        // "2024-03-15".
                                        if (week1)
                                            dayOfWeek = checkDigits(digits, 1, 6, number);
                                        else dayOfMonth = checkDigits(digits, 2, 4, number);
                                        break;
                                }
                            }
                            else if (! zonePart)
                            {
                                // The colon count picks hour, minute or second, and each must have
                                // exactly 2 digits, so "10:30:5" fails on the seconds.
                                switch (colon)
                                {
                                    case 0:
                                        hour = checkDigits(digits, 2, 7, number);
                                        break;
                                    case 1:
                                        minute = checkDigits(digits, 2, 8, number);
                                        break;
                                    case 2:
                                        second = checkDigits(digits, 2, 9, number);
                                        break;
                                }
                            }
                            else
                            {
                                // A time difference number must have 2 digits. Without a colon it
                                // is hours, so "-05" gives 300 minutes; after a colon it adds
                                // minutes, so "+05:30" gives 300 + 30 = 330.
                                checkDigits(digits, 2, fieldNames.length - 1, number);

                                if (colon == 0)
                                    zoneOffset = number * 60;
                                else if (colon == 1)
                                    zoneOffset += number;
                            }
                            break;
                        default:
                            errMsg = "unexpected end of value";
                            break;
                    }
                    // eof is set in every state so the trailing check below runs; any error set
                    // above is thrown before that check.
                    eof = true;
                    break;
                case T_NUMBER:
                    switch (state)
                    {
                        // A digit outside a number starts a new one and resets the digit count
                        // that checkDigits tests.
                        case S_INIT:
                            state = S_INTEGER;
                            number = 0;
                            digits = 0;
                            break;
                        case S_INTEGER:
                            break;
                        case S_FRACTION:
                            // In a fraction the digits go to fraction and nDigits instead: ".25"
                            // gives fraction 25 with nDigits 2.
                            fraction = fraction * 10 + (s.charAt(pos) - '0');
                            ++nDigits;
                            break;
                        default:
                            errMsg = "malformed time value";
                            break;
                    }
                    // Integral digits are counted so each field's width can be checked when its
                    // number ends.
                    if (state == S_INTEGER)
                    {
                        ++digits;
                        number = number * 10 + (s.charAt(pos) - '0');
                    }
                    break;
                case T_HYPHEN:
                    switch (state)
                    {
                        case S_INTEGER:
                            // In the date part a hyphen closes the year, of any width, or a
                            // 2-digit month or week; a third hyphen is refused. dash then moves on
                            // to the next field.
                            if (! timePart)
                            {
                                switch (dash)
                                {
                                    case 0:
                                        year = number;
                                        ndigits = digits;
                                        break;
                                    case 1: // MM DDD W
                                        if (week1)
                                            week = checkDigits(digits, 2, 3, number);
                                        else month = checkDigits(digits, 2, 2, number);
                                        break;
                                    default:
                                        errMsg = "unexpected hyphen character";
                                }
                                ++dash;
                            }
                            else if (! zonePart)
                            {
                                // In the time part a hyphen closes the current time field and
                                // starts a negative time difference, as in "10:30-05:00".
                                switch (colon)
                                {
                                    case 0:
                                        hour = checkDigits(digits, 2, 7, number);
                                        break;
                                    case 1:
                                        minute = checkDigits(digits, 2, 8, number);
                                        break;
                                    case 2:
                                        second = checkDigits(digits, 2, 9, number);
                                        break;
                                }
                                zoneNegative = true;
                                zonePart = true;
                                colon = 0;
                            }
                            else errMsg = "unexpected hyphen character";
                            state = S_INIT;
                            break;
                        // After a fraction a hyphen likewise starts a negative time difference;
                        // the fractional field was already stored at the dot.
                        case S_FRACTION:
                            zonePart = true;
                            zoneNegative = true;
                            state = S_INIT;
                            break;
                        // A hyphen with no pending number, as in "2024--03", is refused.
                        default:
                            errMsg = "unexpected hyphen character";
                            state = S_INIT;
                            break;
                    }
                    break;
                case T_T:
                    switch (state)
                    {
                        case S_INIT:
                            // A 'T' with no pending number is accepted only after a century.
                            if (century == UNDEFINED)
                                errMsg = "unexpected T character";
                            break;
                        case S_INTEGER:
                            // The 'T' ends the date part: after one hyphen the number must be a
                            // 3-digit day of year, after two it is a day of month or, after 'W', a
                            // day of week. "2024T10" is refused, and "2024-03T10" fails the
                            // 3-digit day-of-year check.
                            if (! timePart)
                            {
                                timePart = true;
                                if (dash == 1 && ! week1)
                                    dayOfYear = checkDigits(digits, 3, 5, number);
                                else if (dash == 2)
                                {
                                    if (week1)
                                        dayOfWeek = checkDigits(digits, 1, 6, number);
                                    else dayOfMonth = checkDigits(digits, 2, 4, number);
                                }
                                else errMsg = "unexpected T character";
                            }
                            else errMsg = "unexpected T character";
                            break;
                        default:
                            errMsg = "unexpected T character";
                            break;
                    }
                    // A 'T' must be followed by at least one character in range, else "expected
                    // digits".
                    if (nextTimeToken(s, pos + 1, end) == T_EOF)
                        errMsg = "expected digits";
                    state = S_INIT;
                    break;
                case T_DOT:
                    // A decimal mark is accepted only after the integral digits of a time field
                    // outside the time difference. The field is stored and the following digits
                    // become its fraction: the hour in "10.5", the second in "10:30:15.25".
                    if (state == S_INTEGER && timePart && ! zonePart)
                    {
                        switch (colon)
                        {
                            case 0:
                                hour = checkDigits(digits, 2, 7, number);
                                break;
                            case 1:
                                minute = checkDigits(digits, 2, 8, number);
                                break;
                            case 2:
                                second = checkDigits(digits, 2, 9, number);
                                break;
                        }
                        colon = 0;
                        state = S_FRACTION;
                        fraction = 0;
                        nDigits = 0;
                    }
                    else errMsg = "unexpected dot or comma found";
                    break;
                case T_PLUS:
                    // Before the time part, '+' is accepted only right after a first bare number,
                    // which is stored as the hour; a second '+' inside a time difference is
                    // refused.
                    if (! timePart || zonePart)
                    {
                        if (state == S_INTEGER && ! timePart && dash == 0)
                            hour = checkDigits(digits, 2, 7, number);
                        else errMsg = "unexpected plus sign";
                        state = S_INIT;
                    }
                    else
                    {
                        // Inside the time part, '+' closes the current field, or follows a
                        // fraction, and starts a positive time difference.
                        if (state == S_INTEGER)
                        {
                            switch (colon)
                            {
                                case 0:
                                    hour = checkDigits(digits, 2, 7, number);
                                    break;
                                case 1:
                                    minute = checkDigits(digits, 2, 8, number);
                                    break;
                                case 2:
                                    second = checkDigits(digits, 2, 9, number);
                                    break;
                            }
                            zonePart = true;
                            colon = 0;
                        }
                        else if (state == S_FRACTION)
                        {
                            zonePart = true;
                            colon = 0;
                        }
                        else if (state == S_INTEGER && dash == 0)
                            hour = checkDigits(digits, 2, 7, number);
                        else errMsg = "unexpected plus sign";
                        state = S_INIT;
                    }
                    break;
                case T_Z:
                    // 'Z' also ends parsing. In the date part it is taken only after a bare first
                    // number, stored as the hour, so "10Z" gives hour 10 with zone 1.
                    if (! timePart)
                    {
                        if (state == S_INTEGER && dash == 0)
                        {
                            hour = checkDigits(digits, 2, 7, number);
                            zone = 1;
                        }
                        else errMsg = "unexpected Z character";
                    }
                    else
                    {
                        // In the time part 'Z' closes the current field or follows a fraction, so
                        // "10:30Z" stores minute 30 and zone 1.
                        if (state == S_INTEGER)
                        {
                            switch (colon)
                            {
                                case 0:
                                    hour = checkDigits(digits, 2, 7, number);
                                    break;
                                case 1:
                                    minute = checkDigits(digits, 2, 8, number);
                                    break;
                                case 2:
                                    second = checkDigits(digits, 2, 9, number);
                                    break;
                            }
                            zone = 1;
                        }
                        else if (state == S_FRACTION)
                            zone = 1;
                        else
                            errMsg = "unexpected Z character";
                    }
                    // Z must be the last character; the eof check below refuses anything after it.
                    eof = true;
                    break;
                case T_CENTURY:
                    // 'C' turns the first number into a century and keeps its width, so "20C"
                    // gives century 20 with 2 digits.
                    if (state == S_INTEGER && ! timePart && dash == 0)
                    {
                        century = number;
                        ndigits = digits;
                        state = S_INIT;
                    }
                    else errMsg = "unexpected century designator";
                    break;
                case T_WEEK:
                    // 'W' must come right after the first hyphen, only once and before the time
                    // part, as in "2024-W10-3".
                    if (state == S_INIT && ! timePart && dash == 1 && ! week1)
                    {
                        week1 = true;
                        state = S_INIT;
                    }
                    else errMsg = "unexpected week designator";
                    break;
                case T_COLON:
                    // In the time part a colon closes the hour or the minute, and a third colon is
                    // refused. Inside a time difference the first colon closes the hours, stored
                    // as minutes, so "+05:" gives 300.
                    if (state == S_INTEGER && timePart)
                    {
                        if (! zonePart)
                            switch (colon)
                            {
                                case 0:
                                    hour = checkDigits(digits, 2, 7, number);
                                    break;
                                case 1:
                                    minute = checkDigits(digits, 2, 8, number);
                                    break;
                                default:
                                    errMsg = "unexpected colon character";
                            }
                        else if (colon == 0)
                            zoneOffset = number * 60;
                        else errMsg = "unexpected colon character";
                        ++colon;
                    }
                    else if (state == S_INTEGER && ! timePart)
                    {
                        if (dash == 0)
                        {
                            hour = checkDigits(digits, 2, 7, number);
                            timePart = true;
                            ++colon;
                        }
                        else errMsg = "unexpected colon character";
                    }
                    else errMsg = "unexpected colon character";
                    state = S_INIT;
                    break;
            }
            // As in the duration parser, the position after the last consumed character must be
            // out of range, so "10:30Zx" fails on the 'x'.
            if (errMsg == null && eof)
            {
                pos = pos + 1;
                if (nextTimeToken(s, pos, end) != T_EOF)
                    errMsg = "extra characters at the end " +
                             "of time value: " + s.charAt(pos);
            }
            if (errMsg != null)
                throw new BadTimeFormatException("position " + pos +
                                                 ": " + errMsg);
            ++pos;
        }
        // Century and year take the sign read at the start; UNDEFINED is left as is so the unset
        // marker survives.
        value.set(14,
                  negative && century != UNDEFINED ? -century : century);
        value.set(1,
                  negative && year != UNDEFINED ? -year : year);


        value.set(2, month);
        value.set(3, week);
        value.set(4, dayOfMonth);
        value.set(5, dayOfYear);
        value.set(6, dayOfWeek);
        value.set(7, hour);
        value.set(8, minute);
        value.set(9, second);
        // Field 11 receives the fraction digits as an integer and 10 their count, matching the
        // duration layout.
        value.set(11, fraction);
        value.set(10, nDigits);
        // Field 12 receives the signed time difference in minutes, 13 is 1 when 'Z' was given, and
        // 15 the digit count of the year or century.
        value.set(12, zoneNegative ? -zoneOffset : zoneOffset);
        value.set(13, zone);
        value.set(15, ndigits);
        return value;
    }
    /**
     * Returns number unchanged when it was written with exactly the expected number of digits,
     * else throws naming fieldNames[index]. It throws directly, so the message has no position:
     * "9:30" fails with Field "hour" is expected to contain 2 digits.
     */
    private static int checkDigits
            (int ndigits, int expected, int index, int number) throws BadTimeFormatException
    {
        if (ndigits != expected)
            throw new BadTimeFormatException("Field \"" +
                                             fieldNames[index] + "\" is expected to contain " + expected + " digits");
        return number;
    }

    /**
     * Parses generic ISO8601 value string and stores the result in value.
     */
    public static final GenericISO8601ValueInterface parseGenericISO8601Value (String s, GenericISO8601ValueInterface value)
            throws BadTimeFormatException
    {
        final char R = 'R', P = 'P';
        int begin2 = -1;
        int pos = 0;
        int l = s.length(), l2 = l;
        int recCount;
        int slpos;

        // value is cleared first so components from an earlier parse do not remain.
        value.clear();
        if (s.length() == 0)
            throw new BadTimeFormatException("unexpected end of value");
        int nDigits;
        // A recurrence "Rn/" comes first: the digits between 'R' and the first '/' are the count,
        // so "R5/P1D" gives count 5 with 1 digit and "R/P1D" gives count 0 with 0 digits.
        if (s.charAt(pos) == R)
        {
            int pos2 = s.indexOf('/');
            if (pos2 < 0)
                throw new BadTimeFormatException("Malformed recurrent interval value");
            pos2 = pos2 + 1;
            // With the first '/' at index k, pos2 is k + 1 and nDigits is k - 1, the number of
            // characters after 'R'.
            nDigits = pos2 - 1 - 1; // position before solidus

            if (nDigits > 0)
                recCount = readNumber(s, 1, nDigits, pos2 - 1);
            else recCount = 0;
            value.setRecurrenceCount(recCount);
            value.setRecurrenceDigits(nDigits);
            pos = pos2;
        }
        else
            recCount = UNDEFINED;
        // The next '/' after pos splits the rest into a first part [pos, l) and a second part
        // [begin2, l2); without one, l stays the string length and only the first part is parsed.
        slpos = s.indexOf('/', pos);
        if (slpos > 0)
        {
            begin2 = slpos + 1;
            l = slpos;
            l2 = s.length();
        }
        // An empty first part, as in "R5/", is refused.
        if (pos >= l)
            throw new BadTimeFormatException("position " + pos +
                                             ": unexpected end of value");
        // A part starting with 'P' is a duration and anything else a time instant; each parser
        // reads only inside the range it is given.
        if (s.charAt(pos) == P)
            parseISO8601Duration
                    (s, value.setDuration1(), false, pos, l);
        else
        {
            // A recurrence whose only part is a time instant is refused, while a recurrence with a
            // single duration is accepted.
            if (recCount != UNDEFINED && slpos < 0)
                throw new BadTimeFormatException("expected solidus " +
                                                 "('/')  component but found end of value");
            parseISO8601TimeInstant
                    (s, value.setTime1(), pos, l);
        }
        if (begin2 >= 0)
        {
            // A trailing '/' with nothing after it is refused.
            if (begin2 >= l2)
                throw new BadTimeFormatException("position " + begin2 +
                                                 ": unexpected end of value");
            if (s.charAt(begin2) == P)
                parseISO8601Duration
                        (s, value.setDuration2(), false, begin2, l2);
            else
            {
                parseISO8601TimeInstant
                        (s, value.setTime2(), begin2, l2);

                // In "2024-03-15T10:00+05:00/2024-03-15T12:00" the end gets the start's 300
                // minutes; an end with its own time difference keeps it.
                ISO8601TimeInterface time1 = value.getTime1();
                ISO8601TimeInterface time2 = value.getTime2();
                // the end of the interval takes the time difference of its start
                if (time1 != null &&
                    time1.get(12) != UNDEFINED &&
                    time2.get(12) == UNDEFINED)
                {
                    time2.set(12, time1.get(12));
                }
            }
        }
        return value;
    }


    //////////////////////////// FORMATTING FUNCTIONS //////////////////////////

    static final void appendMD (StringBuffer sb, ISO8601TimeInterface value, boolean padded)
            throws BadTimeValueException
    {
        // Appends month and day with '-' between them unless padded; the caller has already
        // written the year and its separator. A false result from ASN1TimeFormat.appendNumber
        // becomes an exception naming the field and its value.
        int month = value.get(2);
        if (! ASN1TimeFormat.appendNumber(sb, month, 2))
            throw new BadTimeValueException("Month = " + month);
        if (! padded) sb.append('-');
        int day = value.get(4);
        if (! ASN1TimeFormat.appendNumber(sb, day, 2))
            throw new BadTimeValueException("Day = " + day);
    }

    /**
     * Appends hour, minute and second, each at width 2, with ':' between them unless padded; no
     * fraction or time difference is written.
     */
    static final void appendHMS (StringBuffer sb, ISO8601TimeInterface value, boolean padded)
            throws BadTimeValueException
    {
        int hour = value.get(7);
        if (! ASN1TimeFormat.appendNumber(sb, hour, 2))
            throw new BadTimeValueException("Hour = " + hour);
        if (! padded) sb.append(':');
        int minute = value.get(8);
        if (! ASN1TimeFormat.appendNumber(sb, minute, 2))
            throw new BadTimeValueException("Minute = " + minute);
        if (! padded) sb.append(':');
        int second = value.get(9);
        if (! ASN1TimeFormat.appendNumber(sb, second, 2))
            throw new BadTimeValueException("Second = " + second);
    }

    /**
     * Returns ISO8601 date string
     * constructed from value argument. Throws BadTimeValueException if value argument cannot
     * be formatted as ISO8601 date string.
     * @param padded if false the output contains '-' separators, otherwise no separators
     */
    public static final String formatISO8601Date (ISO8601TimeInterface value, boolean padded) throws BadTimeValueException
    {
        // The year is written at width 4, then '-' unless padded, then month and day, the same
        // separator layout parseISO8601Date reads.
        StringBuffer result = new StringBuffer();

        int year = value.get(1);
        if (! ASN1TimeFormat.appendNumber(result, year, 4))
            throw new BadTimeValueException("Year = " + year);

        if (! padded) result.append('-');

        appendMD(result, value, padded);

        return result.toString();
    }

    /**
     * Returns ISO8601 date-time string
     * constructed from value argument.  Throws BadTimeValueException if value argument cannot
     * be formatted as ISO8601 date-time string.
     * @param padded if false the output contains separators, otherwise no separators
     */
    public static final String formatISO8601DateTime (ISO8601TimeInterface value, boolean padded)
            throws BadTimeValueException
    {
        // Date, then 'T' unless padded, then time of day; the padded output has no separators at
        // all, matching the padded layout parseISO8601DateTime reads.
        StringBuffer result = new StringBuffer();

        int year = value.get(1);
        if (! ASN1TimeFormat.appendNumber(result, year, 4))
            throw new BadTimeValueException("Year = " + year);

        if (! padded) result.append('-');

        appendMD(result, value, padded);

        if (! padded) result.append('T');
        appendHMS(result, value, padded);

        return result.toString();
    }

    /**
     * Returns ISO8601 time of day string
     * constructed from value argument. Throws BadTimeValueException if value argument cannot
     * be formatted as ISO8601 time of day string.
     * @param padded if false the output contains ':' separators, otherwise no separators
     */
    public static final String formatISO8601TimeOfDay (ISO8601TimeInterface value, boolean padded)
           throws BadTimeValueException
    {
        // Only fields 7, 8 and 9 are read.
        StringBuffer result = new StringBuffer();
        appendHMS(result, value, padded);
        return result.toString();
    }

    /**
     * Returns ISO8601 duration string
     * constructed from value argument.
     * @param padded if false the output starts with the P designator
     */
    public static final String formatISO8601Duration (ISO8601TimeInterface value, boolean padded)
           throws BadTimeValueException
    {
        // n is 1 when the last number written was non-zero. designator holds the letter of the
        // deepest defined field and is written only at the very end, after any fraction.
        StringBuffer result = new StringBuffer();
        int n = 0;
        int designator = 0;
        int i;

        if (! padded) result.append('P');

        // Weeks take priority: when field 3 is defined only the week count is written, closed by
        // 'W'.
        i = value.get(3);
        if (i != UNDEFINED)
        {
            result.append(Integer.toString(i));
            designator = 'W';
            n = 1;
        }
        else
        {
            // Otherwise fields are walked from the year down, stopping at the first UNDEFINED one.
            // A number's designator is appended only when the next defined field is reached, and
            // only if that number was non-zero and written, so zero components vanish: a value
            // parsed from "P0Y2M" formats as "P2M".
            i = value.get(1);
            designator = 'Y';
            if (i != 0)
            {
                result.append(Integer.toString(i));
                n = 1;
            }
            else n = 0;

            i = value.get(2);
            if (i != UNDEFINED)
            {
                if (n != 0)
                    result.append('Y');
                if (i != 0)
                {
                    result.append(Integer.toString(i));
                    n = 1;
                }
                else n = 0;

                i = value.get(4);
                if (i != UNDEFINED)
                {
                    designator = 'D';
                    if (n != 0)
                        result.append('M');
                    if (i != 0)
                    {
                        result.append(Integer.toString(i));
                        n = 1;
                    }
                    else n = 0;

                    // The 'T' is written as soon as the hour is defined, even when hour, minute
                    // and second are all 0.
                    i = value.get(7);
                    if (i != UNDEFINED)
                    {
                        designator = 'H';
                        if (n != 0)
                            result.append('D');
                        result.append('T');
                        if (i != 0)
                        {
                            result.append(Integer.toString(i));
                            n = 1;
                        }
                        else n = 0;

                        i = value.get(8);
                        if (i != UNDEFINED)
                        {
                            if (n != 0)
                                result.append('H');
                            if (i != 0)
                            {
                                result.append(Integer.toString(i));
                                n = 1;
                            }
                            else n = 0;

                            i = value.get(9);
                            if (i != UNDEFINED)
                            {
                                designator = 'S';
                                if (n != 0)
                                    result.append('M');
                                if (i != 0)
                                {
                                    result.append(Integer.toString(i));
                                    n = 1;
                                }
                                else n = 0;
                            }
                            else designator = 'M';
                        }
                    }
                }
                else designator = 'M';
            }
        }
        // When the deepest field is 0, a '0' stands before its designator so a component is always
        // shown: an all-zero "PT0S" comes back as "PT0S", and year 1 with month 0 gives "P1Y0M".
        if (n == 0) result.append('0');

        // The fraction follows the last number, left-padded with zeros to its digit count:
        // fraction 5 with count 2 gives ".05", so "PT1.05S" comes back unchanged.
        i = value.get(11);
        if (i != UNDEFINED)
        {
            result.append('.');
            int ndigits = value.get(10);
            String s = Integer.toString(i);
            for (int j = s.length(); j < ndigits; j++)
                result.append('0');
            result.append(s);
        }
        // The saved designator closes the value, for example 'M' when minutes were the deepest
        // field.
        result.append((char) designator);

        return new String(result);
    }

    /**
     * Returns ISO8601 string constructed from AbstractISO8601Time value.
     * Different formatting functions are applied using the value of the Tag.
     */
    public static final String formatAbstractISO8601Time (AbstractISO8601Time value)
            throws BadTimeValueException
    {
        // Delegates with padded false, so the output has all separators and a leading 'P' for
        // durations.
        return formatAbstractISO8601Time(value, false /*padded*/);
    }

    public static final String formatAbstractISO8601Time
        (AbstractISO8601Time value, boolean padded)
        throws BadTimeValueException
    {
        String s;
        // A null value or missing type info leaves tag 0, which falls to the default case and
        // throws.
        TypeInfo typeInfo = (value == null) ? null :
            value.getBuiltinTypeInfo();
        // The first tag of the built-in type picks the formatter, and the padded flag is passed on
        // to it.
        int tag = ((typeInfo != null) ? typeInfo.getTags().getTag(0) : 0);

        switch (tag)
        {

            case 31: // date
            {
                s = formatISO8601Date(value, padded);
            } break;

            case 32: // time of day
            {
                s = formatISO8601TimeOfDay(value, padded);
            } break;

            case 33: // date-time
            {
                s = formatISO8601DateTime(value, padded);
            } break;

            case 34: // duration
            {
                s = formatISO8601Duration(value, padded);
            } break;

            default:
            {
                throw new BadTimeValueException
                    ("ISO8601TimeInterface value is bad");
            }
        }
        return s;
    }

    /**
     * Returns the string value of an ISO8601String value.
     */
    public static final String formatISO8601String (ISO8601String value)
                                             throws BadTimeValueException
    {
        // Returns the stored text without parsing or checking it.
        return value.stringValue();
    }

    /**
     * Returns canonical string representation of value for ISO8601String ASN.1 type.
     *  Commas are replaced by dots, durations are reformatted, a ":00" minutes part of a
     *  time difference is dropped and the time difference of the end of an interval is
     *  dropped if it equals the one of the start.
     */
    public static final String formatCanonicalISO8601String (ISO8601String value)
                                             throws BadTimeValueException
    {
        // pfix keeps a leading recurrence part such as "R5/" unchanged in the output.
        String pfix = "";
        final char R = 'R', P = 'P';
        String result = value.stringValue();
        // shortOffset stays true only when the first part is a time instant; a duration start has
        // no time difference to compare with the end.
        boolean shortOffset = true;
        int begin2 = -1, l, pos = 0;
        l = result.length();

        // Commas used as the decimal mark become dots before any parsing, so "10:30:15,5" is
        // compared and printed as "10:30:15.5".
        result = result.replace(',', '.');
        int slpos;
        // The recurrence prefix runs up to and including the first '/'.
        if (result.charAt(pos) == R)
        {
            pos = result.indexOf('/', pos) + 1;
            pfix = result.substring(0, pos);
        }
        // Without another '/', slpos becomes the string length so the first part runs to the end.
        slpos = result.indexOf('/', pos);
        if (slpos > 0)
        {
            begin2 = slpos + 1;
            l = result.length();
        }
        else slpos = result.length();

        String result2, result1;

        // A duration part is parsed and reformatted, which drops its zero components; parse errors
        // become BadTimeValueException with the same message.
        if (result.charAt(pos) == P)
        {
            ISO8601Duration dur;
            try
            {
                dur = new ISO8601Duration();
                parseISO8601Duration
                    (result, dur, false, pos, slpos);
                result1 = formatISO8601Duration(dur, false); // non-padded version

                shortOffset = false;
            }
            catch (BadTimeFormatException f)
            {
                throw new BadTimeValueException(f.getMessage());
            }
        }
        else result1 = formatCanonicalTimeInstant(result, pos, slpos);
        // A single part needs no comparison with an end.
        if (begin2 < 0) return pfix + result1;
        if (result.charAt(begin2) == P)
        {
            ISO8601Duration dur;
            try
            {
                dur = new ISO8601Duration();
                parseISO8601Duration
                    (result, dur, false, begin2, l);

                result2 = formatISO8601Duration(dur, false);
            }
            catch (BadTimeFormatException f)
            {
                throw new BadTimeValueException(f.getMessage());
            }
        }
        else
        {
            // When both parts are time instants of equal length, a time difference at the end of
            // the first that the second repeats is dropped from the second.
            result2 = formatCanonicalTimeInstant(result, begin2, l);

            int i1 = result1.length(), i2 = result2.length();
            if (shortOffset && i1 == i2 && i1 > 4)
            {
                // The candidate sign is 3 characters from the end for "±hh" or, when a ':' stands
                // there, 6 from the end for "±hh:mm". A '-' three from the end is ignored when
                // result1 has neither ':' nor '.' and is over 6 long, since then it is read as the
                // day separator of a date such as "2024-03-15".
                char ch = result1.charAt(i1 - 3);
                int k = 3;
                if (ch == '-')
                {
                    if (result1.indexOf(':') < 0 && result1.indexOf('.') < 0 &&
                        i1 > 6)
                        ch = 0;
                }
                else
                    if (ch == ':' && i1 > 7)
                    {
                        ch = result1.charAt(i1 - 6);
                        k = 6;
                    }
                if (ch == '-' || ch == '+')
                {
                    int i22 = result2.length();
                    // In "2024-03-15T10:00+05/2024-03-15T12:00+05" both parts are 19 long and end
                    // in "+05", giving "2024-03-15T10:00+05/2024-03-15T12:00".
                    if (result1.substring(i1 - k, i1).equals(result2.substring(i22 - k, i22)))
                        result2 = result2.substring(0, i22 - k);
                }
            }
        }

        // The recurrence prefix, if any, goes back in front, and the '/' between the parts is
        // restored.
        return pfix + result1 + '/' + result2;
    }

    /**
     * Returns the time instant located between begin1 and l in result,
     * dropping a ":00" minutes part of the time difference.
     */
    public static final String formatCanonicalTimeInstant
       (String result, int begin1, int l) {
        String result1;

        // check for short form of the offset
        int lastOffset = l;
        // A time difference ending in ":00" is shortened to its hours when a '+' or '-' stands 6
        // characters before l, so "+05:00" becomes "+05" while "+05:30" is kept. Seconds in
        // "10:30:00" stay, since the character 6 back is ':'. The l > 7 test counts from the
        // string start, not from begin1.
        if (l > 7)
        {
            char ch = result.charAt(l - 6);
            if (result.charAt(l - 1) == '0' &&
                result.charAt(l - 2) == '0' &&
                result.charAt(l - 3) == ':')
            {
                if (ch == '+' || ch == '-')
                    lastOffset = l - 3;
            }
        }
        // Returns the range as a new substring; nothing else in it is normalised.
        result1 = result.substring(begin1, lastOffset);

        return result1;
    }

}
