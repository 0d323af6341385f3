/*
 * Holds a GraphicString value as 16-bit characters through AbstractString16 and adds visitor
 * dispatch plus fixed metadata: tag 25, the Java name GraphicString in package com.obvivia.asn1,
 * and the ASN.1 name GraphicString.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>GraphicString</code> class represents the ASN.1 GraphicString type.
*/
public class GraphicString extends AbstractString16 {

public GraphicString() {
}

public GraphicString(String value) {
    super(value);
}

public GraphicString(char[] value) {
    super(value);
}

/**
 * The visitor's overload for GraphicString supplies the result.
 */
public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

/**
 * All three accessors return the one shared static metadata object, so an instance and the class
 * report the same type information.
 */
public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

public final TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{25}),
    new QName("com.obvivia.asn1", "GraphicString"), new QName("builtin", "GraphicString"), 0, null, null);
}
