/*
 * Represents RELATIVE-OID through AbstractObjectIdentifier. It differs from ObjectIdentifier in
 * passing true as the relative flag and in returning true from isRelative.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>RelativeObjectIdentifier</code> class represents the ASN.1 RELATIVE-OID type.
*/
public class RelativeObjectIdentifier extends AbstractObjectIdentifier {

public RelativeObjectIdentifier() {
}

public RelativeObjectIdentifier(byte[] value) {
    super(value);
}

public RelativeObjectIdentifier(String value) throws BadObjectIdentifierException {
    // The true argument parses the text as relative, where ObjectIdentifier passes false. Bad text
    // raises BadObjectIdentifierException.
    super(value, true);
}

/**
 * Answers true, where ObjectIdentifier answers false.
 */
final boolean isRelative() {
    return true;
}

/**
 * Accepts only RelativeObjectIdentifier. Unlike ObjectIdentifier, this class does not override
 * equals or hashCode; it inherits them.
 */
public final boolean equalTo(RelativeObjectIdentifier other) {
    return doEqualTo(other);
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
 * VectorInfo metadata with its own tag number and the built-in name RELATIVE-OID.
 */
private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{13}),
    new QName("com.obvivia.asn1", "RelativeObjectIdentifier"), new QName("builtin", "RELATIVE-OID"), 0, null, null);
}
