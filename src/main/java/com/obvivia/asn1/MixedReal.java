package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>MixedReal</code> class represents an ASN.1 REAL held either as a binary (double)
value or as decimal text, whichever was set last.
*/
public class MixedReal extends AbstractReal {

protected double mBinary;
protected String mDecimal;

public MixedReal() {
}

/**
Tells whether the value is held as decimal text.
*/
public final boolean isDecimal() {
    return mDecimal != null;
}

public final double doubleValue() {
    return mDecimal != null ? new DecimalReal(mDecimal).doubleValue() : mBinary;
}

public final String decimalValue() {
    return mDecimal != null ? mDecimal : Double.toString(mBinary);
}

public final void setValue(double value) {
    mBinary = value;
    mDecimal = null;
}

public final void setValue(String value) {
    mDecimal = value;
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

private static final TypeInfo c_typeinfo = builtin(9, "MixedReal", "REAL");
}
