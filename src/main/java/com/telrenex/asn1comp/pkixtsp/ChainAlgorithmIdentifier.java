/*
 * Gives the inherited AlgorithmIdentifier structure its own type name for use as Chain's algorithm
 * field. It reuses the parent's field list and tag decoders by reference, and its constructors
 * only pass their arguments to the parent.
 */
package com.telrenex.asn1comp.pkixtsp;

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

public class ChainAlgorithmIdentifier extends AlgorithmIdentifier {

    /**
     * FieldsRef and TagDecodersRef point at AlgorithmIdentifier's metadata, so the field layout
     * follows that type. Only the outer tag 16 and the names are set here.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "ChainAlgorithmIdentifier", null)),
            new QName("com.telrenex.asn1comp.pkixtsp",
            "ChainAlgorithmIdentifier"), new QName("PKIXTSP", "ChainAlgorithmIdentifier"), 18, null, new FieldsRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88",
            "AlgorithmIdentifier")), 0, new TagDecodersRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88",
            "AlgorithmIdentifier")), 0, null,
            null);

    public ChainAlgorithmIdentifier() {
    }

    public ChainAlgorithmIdentifier(ObjectIdentifier algorithm,
            OpenType parameters) {
        super(algorithm, parameters);
    }

    public ChainAlgorithmIdentifier(ObjectIdentifier algorithm) {
        super(algorithm);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
