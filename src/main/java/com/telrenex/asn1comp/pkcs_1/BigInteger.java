/*
 * Gives the PKCS-1 BigInteger type its own class: it reuses HugeInteger for the value and differs
 * only in its type descriptor, which carries universal tag 2 (INTEGER) and the PKCS-1 type name.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class BigInteger extends HugeInteger
{
    public BigInteger()
    {
    }

    /**
     * Spelled fully qualified because this class's own simple name, BigInteger, would otherwise
     * refer to itself.
     */
    public BigInteger(java.math.BigInteger value)
    {
        super(value);
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    private static final HugeIntegerInfo c_typeinfo = new HugeIntegerInfo(
            new Tags(
                    new short[]
                    { 2 },
                    new XTags(0, null, "BigInteger", null) ),
            new QName( "com.telrenex.asn1comp.pkcs_1", "BigInteger" ),
            new QName( "PKCS-1", "BigInteger" ), 
            0x12,
            null,
            null,
            null,
            null
    );

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public boolean isPDU()
    {
        return true;
    }
}
