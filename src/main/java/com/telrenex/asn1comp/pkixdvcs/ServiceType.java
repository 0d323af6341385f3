package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class ServiceType extends Enumerated {

    public static final ServiceType cpd =             new ServiceType(1);
    public static final ServiceType vsd =             new ServiceType(2);
    public static final ServiceType cpkc =            new ServiceType(3);
    public static final ServiceType ccpd =            new ServiceType(4);


    private static final ServiceType[] cNamedNumbers =
    {
        cpd,
        vsd,
        cpkc,
        ccpd,
    };

    protected static final long cFirstNumber = 1;

    protected static final boolean cLinearNumbers = false;

    private ServiceType() {
        super(1L);
    }

    protected ServiceType(long theValue) {
        super(theValue);
    }

    /**
     * Returns enumeration values for this type.
     *
     * @return Enumerated[]
     */
    public Enumerated[] getNamedNumbers() {
        return cNamedNumbers;
    }

	/**
     * Returns true if numbers are linearly increasing.
     * @return boolean
     */
    public boolean hasLinearNumbers() {
        return cLinearNumbers;
    }

	/**
     * Returns the first number.
     * @return long
     */
    public long getFirstNumber() {
        return cFirstNumber;
    }

	/**
     * Returns enumerated value corresponding to a specified integer.
     * @param number the number to look up.
     * @return the corresponding enumeration value.
     */
    public static ServiceType valueOf(long number)
    {
        return (ServiceType)cpd.lookupValue(number);
    }


    /**
     *  this method is for internal use.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    private static final EnumeratedInfo c_typeinfo = new EnumeratedInfo (
        // Tags
        new Tags (
            new short[] {
                10
            },
            // XTags
            new XTags (
                0,
                null,
                "ServiceType",
                null
            )
        ),

        // Name
        new QName ("com.telrenex.asn1comp.pkixdvcs", "ServiceType"),

        // Absolute Name
        new QName ("PKIXDVCS", "ServiceType"),

        // Flags
        18,

        // Constraints
        null,

        // Member List
        new MemberList (
            // Member List Elements:
            new MemberListElement[] {
                new MemberListElement ("cpd", 1),
                new MemberListElement ("vsd", 2),
                new MemberListElement ("cpkc", 3),
                new MemberListElement ("ccpd", 4)
            }
        ),

        0,

        cpd
    );

    /**
     *  this method is for internal use.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

}
