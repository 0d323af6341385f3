/*
 * Wraps a byte array from AbstractBinary as an OCTET STRING. It adds size, hashing, equality and
 * hex printing on top of that array.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.HexTool;

/**
The <code>OctetString</code> class represents the ASN.1 OCTET STRING type.
*/
public class OctetString extends AbstractBinary {

public OctetString() {
}

public OctetString(byte[] value) {
    super(value);
}

/**
Returns the number of octets.
*/
public int getSize() {
    // An unset value counts as 0 octets, the same size as an empty array.
    return mValue == null ? 0 : mValue.length;
}

public final boolean equalTo(OctetString other) {
    return doEqualTo(other);
}

public boolean abstractEqualTo(AbstractData other) {
    // Casts to AbstractBinary rather than OctetString, so the comparison is handed to doEqualTo
    // for any AbstractBinary argument. Other types throw ClassCastException.
    return doEqualTo((AbstractBinary) other);
}

public int hashCode() {
    // Arrays.hashCode depends on content and gives 0 for a null array.
    return java.util.Arrays.hashCode(mValue);
}

/**
Prints the value as an ASN.1 hstring, for example <code>'0A1B'H</code>.
*/
public String toString() {
    StringBuffer sb = new StringBuffer("'");
    // The & 0xF mask keeps each digit in 0..15 for negative bytes. For byte 0xFF (value -1), -1 >>
    // 4 is -1, and masking gives 15. An unset value prints as ''H.
    for (int i = 0; mValue != null && i < mValue.length; i++)
        sb.append(HexTool.hexDigit((mValue[i] >> 4) & 0xF)).append(HexTool.hexDigit(mValue[i] & 0xF));
    return sb.append("'H").toString();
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
    new QName("com.obvivia.asn1", "OctetString"), new QName("builtin", "OCTET STRING"), 0, null, null);
}
