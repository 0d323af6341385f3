package com.telrenex.asn1comp.cms;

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

/**
 * Same structure as AlgorithmIdentifier, under its own type name.
 */
public class SignatureAlgorithmIdentifier extends AlgorithmIdentifier {

    public SignatureAlgorithmIdentifier() {
        super();
    }

    /**
     * Constructs a parameterized SignatureAlgorithmIdentifier object with
     * the specified parameter values.
     *
     * @param alg        parameter value to assign to algorithm
     * @param parameters parameter value to assign to parameters
     */
    public SignatureAlgorithmIdentifier(ObjectIdentifier alg, OpenType parameters) {
        super(alg, parameters);
    }

    /**
     * Constructs a parameterized SignatureAlgorithmIdentifier object with
     * the specified parameter value.
     *
     * @param alg parameter value to assign to algorithm
     */
    public SignatureAlgorithmIdentifier(ObjectIdentifier alg) {
        super(alg);
    }

    ////static type information
    private static final SequenceInfo c_typeinfo;

    static {
        // The fields and tag decoders are taken by reference from AlgorithmIdentifier, so any
        // change to AlgorithmIdentifier's components applies here too. Only the names in the
        // QNames and XTags differ. 16 is the SEQUENCE tag.
        c_typeinfo =
                new SequenceInfo(
                        new Tags(
                                new short[]{16},
                                new XTags(0, null, "SignatureAlgorithmIdentifier", null)
                        ),
                        new QName("com.telrenex.asn1comp.cms",
                                "SignatureAlgorithmIdentifier"),
                        new QName("CMS", "SignatureAlgorithmIdentifier"),
                        18,
                        null,
                        new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                        0,
                        new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                        0,
                        null,
                        null);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    //end static type information

}
