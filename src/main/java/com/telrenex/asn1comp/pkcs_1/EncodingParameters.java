/*
 * Declares EncodingParameters as an OCTET STRING subtype that differs from the base byte string
 * only in its metadata: tag 4, the PKCS-1 name, and a size range starting at 0 with no upper
 * bound.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * <strong>ASN.1 definition</strong><br><code><pre>
EncodingParameters ::= OCTET STRING(SIZE(0..MAX))
</pre></code>
 */
public class EncodingParameters extends OctetString {
    /**
     * The size constraint and the Bounds both set a lower limit of 0 and give null as the upper
     * limit, so an empty byte array falls within range.
     */
    private static final VectorInfo c_typeinfo = new VectorInfo(
            new Tags(new short[]{4},
                    new XTags(0, null, "EncodingParameters", null)),
            new QName("com.telrenex.asn1comp.pkcs_1", "EncodingParameters"),
            new QName("PKCS-1", "EncodingParameters"),
            18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0))),
            new Bounds(new Long(0), null));

    public EncodingParameters() {
    }

    public EncodingParameters(byte[] value) {
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
