package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>External</code> class represents the ASN.1 EXTERNAL type, a SEQUENCE with the components
X.680 gives it; subclasses describe them.
*/
public abstract class External extends Sequence {

protected External() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(8, "External", "EXTERNAL");
}
