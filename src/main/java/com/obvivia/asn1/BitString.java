package com.obvivia.asn1;

import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitTool;
import com.obvivia.util.HexTool;

/**
The <code>BitString</code> class represents the ASN.1 BIT STRING type. Bit 0 is
the most significant bit of the first byte; <code>mLength</code> counts the bits.
*/
public class BitString extends AbstractBinary {

protected int mLength;

public BitString() {
}

/**
All the bits of <code>value</code> belong to the string.
*/
public BitString(byte[] value) {
    super(value);
    mLength = value == null ? 0 : value.length * 8;
}

public BitString(byte[] value, int length) {
    super(value);
    mLength = length;
}

public void setValue(byte[] value) {
    mValue = value;
    mLength = value == null ? 0 : value.length * 8;
}

public void setValue(byte[] value, int length) {
    mValue = value;
    mLength = length;
}

/**
Returns the number of bits.
*/
public int getSize() {
    return mLength;
}

public boolean getBit(int index) {
    return index < mLength && BitTool.getBit(index, mValue);
}

/**
Sets a bit, growing the string when the bit lies past its end.
*/
public void setBit(int index) {
    ensure(index);
    BitTool.setBit(index, mValue);
}

public void clearBit(int index) {
    ensure(index);
    BitTool.clearBit(index, mValue);
}

private void ensure(int index) {
    if (index / 8 >= mValue.length) {
        byte[] b = new byte[index / 8 + 1];
        System.arraycopy(mValue, 0, b, 0, mValue.length);
        mValue = b;
    }
    if (index >= mLength) mLength = index + 1;
}

/**
Returns the length without trailing zero bits.
*/
public int getSignificantBits() {
    return BitTool.countSignificantBits(mValue, mLength);
}

public String toHexString() {
    // Two upper-case digits per byte, for example "0A80".
    StringBuffer sb = new StringBuffer(mValue.length * 2);
    for (int i = 0; i < mValue.length; i++)
        sb.append(HexTool.hexDigit((mValue[i] >> 4) & 0xF)).append(HexTool.hexDigit(mValue[i] & 0xF));
    return sb.toString();
}

public final boolean equalTo(BitString other) {
    if (other == null) return false;
    if (this == other) return true;
    // Only the first mLength bits count; bits past the end of the last byte are ignored.
    if (mLength != other.mLength) return false;
    int full = mLength / 8, rest = mLength % 8;
    for (int i = 0; i < full; i++)
        if (mValue[i] != other.mValue[i]) return false;
    if (rest != 0) {
        int mask = (0xFF << (8 - rest)) & 0xFF;
        if ((mValue[full] & mask) != (other.mValue[full] & mask)) return false;
    }
    return true;
}

public boolean abstractEqualTo(AbstractData other) {
    return equalTo((BitString) other);
}

public int hashCode() {
    int h = mLength;
    for (int i = 0; i < mLength / 8; i++) h = 31 * h + mValue[i];
    return h;
}

public String toString() {
    return "'" + bits() + "'B";
}

private String bits() {
    StringBuffer sb = new StringBuffer(mLength);
    for (int i = 0; i < mLength; i++) sb.append(BitTool.getBit(i, mValue) ? '1' : '0');
    return sb.toString();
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
    new QName("com.obvivia.asn1", "BitString"), new QName("builtin", "BIT STRING"), 0, null, null, null);
}
