package com.obvivia.asn1;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
The <code>AbstractTime</code> class is the base of UTCTime and GeneralizedTime: a date and
time of day held field by field, with the difference of the local time from UTC in minutes.
*/
public abstract class AbstractTime extends AbstractData {

protected int mYear;
protected int mMonth;
protected int mDay;
protected int mHour;
protected int mMinute;
protected int mSecond;
protected int mMinuteDifferential;

protected AbstractTime() {
}

public final int getYear() { return mYear; }
public final int getMonth() { return mMonth; }
public final int getDay() { return mDay; }
public final int getHour() { return mHour; }
public final int getMinute() { return mMinute; }
public final int getSecond() { return mSecond; }
public final int getMinuteDifferential() { return mMinuteDifferential; }

public void setYear(int value) { mYear = value; }
public void setMonth(int value) { mMonth = value; }
public void setDay(int value) { mDay = value; }
public void setHour(int value) { mHour = value; }
public void setMinute(int value) { mMinute = value; }
public void setSecond(int value) { mSecond = value; }
public void setMinuteDifferential(int value) { mMinuteDifferential = value; }

/**
Sets the fields from {year, month, day, hour, minute, second, ...}; missing entries stay 0.
*/
void setFields(int[] value) {
    int n = value == null ? 0 : value.length;
    mYear = n > 0 ? value[0] : 0;
    mMonth = n > 1 ? value[1] : 0;
    mDay = n > 2 ? value[2] : 0;
    mHour = n > 3 ? value[3] : 0;
    mMinute = n > 4 ? value[4] : 0;
    mSecond = n > 5 ? value[5] : 0;
}

int fullYear() {
    return mYear;
}

int millisecond() {
    return 0;
}

/**
Returns the point in time the fields name. A local time is taken back to UTC by its minute
differential.
*/
public Date toDate() {
    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    cal.clear();
    cal.set(fullYear(), mMonth - 1, mDay, mHour, mMinute, mSecond);
    cal.set(Calendar.MILLISECOND, millisecond());
    cal.add(Calendar.MINUTE, -mMinuteDifferential);
    return cal.getTime();
}

public boolean abstractEqualTo(AbstractData other) {
    AbstractTime that = (AbstractTime) other;
    return that != null && mYear == that.mYear && mMonth == that.mMonth && mDay == that.mDay
        && mHour == that.mHour && mMinute == that.mMinute && mSecond == that.mSecond
        && mMinuteDifferential == that.mMinuteDifferential && millisecond() == that.millisecond();
}

public int hashCode() {
    return ((((mYear * 13 + mMonth) * 32 + mDay) * 24 + mHour) * 60 + mMinute) * 60 + mSecond;
}

}
