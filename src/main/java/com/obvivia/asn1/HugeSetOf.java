package com.obvivia.asn1;

/**
The <code>HugeSetOf</code> class represents a SetOf value whose elements are kept in storage.
*/
public abstract class HugeSetOf extends HugeContainer {

protected HugeSetOf() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
