/*
 * Defines an OCTET STRING type limited to exactly 8 bytes, used as the parameters type of the
 * des_EDE3_CBC row in PKCS5v2_0.supportingAlgorithms.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SupportingAlgorithms_octetString_2 extends OctetString
{
    /**
     * Same metadata as SupportingAlgorithms_octetString_1 apart from the qualified name. The
     * single-value 8 and the 8 to 8 Bounds must agree if the length ever changes.
     */
    private static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[]
    {4}, new XTags(0, null, "OCTET_STRING",
            null)), new QName("com.telrenex.asn1comp.pkcs5v2_0", "SupportingAlgorithms_octetString_2"), new QName("builtin", "OCTET STRING"),

            18,
            new SizeConstraint(new SingleValueConstraint(new INTEGER(8))),
            new Bounds(new Long(8L), new Long(8L))
);

    public SupportingAlgorithms_octetString_2()
    {
    }

    /**
     * Hands the array to OctetString as is; the 8-byte rule lives in c_typeinfo, and nothing here
     * checks it.
     */
    public SupportingAlgorithms_octetString_2(byte[] value)
    {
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
