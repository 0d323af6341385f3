/*
 * Holds an open type as a complete encoding, a decoded value, or both. Equality and printing
 * prefer the decoded value when one is present, and clone and delete handle the encoding array
 * here after the base class handles the rest.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ByteTool;
import com.obvivia.util.HexTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
The <code>OpenType</code> class represents an open type value: the complete encoding of a
value (tag, length and contents), its decoded value, or both.
*/
public class OpenType extends AbstractOpenType {

/**
 * The full encoding including tag and length. It is stored and returned by reference, without
 * copying.
 */
protected byte[] mEncodedValue;

public OpenType() {
}

public OpenType(byte[] value) {
    mEncodedValue = value;
}

public OpenType(AbstractData value) {
    mDecodedValue = value;
}

public byte[] getEncodedValue() {
    return mEncodedValue;
}

public void setEncodedValue(byte[] value) {
    mEncodedValue = value;
}

/**
 * Builds a fresh stream over the same array on each call, so two streams read independently.
 * Returns null when there is no encoding.
 */
public InputStream getEncodedValueAsStream() {
    return mEncodedValue == null ? null : new ByteArrayInputStream(mEncodedValue);
}

public Object getEncodedBLOB() {
    return mEncodedValue;
}

public boolean abstractEqualTo(AbstractData other) {
    // A non-OpenType argument throws ClassCastException.
    OpenType that = (OpenType) other;
    if (that == null) return false;
    // Decoded values are compared when both sides hold one, the encodings otherwise.
    if (mDecodedValue != null && that.mDecodedValue != null)
        return mDecodedValue.abstractEqualTo(that.mDecodedValue);
    // Without an encoding here, this side also needs both decoded values to be the same reference.
    // For example, this side holding only a decoded value X against another holding only an
    // encoding fails because X is not null.
    return (mEncodedValue != null || mDecodedValue == that.mDecodedValue)
        && ByteTool.compare(mEncodedValue, that.mEncodedValue);
}


public String toString() {
    // Uses the base printing when a decoded value exists or nothing is encoded. Otherwise it
    // prints the encoding as an hstring, with the same nibble masking as OctetString.
    if (mDecodedValue != null || mEncodedValue == null) return super.toString();
    StringBuffer sb = new StringBuffer("'");
    for (int i = 0; i < mEncodedValue.length; i++)
        sb.append(HexTool.hexDigit((mEncodedValue[i] >> 4) & 0xF)).append(HexTool.hexDigit(mEncodedValue[i] & 0xF));
    return sb.append("'H").toString();
}

public Object clone() {
    OpenType cloned = (OpenType) super.clone();
    // Gives the clone the array from ByteTool.copy instead of the original's reference.
    if (mEncodedValue != null)
        cloned.mEncodedValue = ByteTool.copy(mEncodedValue);
    return cloned;
}

public void delete() {
    // The base class is cleared first, and then the encoding is dropped as well.
    super.delete();
    mEncodedValue = null;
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

/**
 * Passes null where the other builtin classes pass a Tags object.
 */
private static final TypeInfo c_typeinfo = new OpenTypeInfo(null,
    new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "TYPE-IDENTIFIER.&Type"), 0, null, null);
}
