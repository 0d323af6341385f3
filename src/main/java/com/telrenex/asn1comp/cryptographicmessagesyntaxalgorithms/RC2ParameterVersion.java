/*
 * Models an integer value under its own type name, built from a short, int or long through the
 * inherited INTEGER constructors. RC2wrapParameter extends this class. Unlike that subclass, this
 * class does not override isPDU.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class RC2ParameterVersion extends INTEGER {
    public RC2ParameterVersion() {
        super();
    }

    public RC2ParameterVersion(short value) {
        super(value);
    }

    public RC2ParameterVersion(int value) {
        super(value);
    }

    public RC2ParameterVersion(long value) {
        super(value);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Universal tag 2 is the ASN.1 INTEGER tag. The remaining nulls give no extra constraint data.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(new short[]{2}, new XTags(0, null, "RC2ParameterVersion", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "RC2ParameterVersion"),
        new QName("CryptographicMessageSyntaxAlgorithms", "RC2ParameterVersion"),
        18, null, null,
        null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
