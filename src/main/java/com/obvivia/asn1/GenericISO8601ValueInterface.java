package com.obvivia.asn1;

/**
 * A time value of ISO 8601 in general form: a time point, a duration, or an interval of two
 * parts (start/end, start/duration, duration/end), optionally recurring. The set methods make
 * a fresh part and return it to be filled.
 */
public interface GenericISO8601ValueInterface
{
    public void clear();

    public void setRecurrenceCount(int count);

    public void setRecurrenceDigits(int digits);

    public ISO8601TimeInterface setTime1();

    public ISO8601TimeInterface setTime2();

    public ISO8601TimeInterface setDuration1();

    public ISO8601TimeInterface setDuration2();

    public ISO8601TimeInterface getTime1();

    public ISO8601TimeInterface getTime2();

    public ISO8601TimeInterface getDuration1();

    public ISO8601TimeInterface getDuration2();
}
