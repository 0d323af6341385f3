/*
 * Wraps an arbitrary-size integer as an ASN.1 INTEGER type (universal tag 2). The BigInteger value
 * is handed to the HugeInteger superclass, and the class adds only its own static metadata.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

public class CertificateSerialNumber extends HugeInteger {

    public CertificateSerialNumber() {
        super();
    }

    public CertificateSerialNumber(BigInteger value) {
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The trailing arguments are all null, so this metadata carries only the tag and the two
     * names.
     */
    private static final HugeIntegerInfo c_typeinfo = new HugeIntegerInfo(
            new Tags(new short[] { 2 }, new XTags(0, null, "CertificateSerialNumber", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber"),
            new QName("PKIX1Explicit88", "CertificateSerialNumber"), 18, null, null, null, null);
}
