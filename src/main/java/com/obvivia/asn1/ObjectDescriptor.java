/*
 * Binds the AbstractString16 character handling to ObjectDescriptor metadata and visitor dispatch.
 * The text is passed through to the base class as given.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>ObjectDescriptor</code> class represents the ASN.1 ObjectDescriptor type.
*/
public class ObjectDescriptor extends AbstractString16 {

public ObjectDescriptor() {
}

public ObjectDescriptor(String value) {
    super(value);
}

public ObjectDescriptor(char[] value) {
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
 * Uses VectorInfo, so unlike the KMCStringInfo string classes no PAInfo object is attached to this
 * type.
 */
private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{7}),
    new QName("com.obvivia.asn1", "ObjectDescriptor"), new QName("builtin", "ObjectDescriptor"), 0, null, null);
}
