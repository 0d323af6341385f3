package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>InstanceOf</code> class represents the ASN.1 INSTANCE OF type, a SEQUENCE with the components
X.680 gives it; subclasses describe them.
*/
public abstract class InstanceOf extends Sequence {

protected InstanceOf() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(8, "InstanceOf", "INSTANCE OF");
}
