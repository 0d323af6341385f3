package com.obvivia.asn1;

import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ISO8601TimeFormat;

/**
 * A time value of ISO 8601 in general form, as the TIME type's text holds it: a time point,
 * a duration, or an interval, optionally recurring.
 */
public class GenericISO8601Value implements GenericISO8601ValueInterface
{
    private ISO8601TimeInterface mTime1, mTime2, mDuration1, mDuration2;
    private int mRecurrenceCount = -1;
    private int mRecurrenceDigits = -1;

    public GenericISO8601Value()
    {
    }

    public GenericISO8601Value(String value) throws BadTimeFormatException
    {
	setValue(value);
    }

    public void setValue(String value) throws BadTimeFormatException
    {
	ISO8601TimeFormat.parseGenericISO8601Value(value, this);
    }

    public void clear()
    {
	mTime1 = mTime2 = mDuration1 = mDuration2 = null;
	mRecurrenceCount = mRecurrenceDigits = -1;
    }

    public void setRecurrenceCount(int count) { mRecurrenceCount = count; }
    public void setRecurrenceDigits(int digits) { mRecurrenceDigits = digits; }

    public ISO8601TimeInterface setTime1() { return mTime1 = new Point(); }
    public ISO8601TimeInterface setTime2() { return mTime2 = new Point(); }
    public ISO8601TimeInterface setDuration1() { return mDuration1 = new ISO8601Duration(); }
    public ISO8601TimeInterface setDuration2() { return mDuration2 = new ISO8601Duration(); }
    public ISO8601TimeInterface getTime1() { return mTime1; }
    public ISO8601TimeInterface getTime2() { return mTime2; }
    public ISO8601TimeInterface getDuration1() { return mDuration1; }
    public ISO8601TimeInterface getDuration2() { return mDuration2; }

    /**
     * Returns the settings of the value: an interval (recurring or not) and its form, or the
     * settings of its single time point or duration.
     */
    public TimeSettings getTimeSettings()
    {
	boolean two = (mTime1 != null || mDuration1 != null) && (mTime2 != null || mDuration2 != null);
	if (!two && mRecurrenceCount < 0 && mRecurrenceDigits < 0)
	    return AbstractISO8601Time.settingsOf(mTime1 != null ? mTime1 : mDuration1);
	int s = (mRecurrenceCount >= 0 || mRecurrenceDigits >= 0) ? TimeSettings.cBASIC_REC_INTERVAL : TimeSettings.cBASIC_INTERVAL;
	if (mTime1 != null && mTime2 != null) s |= TimeSettings.cINTERVAL_SE;
	else if (mTime1 != null) s |= TimeSettings.cINTERVAL_SD;
	else if (mTime2 != null) s |= TimeSettings.cINTERVAL_DE;
	return new TimeSettings(s, 0);
    }

    /**
     * A time point of an interval (DATE-TIME, DATE or TIME-OF-DAY by its components).
     */
    static final class Point extends AbstractISO8601Time
    {
	public TypeInfo getTypeInfo()
	{
	    boolean date = get(1) != UNDEFINED || get(14) != UNDEFINED;
	    return date && get(7) != UNDEFINED ? c_dateTime : date ? c_date : c_timeOfDay;
	}

	private static final TypeInfo c_date = builtin(31, "AbstractISO8601Time", "DATE");
	private static final TypeInfo c_timeOfDay = builtin(32, "AbstractISO8601Time", "TIME-OF-DAY");
	private static final TypeInfo c_dateTime = builtin(33, "AbstractISO8601Time", "DATE-TIME");
    }
}
