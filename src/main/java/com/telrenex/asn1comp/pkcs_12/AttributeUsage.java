/*
 * Defines the ENUMERATED type AttributeUsage as four shared constants numbered 0 to 3. The
 * constants, the cNamedNumbers array and the MemberList in c_typeinfo list the same names and
 * numbers in the same order, and valueOf maps a number back to a constant through the Enumerated
 * base class. Universal tag 10 in c_typeinfo is the ASN.1 ENUMERATED tag.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class AttributeUsage
    extends Enumerated
{
    public static final AttributeUsage userApplications = new AttributeUsage(0);
    public static final AttributeUsage directoryOperation =
            new AttributeUsage(1);
    public static final AttributeUsage distributedOperation =
            new AttributeUsage(2);
    public static final AttributeUsage dSAOperation = new AttributeUsage(3);

    /**
     * Order must match the MemberList below, because getNamedNumbers hands this array to the base
     * class.
     */
    private static final AttributeUsage[] cNamedNumbers = {
            userApplications, directoryOperation, distributedOperation,
            dSAOperation };

    /**
     * userApplications, passed last, is the constant the type info holds alongside the member
     * list.
     */
    private static final EnumeratedInfo c_typeinfo = new EnumeratedInfo(
            new Tags(new short[] { 10 }, new XTags(0, null,
                    "AttributeUsage", null)),
            new QName("com.telrenex.asn1comp.pkcs_12", "AttributeUsage"),
            new QName("PKCS-12", "AttributeUsage"), 18, null,
            new MemberList(new MemberListElement[] {
                new MemberListElement("userApplications", 0),
                new MemberListElement("directoryOperation", 1),
                new MemberListElement("distributedOperation", 2),
                new MemberListElement("dSAOperation", 3) }), 0,
                    userApplications);

    protected static final long cFirstNumber = 0;

    protected static final boolean cLinearNumbers = false;

    /**
     * The private no-argument constructor creates value 0, the same number as userApplications.
     */
    private AttributeUsage() {
        super(0);
    }

    protected AttributeUsage(long value) {
        super(value);
    }

    public Enumerated[] getNamedNumbers() {
        return cNamedNumbers;
    }

    public boolean hasLinearNumbers() {
        return cLinearNumbers;
    }

    public long getFirstNumber() {
        return cFirstNumber;
    }

    /**
     * Delegates the lookup to the shared userApplications instance and casts the result, so
     * callers receive one of the shared constants rather than a new object.
     */
    public static AttributeUsage valueOf(long value) {
        return (AttributeUsage) userApplications.lookupValue(value);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }
}
