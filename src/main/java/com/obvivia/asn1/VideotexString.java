/*
 * A 16-bit character string type over AbstractString16 that adds only type information; it builds
 * from nothing, a String or a char array.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>VideotexString</code> class represents the ASN.1 VideotexString type.
*/
public class VideotexString extends AbstractString16 {

public VideotexString() {
}

public VideotexString(String value) {
    super(value);
}

public VideotexString(char[] value) {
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
 * The static VectorInfo with tag 20's neighbour number 21 and its Java and builtin names is the
 * single object that all three getters hand out.
 */
private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{21}),
    new QName("com.obvivia.asn1", "VideotexString"), new QName("builtin", "VideotexString"), 0, null, null);
}
