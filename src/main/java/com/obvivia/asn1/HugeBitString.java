/*
 * Keeps a BIT STRING's bits in a ByteStorage together with a bit count that is set separately.
 * Equality compares the counts and then the storage bytes through HugeOctetString.sameBytes.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
The <code>HugeBitString</code> class represents a BIT STRING whose bits are kept in storage
rather than in memory.
*/
public class HugeBitString extends AbstractData {

protected ByteStorage mValue;
/**
 * Bit count as passed to setValue; the field is a long but setValue takes an int, so a count set
 * there is at most Integer.MAX_VALUE.
 */
protected long mLength;

public HugeBitString() {
}

public ByteStorage byteStorageValue() {
    return mValue;
}

public void setValue(ByteStorage value, int length) {
    mValue = value;
    mLength = length;
}

/**
Returns the number of bits, or -1 when there is no storage.
*/
public long getSize() {
    // The storage is checked first, so an unset or deleted value reports -1 even when mLength
    // still holds a count.
    return mValue == null ? -1 : mLength;
}

public boolean abstractEqualTo(AbstractData other) {
    HugeBitString that = (HugeBitString) other;
    // The cast throws when other is not a HugeBitString; the byte comparison fails when exactly
    // one side has no storage.
    return mLength == that.mLength && HugeOctetString.sameBytes(mValue, that.mValue);
}

public int hashCode() {
    // Uses only the bit count narrowed to int; values of equal length but different bits share a
    // hash and are told apart by equality.
    return (int) mLength;
}

public String toString() {
    return "<" + getSize() + " bits in storage>";
}

public void delete() {
    // mLength is left as it was, but getSize still reports -1 because it tests the storage.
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

private static final TypeInfo c_typeinfo = new BitStringInfo(new Tags(new short[]{3}),
    new QName("com.obvivia.asn1", "HugeBitString"), new QName("builtin", "BIT STRING"), 0, null, null, null);
}
