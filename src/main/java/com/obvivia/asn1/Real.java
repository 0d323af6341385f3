package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>Real</code> class represents the ASN.1 REAL type with a binary (double) value.
*/
public class Real extends AbstractReal {

protected double mValue;

public Real() {
}

public final double doubleValue() {
    return mValue;
}

public final String decimalValue() {
    return Double.toString(mValue);
}

public final void setValue(double value) {
    mValue = value;
}

/**
@param value Decimal text, or "Infinity", "-Infinity", "NaN".
*/
public final void setValue(String value) {
    mValue = Double.parseDouble(value);
}

public final boolean equalTo(Real other) {
    return other != null && compare(mValue, other.mValue) == 0;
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

private static final TypeInfo c_typeinfo = builtin(9, "Real", "REAL");
}
