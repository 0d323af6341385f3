/*
 * Gives a second storage-backed UTF8String class its own type information and visitor dispatch.
 * Character handling is inherited from HugeRestrictedString.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>HugeUTF8String16</code> class represents a UTF8String whose characters are kept in storage.
*/
public class HugeUTF8String16 extends HugeRestrictedString {

public HugeUTF8String16() {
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
 * Holds the same tag and built-in UTF8String name as HugeString. Only the local QName differs, so
 * metadata tells the two classes apart by that name alone.
 */
private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{12}),
    new QName("com.obvivia.asn1", "HugeUTF8String16"), new QName("builtin", "UTF8String"), 0, null, null);
}
