package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * INTEGER subtype with named values two-prime = 0 and multi = 1, and no constraint or bounds in
 * its type info. CertificationRequestInfo does not use this class; its version field uses its own
 * nested Version class.
 */
public class Version extends INTEGER
{
    // This is the number of the first named number value defined in the ASN.1 definition.
    protected static final long cFirstNumber = 0L;
    // This tells the compiler if every number in the range between the first and last named number value is defined.
    protected static final boolean cLinearNumbers = false;

    public Version()
    {
    }

    public Version(short i)
    {
        super(i);
    }

    public Version(int i)
    {
        super(i);
    }

    public Version(long l)
    {
        super(l);
    }

    // This is a public value.
    public static final Version two_prime = new Version(0);

    // This is a public value.
    public static final Version multi = new Version(1);

    // This is an array of all the named numbers defined in the ASN.1 definition.
    private static final Version[] cNamedNumbers = {
        two_prime,
        multi,
    };

    // This tells the parent class if every number in the range between the first and last named number value is defined.
    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    // This tells the parent class what the first number is.
    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    // This tells the parent class what the named unique values defined in the ASN.1 definition.
    public INTEGER[] getNamedNumbers()
    {
        return cNamedNumbers;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * The member list order (0 then 1) and values must match the static fields and cNamedNumbers.
     * getFirstNumber returns 0, the value of two_prime.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(
            new short[] {2}
            ,new XTags(0,null,"Version",null)
        ),
        new QName(
            "com.telrenex.asn1comp.pkcs_1",
            "Version"
        ),
        new QName(
            "PKCS-1",
            "Version"
        ),
        18,
        null,
        null,
        new MemberList(
            new MemberListElement[] {
                new MemberListElement("two-prime", 0L),
                new MemberListElement("multi", 1L)
            }
        )
    );
}

// End of file.
