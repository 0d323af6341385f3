/*
 * Gives the AlgorithmIdentifier structure its own type identity under the name
 * LinkAlgorithmIdentifier without adding fields. The constructors pass straight to the parent. The
 * static descriptor points its field list and tag decoders at the parent's definitions by
 * qualified name and supplies only its own names and tag.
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

public class LinkAlgorithmIdentifier extends AlgorithmIdentifier
{

    public LinkAlgorithmIdentifier()
    {
    }

    public LinkAlgorithmIdentifier(ObjectIdentifier algorithm, OpenType parameters)
    {
        super(algorithm, parameters);
    }

    public LinkAlgorithmIdentifier(ObjectIdentifier algorithm)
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
     * Fields and decoders are referenced, not copied, so any change to AlgorithmIdentifier's
     * layout also applies here.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "LinkAlgorithmIdentifier", null)), new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier"), new QName("PKIXTSP", "LinkAlgorithmIdentifier"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

}
