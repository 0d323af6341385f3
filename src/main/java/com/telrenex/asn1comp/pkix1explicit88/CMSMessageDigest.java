/*
 * Models the ASN.1 OCTET STRING type CMSMessageDigest as an OctetString with its own name and
 * universal tag 4, adding only constructors and metadata access.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * <p>ASN.1 OCTET STRING Type "CMSMessageDigest".</p>
 *
 */
public class CMSMessageDigest extends OctetString {

    private static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] { 4 },
            new XTags(0, null, "CMSMessageDigest", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CMSMessageDigest"),
        new QName("PKIX1Explicit88", "CMSMessageDigest"),
        18,
        null,
        null);

    public CMSMessageDigest() {
    }
    /**
     * Passes the byte array straight to the OctetString constructor, and c_typeinfo records no
     * size constraint for it.
     */
    public CMSMessageDigest(byte[] aValue)
    {
        super(aValue);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
