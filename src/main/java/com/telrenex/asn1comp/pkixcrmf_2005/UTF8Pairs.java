/*
 * Wraps a UTF8String under its own type name, building values from a String or a char array
 * through the superclass. A shared static VectorInfo with universal tag 12 describes the type, and
 * isPDU reports true.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * <p>Java class for com.telrenex.asn1comp.pkixcrmf_2005.UTF8Pairs.
 *
 * <p>ASN.1 Source:
 * <pre>
 *    UTF8Pairs ::= UTF8String
 * </pre>
 *
 */
public  class UTF8Pairs extends UTF8String16
{
    public UTF8Pairs()
    {
    }


    public UTF8Pairs(String value)
    {
        super(value);
    }

    public UTF8Pairs(char[] value)
    {
        super(value);
    }

    private static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] { 12 }, // UNIVERSAL Primitive (0x0C)
                 new XTags(0,
                           null,
                           "UTF8Pairs",
                           null)),
        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "UTF8Pairs"),
        new QName("PKIXCRMF-2005", "UTF8Pairs"),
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
     * Returns true for every instance, whatever string it holds.
     */
    public boolean isPDU()
    {
        return true ;
    }
}
