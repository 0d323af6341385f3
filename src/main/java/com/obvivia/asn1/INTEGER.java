package com.obvivia.asn1;

import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
The <code>INTEGER</code> class represents the ASN.1 INTEGER type with values
that fit in a <code>long</code>. Larger values are held by {@link HugeInteger}.
*/
public class INTEGER extends AbstractData {

protected long mValue;

public INTEGER() {
}

public INTEGER(short value) {
    mValue = value;
}

public INTEGER(int value) {
    mValue = value;
}

public INTEGER(long value) {
    mValue = value;
}

public final long longValue() {
    return mValue;
}

public final int intValue() {
    // Values outside the int range are truncated to their low 32 bits.
    return (int) mValue;
}

public void setValue(int value) {
    mValue = value;
}

public void setValue(long value) {
    mValue = value;
}

/**
Returns the named numbers of the type; generated classes with named numbers override this.
*/
public INTEGER[] getNamedNumbers() {
    return null;
}

public boolean hasLinearNumbers() {
    return false;
}

public long getFirstNumber() {
    return 0;
}

public final boolean equalTo(INTEGER other) {
    return other != null && mValue == other.mValue;
}

public boolean abstractEqualTo(AbstractData other) {
    return equalTo((INTEGER) other);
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

public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

public final TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = new IntegerInfo(new Tags(new short[]{2}),
    new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 0, null, null, null);
}
