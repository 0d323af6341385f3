/*
 * Binds the AbstractString16 character handling to NumericString metadata and visitor dispatch.
 * The class adds no validation of its own.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
The <code>NumericString</code> class represents the ASN.1 NumericString type.
*/
public class NumericString extends AbstractString16 {

public NumericString() {
}

/**
 * Hands the text to AbstractString16 as it is; nothing here checks that it holds only the
 * characters NumericString allows.
 */
public NumericString(String value) {
    super(value);
}

public NumericString(char[] value) {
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
 * Metadata built like IA5String's, but with NumericStringPAInfo.paInfo as the extra KMCStringInfo
 * argument.
 */
private static final TypeInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{18}),
    new QName("com.obvivia.asn1", "NumericString"), new QName("builtin", "NumericString"), 0, null, null, NumericStringPAInfo.paInfo);
}
