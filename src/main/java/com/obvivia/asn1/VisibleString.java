/*
 * A 16-bit character string type over AbstractString16 whose only addition is type information; it
 * builds from nothing, a String or a char array.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VisibleStringPAInfo;

/**
The <code>VisibleString</code> class represents the ASN.1 VisibleString type.
*/
public class VisibleString extends AbstractString16 {

public VisibleString() {
}

public VisibleString(String value) {
    super(value);
}

public VisibleString(char[] value) {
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
 * Uses KMCStringInfo rather than VectorInfo, adding VisibleStringPAInfo.paInfo to tag 26 and the
 * names; every getter returns this same instance.
 */
private static final TypeInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{26}),
    new QName("com.obvivia.asn1", "VisibleString"), new QName("builtin", "VisibleString"), 0, null, null, VisibleStringPAInfo.paInfo);
}
