/*
 * Declares an integer type of unbounded size that takes its value handling from HugeInteger and
 * adds only its own static metadata: universal tag 2 (INTEGER), its names, and no constraint or
 * named values.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

public class Prime_p extends HugeInteger {
    private static final HugeIntegerInfo c_typeinfo =
        new HugeIntegerInfo(
            new Tags(new short[] {2}, new XTags(0, null, "Prime-p", null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "Prime_p"),
            new QName("SEC1-v1-9", "Prime-p"),
            18,
            null,
            null,
            null,
            null
        );

    public Prime_p() {}

    public Prime_p(BigInteger value) {
        // The BigInteger goes straight to HugeInteger; no range or primality check is made here.
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
