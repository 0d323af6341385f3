/*
 * Wraps an OCTET STRING (universal tag 4) holding encrypted bytes. The type is named in the PKCS-8
 * module, and both getTypeInfo and getStaticTypeInfo return the same static metadata.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class EncryptedData extends OctetString
{
    private static final VectorInfo c_typeinfo = new VectorInfo
        (new Tags(new short[]{4}, new XTags((short)0, null, "EncryptedData", null)), new QName("com.telrenex.asn1comp.pkcs_8", "EncryptedData"), new QName("PKCS-8", "EncryptedData"), 18, null, null);

    public EncryptedData()
    {
    }

    public EncryptedData(byte value[])
    {
        // Passes the byte array to OctetString unchanged; no checks happen here.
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
