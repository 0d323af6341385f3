/*
 * Reuses the AlgorithmIdentifier structure under the separate type name Method; the constructors
 * forward to the parent unchanged and nothing is added.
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

public class Method extends AlgorithmIdentifier
{

    public Method()
    {
    }

    public Method(ObjectIdentifier algorithm, OpenType parameters)
    {
        super(algorithm, parameters);
    }

    public Method(ObjectIdentifier algorithm)
    {
        super(algorithm);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    /**
     * The field list and tag decoders are referenced from AlgorithmIdentifier by qualified name,
     * so Method decodes with the parent's layout. Only the names and the tag entry are its own.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "Method", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Method"), new QName("PKIXTSP", "Method"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

}
