/*
 * Holds a SEQUENCE OF value as an ordered list in the container base, with an order-dependent hash
 * and a brace-list text form; its built-in type information uses number 16, as Sequence does.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>SequenceOf</code> class represents the ASN.1 SEQUENCE OF type: elements in order.
*/
public abstract class SequenceOf extends AbstractContainer {

protected SequenceOf() {
}

protected SequenceOf(AbstractData[] elements) {
    super(elements);
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

/**
 * Folds the element hashes as 31 * h + hash, with null counting 0, so order matters: element
 * hashes 2 then 3 give 1, 33, 1026; an empty value gives 1.
 */
public int hashCode() {
    int h = 1;
    for (int i = 0; i < size(); i++) {
        AbstractData v = getElement(i);
        h = 31 * h + (v == null ? 0 : v.hashCode());
    }
    return h;
}

public String toString() {
    StringBuffer sb = new StringBuffer("{");
    for (int i = 0; i < size(); i++)
        sb.append(i == 0 ? " " : ", ").append(getElement(i));
    return sb.append(size() == 0 ? "}" : " }").toString();
}

public TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = builtin(16, "SequenceOf", "SEQUENCE OF");
}
