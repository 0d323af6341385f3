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
 * INTEGER subtype whose only named value is trailerFieldBC = 1. The type info passes null where
 * the constrained Version type in CertificationRequestInfo passes a constraint and bounds, so no
 * range is declared here.
 */
public class TrailerField extends INTEGER
{
    // This is the number of the first named number value defined in the ASN.1 definition.
    protected static final long cFirstNumber = 1L;
    // This tells the compiler if every number in the range between the first and last named number value is defined.
    protected static final boolean cLinearNumbers = false;

    public TrailerField()
    {
    }

    public TrailerField(short i)
    {
        super(i);
    }

    public TrailerField(int i)
    {
        super(i);
    }

    public TrailerField(long l)
    {
        super(l);
    }

    // This is a public value.
    public static final TrailerField trailerFieldBC = new TrailerField(1);

    // This is an array of all the named numbers defined in the ASN.1 definition.
    private static final TrailerField[] cNamedNumbers = {
        trailerFieldBC,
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
     * Universal tag 2 is the ASN.1 INTEGER tag. The member list entry ("trailerFieldBC", 1) must
     * stay in step with the static field and cNamedNumbers, which both hold the value 1.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(
            new short[] {2}
            ,new XTags(0,null,"TrailerField",null)
        ),
        new QName(
            "com.telrenex.asn1comp.pkcs_1",
            "TrailerField"
        ),
        new QName(
            "PKCS-1",
            "TrailerField"
        ),
        18,
        null,
        null,
        new MemberList(
            new MemberListElement[] {
                new MemberListElement("trailerFieldBC", 1L)
            }
        )
    );
}

// End of file.
