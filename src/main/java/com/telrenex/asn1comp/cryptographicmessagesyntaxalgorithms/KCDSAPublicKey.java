/*
 * Models a single integer value, built from a short, int or long through the inherited INTEGER
 * constructors. The class adds only its own type description, shared by the instance and static
 * getters, and reports itself as a PDU.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class KCDSAPublicKey extends INTEGER {
    public KCDSAPublicKey() {
        super();
    }

    public KCDSAPublicKey(short value) {
        super(value);
    }

    public KCDSAPublicKey(int value) {
        super(value);
    }

    public KCDSAPublicKey(long value) {
        super(value);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Universal tag 2 is the ASN.1 INTEGER tag. The trailing nulls give no extra constraint data.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(new short[]{2}, new XTags(0, null, "KCDSAPublicKey", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAPublicKey"),
        new QName("CryptographicMessageSyntaxAlgorithms", "KCDSAPublicKey"),
        18, null, null,
        null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Answers true, whereas RC2ParameterVersion, which has the same integer layout, does not
     * override isPDU.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
