/*
 * A 32-bit character string type: values are int arrays kept by AbstractString32, and the class
 * adds only a shared type-information object.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.UniversalStringPAInfo;

/**
The <code>UniversalString</code> class represents the ASN.1 UniversalString type with 32-bit characters.
*/
public class UniversalString extends AbstractString32 {

public UniversalString() {
}

public UniversalString(int[] value) {
    super(value);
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
 * Unlike the plain VectorInfo of the UTF8 classes, this is a KMCStringInfo that also carries
 * UniversalStringPAInfo.paInfo; the same instance serves all three getters.
 */
private static final TypeInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{28}),
    new QName("com.obvivia.asn1", "UniversalString"), new QName("builtin", "UniversalString"), 0, null, null, UniversalStringPAInfo.paInfo);
}
