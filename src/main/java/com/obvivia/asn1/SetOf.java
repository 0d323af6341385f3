package com.obvivia.asn1;

import com.obvivia.metadata.TypeInfo;

/**
The <code>SetOf</code> class represents the ASN.1 SET OF type. The order of the elements does
not count: two values are equal when each element of one is matched by its own element of
the other.
*/
public abstract class SetOf extends AbstractContainer {

protected SetOf() {
}

protected SetOf(AbstractData[] elements) {
    super(elements);
}

protected boolean doEqualTo(AbstractContainer other) {
    if (this == other || other == null) return this == other;
    int size = size();
    if (size != other.size()) return false;
    boolean[] used = new boolean[size];
    for (int i = 0; i < size; i++) {
        AbstractData v1 = getElement(i);
        boolean found = false;
        for (int k = 0; k < size && !found; k++) {
            if (used[k]) continue;
            AbstractData v2 = other.getElement(k);
            if (v1 == v2 || (v1 != null && v2 != null && v1.abstractEqualTo(v2)))
                found = used[k] = true;
        }
        if (!found) return false;
    }
    return true;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public int hashCode() {
    // A sum does not depend on the order of the elements.
    int h = size();
    for (int i = 0; i < size(); i++) {
        AbstractData v = getElement(i);
        h += (v == null ? 0 : v.hashCode());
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

private static final TypeInfo c_typeinfo = builtin(17, "SetOf", "SET OF");
}
