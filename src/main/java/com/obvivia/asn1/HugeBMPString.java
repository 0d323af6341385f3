/*
 * Represents a BMPString whose characters live in storage handled by HugeRestrictedString; it adds
 * only visitor dispatch and metadata with tag 30, where the Java name is HugeBMPString but the
 * ASN.1 name is BMPString.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
The <code>HugeBMPString</code> class represents a BMPString whose characters are kept in storage.
*/
public class HugeBMPString extends HugeRestrictedString {

public HugeBMPString() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

/**
 * The instance, static and builtin accessors share one metadata object.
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

private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{30}),
    new QName("com.obvivia.asn1", "HugeBMPString"), new QName("builtin", "BMPString"), 0, null, null);
}
