package com.obvivia.asn1;

/**
The <code>InfoObject</code> class represents an information object: the fields of an object
of an information object class, held like the components of a SEQUENCE.
*/
public abstract class InfoObject extends AbstractCollection {

/**
The index of the field whose value identifies the object, or -1.
*/
protected int mUniqueFieldIndex = -1;

protected InfoObject() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public String toString() {
    return Sequence.print(this);
}
}
