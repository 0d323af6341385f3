/*
 * Wraps an OCTET STRING (universal tag 4) under a distinct class name. Apart from OctetString
 * behaviour, it only supplies its own static metadata through both getTypeInfo and
 * getStaticTypeInfo.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class X509Certificate_octetString extends OctetString
{
    private static final VectorInfo c_typeinfo = new VectorInfo
        (new Tags(new short[]{4}, new XTags((short)0, null, "OCTET_STRING", null)), new QName("com.telrenex.asn1comp.pkcs_12", "X509Certificate_octetString"), new QName("builtin", "OCTET STRING"), 18, null, null);

    public X509Certificate_octetString()
    {
    }

    public X509Certificate_octetString(byte value[])
    {
        // The byte array is handed to OctetString unchanged; this class adds no length or null
        // check.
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
