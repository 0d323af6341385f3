package com.obvivia.asn1;

/**
The <code>RelaySafeEnumerated</code> class is an extensible ENUMERATED that keeps a number it
did not know when decoded, so that it is encoded again unchanged by the same kind of coder.
*/
public abstract class RelaySafeEnumerated extends Enumerated implements RelaySafe {

private String mRelayID;
private boolean mUnknown;

protected RelaySafeEnumerated() {
}

protected RelaySafeEnumerated(long value) {
    super(value);
}

/**
Returns a value holding the unknown number <code>value</code>, decoded by <code>relayID</code>.
*/
public Enumerated getUnknownEnumerator(int value, String relayID) {
    RelaySafeEnumerated e = (RelaySafeEnumerated) clone();
    e.mValue = value;
    e.mRelayID = relayID;
    e.mUnknown = true;
    return e;
}

public boolean isUnknownEnumerator() {
    return mUnknown;
}

public String getRelayID() {
    return mRelayID;
}

public void setRelayID(String relayID) {
    mRelayID = relayID;
}

/*
 * An enumerated value has no extensions beside its number; these keep the interface.
 */
public void addUnknownExtension(byte[] extension) {
}

public byte[] getUnknownExtension(int index) {
    throw new ArrayIndexOutOfBoundsException(index);
}

public int numberOfUnknownExtensions() {
    return 0;
}

public void removeAllUnknownExtensions() {
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
