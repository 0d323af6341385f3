/*
 * Adapts the containing-string coding of XerContainingOctetString to BIT STRING by overriding its
 * hooks. The plain form is the '0'/'1' text of XerBitString, and the contained value, contained
 * type and ENCODED BY rules come from the BIT STRING variants of the value and metadata.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 * BIT STRING (CONTAINING T): as XerContainingOctetString, with the bits written as '0' and '1'.
 */
final class XerContainingBitString extends XerContainingOctetString
{
    static XerPrimitive c_primitive = new XerContainingBitString();

    XerPrimitive plain()
    {
        return XerBitString.c_primitive;
    }

    AbstractData getDecoded(AbstractData data)
    {
        return ((ContainingBitString) data).getDecodedValue();
    }

    void setDecoded(AbstractData data, AbstractData value)
    {
        ((ContainingBitString) data).setDecodedValue(value);
    }

    /**
     * Octets from the ENCODED BY coder fill whole bytes, so the bit count is eight per byte: 3
     * bytes give 24 bits.
     */
    void setBytes(AbstractData data, byte[] bytes)
    {
        ((BitString) data).setValue(bytes, bytes.length * 8);
    }

    TypeInfo containedTypeOf(TypeInfo typeInfo) throws MetadataException
    {
        return ((ContainingBitStringInfo) typeInfo).getContainedType();
    }

    EncodedBy getEncodedBy(TypeInfo typeInfo)
    {
        return ((ContainingBitStringInfo) typeInfo).getEncodedBy();
    }
}
