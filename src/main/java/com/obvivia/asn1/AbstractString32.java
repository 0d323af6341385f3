package com.obvivia.asn1;

/**
The <code>AbstractString32</code> class is the base of the character string types whose
characters need 32 bits. The value is held as an array of code points.
*/
public abstract class AbstractString32 extends AbstractString {

protected int[] mValue;

protected AbstractString32() {
    mValue = new int[0];
}

protected AbstractString32(int[] value) {
    mValue = value;
}

public final int getChar(int index) {
    return mValue[index];
}

public final int getSize() {
    return mValue == null ? 0 : mValue.length;
}

public final int[] intArrayValue() {
    return mValue;
}

/**
Returns the characters as a String; code points above 0xFFFF become surrogate pairs.
*/
public final String stringValue() {
    return mValue == null ? null : new String(mValue, 0, mValue.length);
}

public void setValue(int[] value) {
    mValue = value;
}

public void setValue(String value) {
    mValue = value == null ? null : value.codePoints().toArray();
}

public Object clone() {
    AbstractString32 cloned = (AbstractString32) super.clone();
    if (mValue != null)
        cloned.mValue = mValue.clone();
    return cloned;
}

public void delete() {
    mValue = null;
}

}
