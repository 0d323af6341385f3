package com.obvivia.asn1;

/**
The <code>AbstractString16</code> class is the base of the character string types whose
characters fit in 16 bits. The value is held as a <code>String</code>.
*/
public abstract class AbstractString16 extends AbstractString {

protected String mValue;

protected AbstractString16() {
    mValue = "";
}

protected AbstractString16(String value) {
    mValue = value;
}

protected AbstractString16(char[] value) {
    mValue = value == null ? null : new String(value);
}

public final int getChar(int index) {
    return mValue.charAt(index);
}

public final int getSize() {
    return mValue == null ? 0 : mValue.length();
}

public final String stringValue() {
    return mValue;
}

public final char[] charArrayValue() {
    return mValue == null ? null : mValue.toCharArray();
}

public void setValue(String value) {
    mValue = value;
}

public void setValue(char[] value) {
    mValue = value == null ? null : new String(value);
}

public final boolean equalTo(AbstractString16 other) {
    return other != null && (mValue == null ? other.mValue == null : mValue.equals(other.mValue));
}

public void delete() {
    mValue = null;
}

}
