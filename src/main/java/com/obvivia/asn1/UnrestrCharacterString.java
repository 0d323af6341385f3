package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>UnrestrCharacterString</code> class represents the ASN.1 CHARACTER STRING type, a SEQUENCE with the components
X.680 gives it; subclasses describe them.
*/
public abstract class UnrestrCharacterString extends Sequence {

protected UnrestrCharacterString() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(29, "UnrestrCharacterString", "CHARACTER STRING");
}
