/*
 * Wraps an OCTET STRING (universal tag 4) that carries key bytes. Its metadata names the type in
 * the PKCS-8 module rather than as a builtin type, and both getTypeInfo and getStaticTypeInfo
 * return it.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ASN1PrivateKey extends OctetString
{
    private static final VectorInfo c_typeinfo = new VectorInfo
        (new Tags(new short[]{4}, new XTags((short)0, null, "ASN1PrivateKey", null)), new QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKey"), new QName("PKCS-8", "ASN1PrivateKey"), 18, null, null);

    public ASN1PrivateKey()
    {
    }

    public ASN1PrivateKey(byte value[])
    {
        // The byte array goes to OctetString as given, with no checks here.
        super(value);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

}
