package com.obvivia.asn1;

/**
The <code>HugeContainingBitString</code> class is a huge BIT STRING with a CONTAINING
constraint: it holds the contained value, or its encoding in storage.
*/
public class HugeContainingBitString extends HugeBitString {

protected AbstractData mDecodedValue;

public HugeContainingBitString() {
}

public AbstractData getDecodedValue() {
    return mDecodedValue;
}

public void setDecodedValue(AbstractData value) {
    mDecodedValue = value;
}

public boolean abstractEqualTo(AbstractData other) {
    HugeContainingBitString that = (HugeContainingBitString) other;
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
