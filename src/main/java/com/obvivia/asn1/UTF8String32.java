/*
 * A UTF8String variant whose characters are ints held by AbstractString32; unlike the 16-bit
 * classes it takes only an int array, not a String.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>UTF8String32</code> class represents the ASN.1 UTF8String type with 32-bit characters.
*/
public class UTF8String32 extends AbstractString32 {

public UTF8String32() {
}

public UTF8String32(int[] value) {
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
 * Uses tag 12 and the builtin name "UTF8String" like the 16-bit classes, so only the Java name
 * sets this shared type information apart.
 */
private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{12}),
    new QName("com.obvivia.asn1", "UTF8String32"), new QName("builtin", "UTF8String"), 0, null, null);
}
