package com.obvivia.asn1;

import java.util.Vector;

/**
The <code>HugeContainer</code> class is the base of SEQUENCE OF and SET OF values whose
elements are kept in object storage rather than in memory.
*/
public abstract class HugeContainer extends AbstractContainer {

protected ObjectStorage mStorage;

protected HugeContainer() {
}

public ObjectStorage objectStorageValue() {
    return mStorage;
}

public void setValue(ObjectStorage value) {
    mStorage = value;
}

/**
Reads all the elements from storage.
*/
final Vector readAll() {
    Vector v = new Vector();
    if (mStorage == null) return v;
    ObjectReader r = mStorage.getReader();
    try {
        while (r.hasMoreObjects()) v.addElement(r.readObject());
    } finally {
        r.close();
    }
    return v;
}

protected boolean doEqualTo(AbstractContainer other) {
    if (this == other || other == null) return this == other;
    if (!(other instanceof HugeContainer)) return false;
    Vector a = readAll(), b = ((HugeContainer) other).readAll();
    if (a.size() != b.size()) return false;
    for (int i = 0; i < a.size(); i++) {
        Object x = a.elementAt(i), y = b.elementAt(i);
        if (x != y && (x == null || !x.equals(y))) return false;
    }
    return true;
}

public int hashCode() {
    return mStorage == null ? 0 : (int) mStorage.getSize();
}

public String toString() {
    return readAll().toString();
}
}
