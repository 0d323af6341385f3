/*
 * Represents the version integer with two named values, v1 = 1 and v2 = 2, exposed both as shared
 * static instances and through getNamedNumbers. It describes itself to the runtime as an INTEGER
 * with universal tag 2 whose member list repeats the same name and number pairs.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * <B>Definition of Integer: <PRE>
  ARCVersion ::= INTEGER
  {v1(1), v2(2)}
</PRE></B>
 * <B>Original ASN.1 Source Text: <DL><DT></DT>
<DD>
        ARCVersion ::= INTEGER  {v1(1), v2(2)}
        
</DD>
</DL></B>
  */
public class ARCVersion
    extends INTEGER
{


    public ARCVersion()
    {
    }

    /**
     * The short, int and long constructors each pass the value unchanged to INTEGER; nothing here
     * limits it to 1 or 2.
     */
    public ARCVersion(final short value)
    {
        super(value);
    }

    public ARCVersion(final int value)
    {
        super(value);
    }

    public ARCVersion(final long value)
    {
        super(value);
    }

    public static final ARCVersion v1 = new ARCVersion(1);

    public static final ARCVersion v2 = new ARCVersion(2);

    /**
     * Holds v1 and v2 in ascending order; getNamedNumbers returns this same array object on every
     * call.
     */
    private static final ARCVersion[] cNamedNumbers =
    {
        v1, v2, 
};


    public INTEGER[] getNamedNumbers()
    {
        return ARCVersion.cNamedNumbers;
    }

    /**
     * hasLinearNumbers reports false and getFirstNumber reports 1, the value of v1.
     */
    protected static final boolean cLinearNumbers = false;

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    protected static final long cFirstNumber = 1;

    public long getFirstNumber()
    {
        return cFirstNumber;
    }


    /**
     * The member list names must stay in step with the v1 and v2 constants, since both give the
     * same name and number pairs.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
            new Tags(new short[]{2}, new XTags(0, null, "ARCVersion", null)), 
    new QName("com.telrenex.asn1comp.arccertificate", "ARCVersion"), new QName("ARCCertificate", "ARCVersion"), 18, null, null, 
    new MemberList(new MemberListElement[]{new MemberListElement("v1", 1L), new MemberListElement("v2", 2L)}));

    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

}
