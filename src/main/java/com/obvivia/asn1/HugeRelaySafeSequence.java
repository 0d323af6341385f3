/*
 * A SEQUENCE that keeps, in arrival order, each extension it did not recognise as a ByteStorage,
 * plus a relay ID string, so the value can be encoded again with them. Extensions are read back by
 * index and removeAllUnknownExtensions empties the list.
 */
package com.obvivia.asn1;

import java.util.Vector;

/**
The <code>HugeRelaySafeSequence</code> class is a SEQUENCE that keeps the extensions it did not know when decoded,
so they are encoded again unchanged.
*/
public abstract class HugeRelaySafeSequence extends Sequence implements HugeRelaySafe {

private Vector mUnknownExtensions = new Vector();
private String mRelayID;

protected HugeRelaySafeSequence() {
}

public void addUnknownExtension(ByteStorage extension) {
    mUnknownExtensions.addElement(extension);
}

public ByteStorage getUnknownExtension(int index) {
    // An index outside 0 to numberOfUnknownExtensions()-1 makes Vector.elementAt throw.
    return (ByteStorage) mUnknownExtensions.elementAt(index);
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
    HugeRelaySafeSequence cloned = (HugeRelaySafeSequence) super.clone();
    // The list is copied so that adding or removing on the clone leaves the original list alone,
    // though both lists still refer to the same ByteStorage objects.
    cloned.mUnknownExtensions = (Vector) mUnknownExtensions.clone();
    return cloned;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
