/*
 * Represents the OCSP UnknownInfo type as a Null value that adds nothing to the Null base except
 * its own metadata: universal tag 5 and the OCSP module name, returned by both type-info
 * accessors.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class UnknownInfo extends Null {

    @Override
    public TypeInfo getTypeInfo()     {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()     {
        return c_typeinfo;
    }
    private static final TypeInfo c_typeinfo = new TypeInfo(
            new Tags(new short[] {5}, new XTags(0, null, "UnknownInfo", null)),
            new QName("com.telrenex.asn1comp.ocsp","UnknownInfo"),
            new QName("OCSP","UnknownInfo"),
            18,
            null);
}
