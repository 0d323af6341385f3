package com.obvivia.asn1;

import java.io.IOException;
import java.io.Reader;

/**
The <code>HugeRestrictedString</code> class is the base of the character strings whose
characters are kept in storage rather than in memory.
*/
public abstract class HugeRestrictedString extends AbstractData {

protected CharStorage mValue;

protected HugeRestrictedString() {
}

public CharStorage charStorageValue() {
    return mValue;
}

public void setValue(CharStorage value) {
    mValue = value;
}

/**
Returns the number of characters, or -1 when there is no storage.
*/
public int getSize() {
    return mValue == null ? -1 : (int) mValue.getSize();
}

public boolean abstractEqualTo(AbstractData other) {
    return sameChars(mValue, ((HugeRestrictedString) other).mValue);
}

static boolean sameChars(CharStorage a, CharStorage b) {
    if (a == b) return true;
    if (a == null || b == null || a.getSize() != b.getSize()) return false;
    Reader ra = null, rb = null;
    try {
        ra = a.getReader();
        rb = b.getReader();
        int c;
        do {
            c = ra.read();
            if (c != rb.read()) return false;
        } while (c >= 0);
        return true;
    } catch (IOException e) {
        return false;
    } finally {
        try {
            if (ra != null) ra.close();
            if (rb != null) rb.close();
        } catch (IOException e) {
        }
    }
}

public int hashCode() {
    return getSize();
}

public String toString() {
    return "<" + getSize() + " characters in storage>";
}

public void delete() {
    mValue = null;
}

}
