package com.obvivia.asn1;

import java.util.Vector;

/**
The <code>RelaySafeSet</code> class is a SET that keeps the extensions it did not know when decoded,
so they are encoded again unchanged.
*/
public abstract class RelaySafeSet extends Set implements RelaySafe {

private Vector mUnknownExtensions = new Vector();
private String mRelayID;

protected RelaySafeSet() {
}

public void addUnknownExtension(byte[] extension) {
    mUnknownExtensions.addElement(extension);
}

public byte[] getUnknownExtension(int index) {
    return (byte[]) mUnknownExtensions.elementAt(index);
}

public int numberOfUnknownExtensions() {
    return mUnknownExtensions.size();
}

public void removeAllUnknownExtensions() {
    mUnknownExtensions.removeAllElements();
}

public String getRelayID() {
    return mRelayID;
}

public void setRelayID(String relayID) {
    mRelayID = relayID;
}

public Object clone() {
    RelaySafeSet cloned = (RelaySafeSet) super.clone();
    cloned.mUnknownExtensions = (Vector) mUnknownExtensions.clone();
    return cloned;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
