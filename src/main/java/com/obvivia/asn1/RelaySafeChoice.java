package com.obvivia.asn1;

import java.util.Vector;

/**
The <code>RelaySafeChoice</code> class is a CHOICE that can hold an alternative it did not know when
decoded (chosen flag 0 with an unknown extension), so it is encoded again unchanged.
*/
public abstract class RelaySafeChoice extends Choice implements RelaySafe {

private Vector mUnknownExtensions = new Vector();
private String mRelayID;

protected RelaySafeChoice() {
}

/**
Makes the unknown alternative the chosen one.
*/
public void addUnknownExtension(byte[] extension, String relayID) {
    removeAllUnknownExtensions();
    setChosenFlag(0);
    setChosenValue(null);
    addUnknownExtension(extension);
    mRelayID = relayID;
}

/**
Returns the unknown alternative, or <code>null</code>.
*/
public byte[] getUnknownExtension() {
    return mUnknownExtensions.isEmpty() ? null : (byte[]) mUnknownExtensions.elementAt(0);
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
    RelaySafeChoice cloned = (RelaySafeChoice) super.clone();
    cloned.mUnknownExtensions = (Vector) mUnknownExtensions.clone();
    return cloned;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
