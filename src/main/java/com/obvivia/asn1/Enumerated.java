package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>Enumerated</code> class represents the ASN.1 ENUMERATED type. Generated
subclasses hold one constant per enumerator and list them in <code>getNamedNumbers()</code>.
*/
public abstract class Enumerated extends AbstractData {

protected long mValue;

protected Enumerated() {
}

protected Enumerated(long value) {
    mValue = value;
}

public final long longValue() {
    return mValue;
}

public final int intValue() {
    return (int) mValue;
}

public Enumerated[] getNamedNumbers() {
    return null;
}

public boolean hasLinearNumbers() {
    return false;
}

public long getFirstNumber() {
    return 0;
}

/**
Returns the enumerator of this type whose number is <code>number</code>,
or <code>null</code> if the type has none.
*/
public Enumerated lookupValue(long number) {
    Enumerated[] named = getNamedNumbers();
    if (named == null) return null;
    if (hasLinearNumbers()) {
        // Linear numbers run first, first+1, ... so the number gives the index.
        long index = number - getFirstNumber();
        return (index >= 0 && index < named.length) ? named[(int) index] : null;
    }
    for (int i = 0; i < named.length; i++) {
        if (named[i].mValue == number) return named[i];
    }
    return null;
}

public Enumerated lookupValue(Object number) {
    return (number instanceof Number) ? lookupValue(((Number) number).longValue()) : null;
}

/**
Returns the value that stands for a number the type does not declare; types
without an extension marker have none.
*/
public Enumerated getUnknownEnumerator() {
    return null;
}

public boolean isUnknownEnumerator() {
    return false;
}

public final boolean equalTo(Enumerated other) {
    return other != null && mValue == other.mValue;
}

public boolean abstractEqualTo(AbstractData other) {
    return equalTo((Enumerated) other);
}

public int hashCode() {
    return (int) (mValue ^ (mValue >>> 32));
}

public String toString() {
    return Long.toString(mValue);
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(10, "Enumerated", "ENUMERATED");
}
