/*
 * Wraps a UTF8String under its own type name, building values from a String or a char array
 * through the superclass. It describes itself with a shared static VectorInfo carrying universal
 * tag 12, and it reports isPDU as true.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * <p>Java class for com.telrenex.asn1comp.pkixcrmf_2005.RegToken.
 *
 * <p>ASN.1 Source:
 * <pre>
 *    RegToken ::= UTF8String
 * </pre>
 *
 */
public  class RegToken extends UTF8String16
{
    public RegToken()
    {
    }

    public RegToken(String value)
    {
        super(value);
    }

    public RegToken(char [] value)
    {
        super(value);
    }

    private static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] { 12 }, // UNIVERSAL Primitive (0x0C)
                 new XTags(0,
                           null,
                           "RegToken",
                           null)),
        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "RegToken"),
        new QName("PKIXCRMF-2005", "RegToken"),
        18,
        null,
        null
    );

    /**
     * Returns the single shared c_typeinfo, the same object getStaticTypeInfo returns.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns true for every instance, whatever its value.
     */
    public boolean isPDU()
    {
        return true ;
    }

}
