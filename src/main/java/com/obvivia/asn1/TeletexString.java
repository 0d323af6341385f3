/*
 * A 16-bit character string type that adds only type information to the AbstractString16 base; its
 * constructors pass an empty, String or char array value to that base.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>TeletexString</code> class represents the ASN.1 TeletexString type.
*/
public class TeletexString extends AbstractString16 {

public TeletexString() {
}

public TeletexString(String value) {
    super(value);
}

public TeletexString(char[] value) {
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
 * This one static VectorInfo, built from tag 20 and the Java and builtin names, is what the three
 * type-information getters all return, so every instance shares it.
 */
private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{20}),
    new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin", "TeletexString"), 0, null, null);
}
