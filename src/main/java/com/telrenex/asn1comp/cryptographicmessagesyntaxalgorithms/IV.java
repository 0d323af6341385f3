/*
 * Models an octet-string value whose bytes are held by the inherited OctetString. The class only
 * attaches its own static type description, and both the instance getter and the static getter
 * return that same shared object.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class IV extends OctetString {
    public IV() {
        super();
    }

    public IV(byte[] value) {
        super(value);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Universal tag 4 is the ASN.1 OCTET STRING tag, so IV is encoded with the same tag as a plain
     * octet string. The two QNames give the Java package and class, then the schema-level module
     * and type name.
     */
    private static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[]{4}, new XTags(0, null, "IV", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "IV"),
        new QName("CryptographicMessageSyntaxAlgorithms", "IV"),
        18, null, null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
