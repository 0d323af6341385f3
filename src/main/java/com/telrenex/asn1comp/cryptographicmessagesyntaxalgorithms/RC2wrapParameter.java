/*
 * Subclasses RC2ParameterVersion and reuses its integer constructors unchanged. It replaces the
 * type description with one under its own name and answers true from isPDU. Because getTypeInfo is
 * overridden, instances report this class's description rather than the parent's.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class RC2wrapParameter extends RC2ParameterVersion {
    public RC2wrapParameter() {
        super();
    }

    public RC2wrapParameter(short value) {
        super(value);
    }

    public RC2wrapParameter(int value) {
        super(value);
    }

    public RC2wrapParameter(long value) {
        super(value);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The tag and null arguments are the same as in RC2ParameterVersion. Only the two QNames
     * differ, so the encoded shape matches the parent's.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(new short[]{2}, new XTags(0, null, "RC2wrapParameter", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "RC2wrapParameter"),
        new QName("CryptographicMessageSyntaxAlgorithms", "RC2wrapParameter"),
        18, null, null,
        null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Answers true, which differs from the parent class, since it leaves isPDU to INTEGER.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
