/*
 * Gives the AlgorithmIdentifier structure the type name HashFunction and shares the parent's
 * fields and tag decoders by reference. The constructors delegate to the parent, with or without
 * parameters.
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

public class HashFunction extends AlgorithmIdentifier {

    /**
     * No fields or decoders are declared here, so changes to AlgorithmIdentifier's metadata change
     * how HashFunction is encoded and decoded.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "HashFunction", null)),
            new QName("com.telrenex.asn1comp.pkixtsp",
            "HashFunction"), new QName("PKIXTSP", "HashFunction"), 18, null, new FieldsRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88",
            "AlgorithmIdentifier")), 0, new TagDecodersRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88",
            "AlgorithmIdentifier")), 0, null,
            null);

    public HashFunction() {
    }

    public HashFunction(ObjectIdentifier algorithm,
            OpenType parameters) {
        super(algorithm, parameters);
    }

    /**
     * Passes only the algorithm, and the parent decides what parameters holds.
     */
    public HashFunction(ObjectIdentifier algorithm) {
        super(algorithm);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
