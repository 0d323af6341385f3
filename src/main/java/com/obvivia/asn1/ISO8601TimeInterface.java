package com.obvivia.asn1;

import com.obvivia.metadata.TimeSettings;

/**
 * A time point or duration of ISO 8601 held component by component. Components:
 * 1 year, 2 month, 3 week, 4 day of month, 5 day of year, 6 day of week, 7 hour, 8 minute,
 * 9 second, 10 number of fraction digits, 11 fraction, 12 time difference in minutes,
 * 13 zone kind, 14 century, 15 number of year digits. An unset component is Integer.MIN_VALUE.
 */
public interface ISO8601TimeInterface
{
    public int get(int component);

    public void set(int component, int value);

    public boolean getDuration();

    public void setDuration(boolean duration);

    public void clear();

    public TimeSettings getTimeSettings();
}
