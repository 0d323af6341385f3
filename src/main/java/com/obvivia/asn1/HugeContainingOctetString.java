package com.obvivia.asn1;

/**
The <code>HugeContainingOctetString</code> class is a huge OCTET STRING with a CONTAINING
constraint: it holds the contained value, or its encoding in storage.
*/
public class HugeContainingOctetString extends HugeOctetString {

protected AbstractData mDecodedValue;

public HugeContainingOctetString() {
}

public AbstractData getDecodedValue() {
    return mDecodedValue;
}

public void setDecodedValue(AbstractData value) {
    mDecodedValue = value;
}

public boolean abstractEqualTo(AbstractData other) {
    HugeContainingOctetString that = (HugeContainingOctetString) other;
    if (mDecodedValue != null && that.mDecodedValue != null)
        return mDecodedValue.abstractEqualTo(that.mDecodedValue);
    return mDecodedValue == that.mDecodedValue && super.abstractEqualTo(other);
}

public String toString() {
    return mDecodedValue != null ? "CONTAINING " + mDecodedValue : super.toString();
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}
}
