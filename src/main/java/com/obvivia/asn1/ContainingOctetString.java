package com.obvivia.asn1;

/**
The <code>ContainingOctetString</code> class represents a OCTET STRING with a CONTAINING
constraint: it holds the contained value, or its encoding when the value is not decoded.
*/
public class ContainingOctetString extends OctetString {

protected AbstractData mDecodedValue;

public ContainingOctetString() {
}

public AbstractData getDecodedValue() {
    return mDecodedValue;
}

public void setDecodedValue(AbstractData value) {
    mDecodedValue = value;
}

public boolean abstractEqualTo(AbstractData other) {
    ContainingOctetString that = (ContainingOctetString) other;
    // Decoded values are compared when both sides hold one, the encodings otherwise.
    if (mDecodedValue != null && that.mDecodedValue != null)
        return mDecodedValue.abstractEqualTo(that.mDecodedValue);
    return mDecodedValue == that.mDecodedValue && super.abstractEqualTo(other);
}


public String toString() {
    return mDecodedValue != null ? "CONTAINING " + mDecodedValue : super.toString();
}

public Object clone() {
    ContainingOctetString cloned = (ContainingOctetString) super.clone();
    if (mDecodedValue != null)
        cloned.mDecodedValue = (AbstractData) mDecodedValue.clone();
    return cloned;
}

public void delete() {
    super.delete();
    if (mDecodedValue != null)
        mDecodedValue.delete();
    mDecodedValue = null;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
