/*
 * Keeps an OCTET STRING's octets in a ByteStorage instead of an array, with tag 4 metadata. Size,
 * hash and text come from the storage size, where -1 means no storage. Equality streams both
 * storages byte by byte through sameBytes, which HugeBitString and HugeOpenType also call.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

import java.io.IOException;
import java.io.InputStream;

/**
The <code>HugeOctetString</code> class represents an OCTET STRING whose octets are kept in
storage rather than in memory.
*/
public class HugeOctetString extends AbstractData {

protected ByteStorage mValue;

public HugeOctetString() {
}

public ByteStorage byteStorageValue() {
    return mValue;
}

public void setValue(ByteStorage value) {
    mValue = value;
}

/**
Returns the number of octets, or -1 when there is no storage.
*/
public int getSize() {
    // The storage size is a long and is narrowed to int here.
    return mValue == null ? -1 : (int) mValue.getSize();
}

public boolean abstractEqualTo(AbstractData other) {
    return sameBytes(mValue, ((HugeOctetString) other).mValue);
}

/**
Compares the contents of two byte storages.
*/
static boolean sameBytes(ByteStorage a, ByteStorage b) {
    // The same reference, including both null, is equal without reading anything.
    if (a == b) return true;
    // Sizes are compared before any reader is opened, so storages of different lengths are
    // rejected without reading.
    if (a == null || b == null || a.getSize() != b.getSize()) return false;
    InputStream ra = null, rb = null;
    try {
        ra = a.getReader();
        rb = b.getReader();
        int c;
        // Reads one byte from each storage per step until the first returns -1; with equal sizes
        // the second ends at the same step, so the final -1 pair also compares equal. Example:
        // {1,2} against {1,3} fails on the second byte.
        do {
            c = ra.read();
            if (c != rb.read()) return false;
        } while (c >= 0);
        return true;
    } catch (IOException e) {
        // A read failure counts as unequal instead of propagating.
        return false;
    } finally {
        // Closing runs whatever the outcome, and an IOException while closing is ignored.
        try {
            if (ra != null) ra.close();
            if (rb != null) rb.close();
        } catch (IOException e) {
        }
    }
}

public int hashCode() {
    // Equal contents imply equal sizes, so the size is a hash consistent with equality.
    return getSize();
}

public String toString() {
    return "<" + getSize() + " octets in storage>";
}

public void delete() {
    mValue = null;
}

public Object selectPrimitive(AbstractDataVisitor visitor) {
    return visitor.getPrimitive(this);
}

public TypeInfo getTypeInfo() {
    return c_typeinfo;
}

public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
}

public final TypeInfo getBuiltinTypeInfo() {
    return c_typeinfo;
}

private static final TypeInfo c_typeinfo = new VectorInfo(new Tags(new short[]{4}),
    new QName("com.obvivia.asn1", "HugeOctetString"), new QName("builtin", "OCTET STRING"), 0, null, null);
}
