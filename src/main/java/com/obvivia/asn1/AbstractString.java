package com.obvivia.asn1;

/**
The <code>AbstractString</code> class is the base of the ASN.1 character string types.
Two strings are equal when their characters are.
*/
public abstract class AbstractString extends AbstractData {

protected AbstractString() {
}

/**
Returns the character at <code>index</code> as a code point (16 or 32 bits).
*/
public abstract int getChar(int index);

/**
Returns the number of characters.
*/
public abstract int getSize();

public abstract String stringValue();

public abstract void setValue(String value);

public boolean abstractEqualTo(AbstractData other) {
    AbstractString that = (AbstractString) other;
    int n = getSize();
    if (that == null || n != that.getSize()) return false;
    for (int i = 0; i < n; i++)
        if (getChar(i) != that.getChar(i)) return false;
    return true;
}

public int hashCode() {
    String s = stringValue();
    return s == null ? 0 : s.hashCode();
}

public String toString() {
    return stringValue();
}

}
