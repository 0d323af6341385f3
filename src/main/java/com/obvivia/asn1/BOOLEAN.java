/*
 * Represents the ASN.1 BOOLEAN type as a single Java boolean that defaults to false.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>BOOLEAN</code> class represents the ASN.1 BOOLEAN type.
*/
public class BOOLEAN extends AbstractData {

protected boolean mValue;

public BOOLEAN() {
}

public BOOLEAN(boolean value) {
    mValue = value;
}

public final boolean booleanValue() {
    return mValue;
}

public void setValue(boolean value) {
    mValue = value;
}

public final boolean equalTo(BOOLEAN other) {
    return other != null && mValue == other.mValue;
}

/**
 * The cast throws ClassCastException when other is not a BOOLEAN; a null other makes equalTo
 * return false.
 */
public boolean abstractEqualTo(AbstractData other) {
    return equalTo((BOOLEAN) other);
}

public int hashCode() {
    // These are the same constants java.lang.Boolean uses, so equal values hash alike.
    return mValue ? 1231 : 1237;
}

public String toString() {
    // Prints ASN.1 value notation, in upper case.
    return mValue ? "TRUE" : "FALSE";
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

/**
 * The 1 matches the ASN.1 universal tag number of BOOLEAN.
 */
private static final TypeInfo c_typeinfo = builtin(1, "BOOLEAN", "BOOLEAN");
}
