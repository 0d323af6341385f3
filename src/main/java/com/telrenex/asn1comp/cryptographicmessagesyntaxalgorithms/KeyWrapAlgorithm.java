/*
 * Reuses the algorithm-plus-parameters sequence of AlgorithmIdentifier under a different type
 * name. Its constructors pass straight to the parent's. Its type description takes the parent's
 * fields and tag decoders by reference through FieldsRef and TagDecodersRef, so only the names and
 * the PDU flag differ from the parent.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class KeyWrapAlgorithm extends AlgorithmIdentifier {
    public KeyWrapAlgorithm() {
        super();
    }

    /**
     * Passes both values through unchanged. The one-argument constructor below supplies only the
     * algorithm object identifier.
     */
    public KeyWrapAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
        super(algorithm, parameters);
    }

    public KeyWrapAlgorithm(ObjectIdentifier algorithm) {
        super(algorithm);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * FieldsRef and TagDecodersRef name AlgorithmIdentifier rather than listing fields. Any change
     * to that type's fields or tags therefore carries over to this one without an edit here.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[]{16}, new XTags(0, null, "KeyWrapAlgorithm", null)),
        new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KeyWrapAlgorithm"),
        new QName("CryptographicMessageSyntaxAlgorithms", "KeyWrapAlgorithm"),
        18, null,
        new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
        0,
        new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
        0,null,null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }
}
