package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
The <code>GeneralizedTime</code> class represents the ASN.1 GeneralizedTime type, with a
fraction of a second to the millisecond. It is either UTC ('Z'), or local time with a
minute differential (0 meaning no differential).
*/
public class GeneralizedTime extends AbstractTime {

protected int mMillisecond;
protected boolean mIsUTCTime;

public GeneralizedTime() {
}

/**
@param fraction The fraction of a second, given with <code>places</code> decimal digits
    (for example 25 with 2 places is .25); it is kept to the millisecond.
@param isUTC <code>true</code> for a UTC time.
*/
public GeneralizedTime(int year, int month, int day, int hour, int minute, int second,
                       int fraction, int places, boolean isUTC) {
    setFields(new int[] {year, month, day, hour, minute, second});
    for (; places < 3; places++) fraction *= 10;
    for (; places > 3; places--) fraction /= 10;
    mMillisecond = fraction;
    mIsUTCTime = isUTC;
}

/**
@param value {year, month, day, hour, minute, second, millisecond}; missing entries are 0.
*/
public GeneralizedTime(int[] value, boolean isUTC) {
    setFields(value);
    mMillisecond = (value != null && value.length > 6) ? value[6] : 0;
    mIsUTCTime = isUTC;
}

/**
@param value The text form, for example <code>20240131120000.5Z</code>.
*/
public GeneralizedTime(String value) throws BadTimeFormatException {
    ASN1TimeFormat.parseGeneralizedTime(value, this);
}

public String stringValue() throws BadTimeValueException {
    return ASN1TimeFormat.formatGeneralizedTime(this);
}

public final int getMillisecond() { return mMillisecond; }
public void setMillisecond(int value) { mMillisecond = value; }
public final boolean getIsUTCTime() { return mIsUTCTime; }
public void setIsUTCTime(boolean value) { mIsUTCTime = value; }

int millisecond() {
    return mMillisecond;
}

public boolean abstractEqualTo(AbstractData other) {
    return super.abstractEqualTo(other) && mIsUTCTime == ((GeneralizedTime) other).mIsUTCTime;
}

public String toString() {
    try {
        return stringValue();
    } catch (BadTimeValueException e) {
        return "<bad GeneralizedTime: " + e.getMessage() + ">";
    }
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

public final TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(24, "GeneralizedTime", "GeneralizedTime");
}
