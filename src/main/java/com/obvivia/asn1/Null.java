/*
 * Represents NULL, a type with a single value. Equality, hashing and printing are all constant.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>Null</code> class represents the ASN.1 NULL type. All its values are equal.
*/
public class Null extends AbstractData {

public Null() {
}

/**
 * Any Null, including a generated subclass, equals any other. Anything else, including null, does
 * not.
 */
public boolean abstractEqualTo(AbstractData other) {
    return other instanceof Null;
}

/**
 * A constant hash keeps every pair of equal values at the same hash.
 */
public int hashCode() {
    return 0;
}

public String toString() {
    return "NULL";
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

private static final TypeInfo c_typeinfo = builtin(5, "Null", "NULL");
}
