package com.obvivia.asn1;

import java.io.InputStream;

/**
The <code>AbstractOpenType</code> class is the base of the open types: a value of any type,
held decoded, encoded, or both.
*/
public abstract class AbstractOpenType extends AbstractData {

protected AbstractData mDecodedValue;

protected AbstractOpenType() {
}

public AbstractData getDecodedValue() {
    return mDecodedValue;
}

public void setDecodedValue(AbstractData value) {
    mDecodedValue = value;
}

/**
Returns the encoding as a stream, or <code>null</code> when there is none.
*/
public abstract InputStream getEncodedValueAsStream();

/**
Returns the object holding the encoding; it identifies the encoding.
*/
public abstract Object getEncodedBLOB();

public String toString() {
    return mDecodedValue != null ? mDecodedValue.toString() : String.valueOf(getEncodedBLOB());
}

public Object clone() {
    AbstractOpenType cloned = (AbstractOpenType) super.clone();
    if (mDecodedValue != null)
        cloned.mDecodedValue = (AbstractData) mDecodedValue.clone();
    return cloned;
}

public void delete() {
    if (mDecodedValue != null)
        mDecodedValue.delete();
    mDecodedValue = null;
}

}
