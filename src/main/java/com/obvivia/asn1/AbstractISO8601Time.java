package com.obvivia.asn1;

import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ISO8601TimeFormat;

/**
The <code>AbstractISO8601Time</code> class is the base of the ISO 8601 time types (DATE,
TIME-OF-DAY, DATE-TIME, DURATION); the universal tag of the builtin type (31 to 34) tells
which. The components are those of {@link ISO8601TimeInterface}.
*/
public abstract class AbstractISO8601Time extends AbstractData
    implements ISO8601TimeInterface, Comparable {

static final int UNDEFINED = Integer.MIN_VALUE;

protected int[] mFields = new int[16];
protected boolean mDuration;

protected AbstractISO8601Time() {
    clear();
}

public int get(int component) {
    return mFields[component];
}

public void set(int component, int value) {
    mFields[component] = value;
}

public boolean getDuration() {
    return mDuration;
}

public void setDuration(boolean duration) {
    mDuration = duration;
}

public void clear() {
    java.util.Arrays.fill(mFields, UNDEFINED);
}

/**
Returns the settings of the type, or settings worked out from the components present.
*/
public TimeSettings getTimeSettings() {
    try {
        TypeInfo ti = getTypeInfo();
        if (ti instanceof TimeInfo && ((TimeInfo) ti).getTimeSettings() != null)
            return ((TimeInfo) ti).getTimeSettings();
    } catch (MetadataException e) {
    }
    return settingsOf(this);
}

static TimeSettings settingsOf(ISO8601TimeInterface t) {
    if (t == null) return null;
    int s = 0;
    boolean date = t.get(1) != UNDEFINED || t.get(14) != UNDEFINED;
    boolean time = t.get(7) != UNDEFINED;
    if (!t.getDuration()) {
        s = date && time ? TimeSettings.cBASIC_DATE_TIME : date ? TimeSettings.cBASIC_DATE : TimeSettings.cBASIC_TIME;
        if (date)
            s |= t.get(5) != UNDEFINED ? TimeSettings.cDATE_YD
               : t.get(3) != UNDEFINED ? TimeSettings.cDATE_YWD : TimeSettings.cDATE_YMD;
    }
    return new TimeSettings(s, t.get(10) == UNDEFINED ? 0 : t.get(10));
}

/**
Tells whether both values have the same components present.
*/
public boolean compareTimeSetting(AbstractISO8601Time other) {
    if (other == null || mDuration != other.mDuration) return false;
    for (int i = 1; i <= 9; i++)
        if ((mFields[i] == UNDEFINED) != (other.mFields[i] == UNDEFINED)) return false;
    return true;
}

/**
Compares component by component from the year down to the fraction of a second; an unset
component counts as 0.
*/
public int abstractCompareTo(AbstractISO8601Time other) {
    int[] order = {14, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    for (int k = 0; k < order.length; k++) {
        int a = value(mFields[order[k]]), b = value(other.mFields[order[k]]);
        if (a != b) return a < b ? -1 : 1;
    }
    double fa = fraction(this), fb = fraction(other);
    return fa < fb ? -1 : (fa == fb ? 0 : 1);
}

public int abstractCompareTo(AbstractData other) {
    return abstractCompareTo((AbstractISO8601Time) other);
}

private static int value(int v) {
    return v == UNDEFINED ? 0 : v;
}

private static double fraction(AbstractISO8601Time t) {
    if (t.mFields[11] == UNDEFINED) return 0;
    return t.mFields[11] / Math.pow(10, value(t.mFields[10]));
}

public boolean abstractEqualTo(AbstractData other) {
    AbstractISO8601Time that = (AbstractISO8601Time) other;
    return that != null && mDuration == that.mDuration
        && java.util.Arrays.equals(mFields, that.mFields);
}

public int hashCode() {
    return java.util.Arrays.hashCode(mFields);
}

/**
Returns the text form of the value.
*/
public String stringValue() throws BadTimeValueException {
    return ISO8601TimeFormat.formatAbstractISO8601Time(this);
}

public String toString() {
    try {
        return stringValue();
    } catch (BadTimeValueException e) {
        return "<bad time: " + e.getMessage() + ">";
    }
}

public Object clone() {
    AbstractISO8601Time cloned = (AbstractISO8601Time) super.clone();
    cloned.mFields = mFields.clone();
    return cloned;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

/**
The builtin type of an ISO 8601 time is the type itself; its tag tells the kind.
*/
public TypeInfo getBuiltinTypeInfo() {
    try {
        return getTypeInfo();
    } catch (MetadataException e) {
        return null;
    }
}

}
