/*
 * An open type held in storage whose metadata is a DeferredComponentInfo with no tags and the
 * ASN.1 name TYPE-IDENTIFIER.&Type; storage, equality and deletion all come from HugeOpenType.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;

/**
The <code>HugeDeferredComponent</code> class is a component kept encoded in storage until it
is explicitly decoded.
*/
public class HugeDeferredComponent extends HugeOpenType {

public HugeDeferredComponent() {
}

/**
 * The given value becomes the decoded value held by HugeOpenType.
 */
public HugeDeferredComponent(AbstractData value) {
    super(value);
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

/**
 * getBuiltinTypeInfo is final in HugeOpenType and not overridden here, so it still reports
 * HugeOpenType's metadata.
 */
public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = new DeferredComponentInfo(null,
    new QName("com.obvivia.asn1", "HugeDeferredComponent"), new QName("builtin", "TYPE-IDENTIFIER.&Type"), 0, null, null);
}
