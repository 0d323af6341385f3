package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>EmbeddedPDV</code> class represents the ASN.1 EMBEDDED PDV type, a SEQUENCE with the components
X.680 gives it; subclasses describe them.
*/
public abstract class EmbeddedPDV extends Sequence {

protected EmbeddedPDV() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(11, "EmbeddedPDV", "EMBEDDED PDV");
}
