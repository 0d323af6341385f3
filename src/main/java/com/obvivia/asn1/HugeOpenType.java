/*
 * Holds an open type value as a decoded value inherited from AbstractOpenType, as its encoding in
 * a ByteStorage, or as both. Equality prefers decoded values when both sides have one and
 * otherwise compares stored encodings; delete clears both forms.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;

/**
The <code>HugeOpenType</code> class represents an open type value whose encoding is kept in
storage rather than in memory.
*/
public class HugeOpenType extends AbstractOpenType {

protected ByteStorage mEncodedValue;

public HugeOpenType() {
}

public HugeOpenType(AbstractData value) {
    mDecodedValue = value;
}

public ByteStorage getEncodedValue() {
    return mEncodedValue;
}

public void setEncodedValue(ByteStorage value) {
    mEncodedValue = value;
}

public InputStream getEncodedValueAsStream() {
    // Returns a reader from the storage, or null when no encoding is held.
    return mEncodedValue == null ? null : mEncodedValue.getReader();
}

/**
 * The encoded blob is the ByteStorage object itself.
 */
public Object getEncodedBLOB() {
    return mEncodedValue;
}

public boolean abstractEqualTo(AbstractData other) {
    HugeOpenType that = (HugeOpenType) other;
    // Decoded values decide equality only when both sides have one.
    if (mDecodedValue != null && that.mDecodedValue != null)
        return mDecodedValue.abstractEqualTo(that.mDecodedValue);
    // With no encoding here, the decoded values must both be null and the other side must also
    // lack an encoding; with an encoding here, only the stored bytes are compared and the decoded
    // values are ignored.
    return (mEncodedValue != null || mDecodedValue == that.mDecodedValue) && HugeOctetString.sameBytes(mEncodedValue, that.mEncodedValue);
}

public void delete() {
    // The inherited decoded value is cleared first, then the encoding is dropped.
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

private static final TypeInfo c_typeinfo = new OpenTypeInfo(null,
    new QName("com.obvivia.asn1", "HugeOpenType"), new QName("builtin", "TYPE-IDENTIFIER.&Type"), 0, null, null);
}
