/*
 * Gives the GeneralNames list its own PKIX type name, CertificateIssuer, by reusing the inherited
 * element handling and overriding only the metadata. Both type-info methods return a descriptor
 * that names this type, so code reading the descriptor sees CertificateIssuer instead of
 * GeneralNames.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class CertificateIssuer extends GeneralNames
{
    // default constructor

    public CertificateIssuer()
    {
    }

    // initializing constructor

    public CertificateIssuer(GeneralName[] aArray)
    {
        super(aArray);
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
     * This is a SEQUENCE (tag 16) of GeneralName that must hold at least one entry and has no
     * upper limit. Nothing here rejects a constructor call with an empty array.
     */
    private final static ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[]{16}, new XTags(0, null, "CertificateIssuer", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "CertificateIssuer"),
            new QName("PKIX1Implicit88", "CertificateIssuer"), 18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long("1"), null),
            new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")));

    public boolean isPDU()
    {
        return true;
    }
}
