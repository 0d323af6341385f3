/*
 * Keeps a TIME value only as the text it was given. Equality, hashing and printing all work on
 * that string.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TypeInfo;

/**
The <code>ISO8601String</code> class represents the ASN.1 TIME type: a time value of ISO 8601
kept in its text form.
*/
public class ISO8601String extends AbstractData {

/**
 * May be null until setValue is called. The text is stored without any format check.
 */
protected String mValue;

public ISO8601String() {
}

public String stringValue() {
    return mValue;
}

public void setValue(String value) {
    mValue = value;
}

/**
 * A non-ISO8601String argument throws ClassCastException. Two unset values (both null) compare
 * equal, and otherwise the texts must match exactly, so differently written but equivalent times
 * differ.
 */
public boolean abstractEqualTo(AbstractData other) {
    ISO8601String that = (ISO8601String) other;
    return that != null && (mValue == null ? that.mValue == null : mValue.equals(that.mValue));
}

/**
 * Returns 0 for an unset value, which keeps hashing consistent with abstractEqualTo's null rule.
 */
public int hashCode() {
    return mValue == null ? 0 : mValue.hashCode();
}

/**
 * Returns null, not a placeholder, when no value has been set.
 */
public String toString() {
    return mValue;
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

private static final TypeInfo c_typeinfo = new TimeInfo(new Tags(new short[]{14}),
    new QName("com.obvivia.asn1", "ISO8601String"), new QName("builtin", "TIME"), 0, null, null, null);
}
