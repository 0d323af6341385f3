package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
The <code>UTCTime</code> class represents the ASN.1 UTCTime type. The year is kept as set;
a two-digit year below 50 means 20xx, from 50 on 19xx.
*/
public class UTCTime extends AbstractTime {

public UTCTime() {
}

/**
@param value {year, month, day, hour, minute, second}; further entries are ignored.
*/
public UTCTime(int[] value) {
    setFields(value);
}

/**
@param value The text form, for example <code>991231235959Z</code>.
*/
public UTCTime(String value) throws BadTimeFormatException {
    ASN1TimeFormat.parseUTCTime(value, this);
}

public String stringValue() throws BadTimeValueException {
    return ASN1TimeFormat.formatUTCTime(this);
}

int fullYear() {
    return mYear >= 100 ? mYear : (mYear < 50 ? 2000 + mYear : 1900 + mYear);
}

public String toString() {
    try {
        return stringValue();
    } catch (BadTimeValueException e) {
        return "<bad UTCTime: " + e.getMessage() + ">";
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

private static final TypeInfo c_typeinfo = builtin(23, "UTCTime", "UTCTime");
}
