/*
 * Represents the ASN.1 BMPString type, whose 16-bit characters are stored as a String by
 * AbstractString16. This class adds only the type metadata: all three type-info methods return one
 * shared static object.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
The <code>BMPString</code> class represents the ASN.1 BMPString type.
*/
public class BMPString extends AbstractString16 {

public BMPString() {
}

public BMPString(String value) {
    super(value);
}

public BMPString(char[] value) {
    super(value);
}

/**
 * Double dispatch: the compile-time type of this picks the visitor's BMPString overload.
 */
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
 * Tag 30 is the ASN.1 universal tag of BMPString; the paInfo object comes from BMPStringPAInfo.
 */
private static final TypeInfo c_typeinfo = new KMCStringInfo(new Tags(new short[]{30}),
    new QName("com.obvivia.asn1", "BMPString"), new QName("builtin", "BMPString"), 0, null, null, BMPStringPAInfo.paInfo);
}
