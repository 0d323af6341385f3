/*
 * Reuses RDNSequence under its own type name, keeping SEQUENCE tag 16 and
 * RelativeDistinguishedName elements, and reports itself as a PDU.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class DistinguishedName extends RDNSequence
{
    /**
     * The element type is referenced by name, RelativeDistinguishedName, rather than described
     * inline.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(
            new short[] {16},
            new XTags(0, null, "DistinguishedName", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "DistinguishedName"),
        new QName("PKIX1Explicit88",  "DistinguishedName"),
        18,
        null,
        null,
        new TypeInfoRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName"))
        );

    public DistinguishedName() {
    }

    /**
     * Passes the element array unchanged to the RDNSequence constructor.
     */
    public DistinguishedName(RelativeDistinguishedName[] value) {
        super(value);
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public boolean isPDU() {
        return true;
    }
}
