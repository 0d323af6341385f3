/*
 * Binds the AbstractString16 character handling to IA5String metadata and visitor dispatch. The
 * constructors and the type-information getters add no behaviour of their own.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
The <code>IA5String</code> class represents the ASN.1 IA5String type.
*/
public class IA5String extends AbstractString16 {

public IA5String() {
}

/**
 * Hands the text to AbstractString16 unchanged; no character check is made here.
 */
public IA5String(String value) {
    super(value);
}

public IA5String(char[] value) {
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
 * Besides the tag and names, KMCStringInfo carries IA5StringPAInfo.paInfo. The VectorInfo string
 * classes such as ObjectDescriptor pass nothing in its place.
 */
private static final TypeInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{22}),
    new QName("com.obvivia.asn1", "IA5String"), new QName("builtin", "IA5String"), 0, null, null, IA5StringPAInfo.paInfo);
}
