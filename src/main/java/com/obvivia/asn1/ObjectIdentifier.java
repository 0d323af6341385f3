package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>ObjectIdentifier</code> class represents the ASN.1 OBJECT IDENTIFIER type.
*/
public class ObjectIdentifier extends AbstractObjectIdentifier {

public ObjectIdentifier() {
}

/**
@param value The contents octets of the BER encoding (no tag, no length).
*/
public ObjectIdentifier(byte[] value) {
    super(value);
}

/**
@param value The value in dot notation or ASN.1 value notation.
*/
public ObjectIdentifier(String value) throws BadObjectIdentifierException {
    super(value, false);
}

final boolean isRelative() {
    return false;
}

public final boolean equalTo(ObjectIdentifier other) {
    return doEqualTo(other);
}

/**
Identifiers of different generated types are equal when their arcs are.
*/
public boolean equals(Object other) {
    return other instanceof ObjectIdentifier && doEqualTo((ObjectIdentifier) other);
}

public int hashCode() {
    return super.hashCode();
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

private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{6}),
    new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 0, null, null);
}
