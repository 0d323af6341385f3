/*
 * Holds an INTEGER of any magnitude in a BigInteger that may be null, with tag 2 metadata.
 * Equality, hashing and text treat null as a value of its own: two nulls are equal, hash to 0 and
 * print as "null".
 */
package com.obvivia.asn1;

import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.math.BigInteger;

/**
The <code>HugeInteger</code> class represents an ASN.1 INTEGER of any size.
*/
public class HugeInteger extends AbstractData {

protected BigInteger mValue;

public HugeInteger() {
}

public HugeInteger(BigInteger value) {
    mValue = value;
}

public final BigInteger bigIntegerValue() {
    return mValue;
}

public void setValue(BigInteger value) {
    mValue = value;
}

public final boolean equalTo(HugeInteger other) {
    if (other == null) return false;
    // A null value equals only another null value; otherwise BigInteger.equals compares the
    // numbers, so 5 equals 5 regardless of which objects hold them.
    return mValue == null ? other.mValue == null : mValue.equals(other.mValue);
}

public boolean abstractEqualTo(AbstractData other) {
    // The cast throws ClassCastException for any other type; a null other passes the cast and
    // equalTo returns false.
    return equalTo((HugeInteger) other);
}

public int hashCode() {
    return mValue == null ? 0 : mValue.hashCode();
}

public String toString() {
    // String.valueOf prints "null" for an unset value instead of throwing.
    return String.valueOf(mValue);
}

public void delete() {
    // Returns the object to its unset state, the same as a newly built one.
    mValue = null;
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

private static final TypeInfo c_typeinfo = new HugeIntegerInfo(new Tags(new short[]{2}),
    new QName("com.obvivia.asn1", "HugeInteger"), new QName("builtin", "INTEGER"), 0, null, null, null, null);
}
