package com.obvivia.asn1;

/**
The <code>HugeSequenceOf</code> class represents a SequenceOf value whose elements are kept in storage.
*/
public abstract class HugeSequenceOf extends HugeContainer {

protected HugeSequenceOf() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
