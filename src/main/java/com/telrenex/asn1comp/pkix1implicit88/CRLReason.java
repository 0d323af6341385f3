/*
 * Represents the PKIX CRLReason enumeration as a fixed set of shared instances, one per named
 * number. The constants, the cNamedNumbers array and the MemberList in the descriptor list the
 * same ten names and values in the same order, so a change to one must be mirrored in the other
 * two. valueOf maps a raw number back to a constant through the inherited lookup.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class CRLReason extends Enumerated
{
    /**
     * Outside this package, instances come only from the constants and valueOf, because neither
     * constructor is public and the class is final.
     */
    private CRLReason()
    {
        super(0L);
    }

    protected CRLReason(long aValue)
    {
        super(aValue);
    }

    // named numbers

    public final static CRLReason unspecified = new CRLReason(0L);
    public final static CRLReason keyCompromise = new CRLReason(1L);
    public final static CRLReason cACompromise = new CRLReason(2L);
    public final static CRLReason affiliationChanged = new CRLReason(3L);
    public final static CRLReason superseded = new CRLReason(4L);
    public final static CRLReason cessationOfOperation = new CRLReason(5L);
    public final static CRLReason certificateHold = new CRLReason(6L);

    /**
     * Number 7 has no name, so the values run from 0 to 6 and then from 8 to 10.
     */
    public final static CRLReason removeFromCRL = new CRLReason(8L);

    public final static CRLReason privilegeWithdrawn = new CRLReason(9L);
    public final static CRLReason aACompromise = new CRLReason(10L);

    // array of named numbers values

    private final static CRLReason[] cNamedNumbers = {unspecified, keyCompromise, cACompromise, affiliationChanged,
            superseded, cessationOfOperation, certificateHold, removeFromCRL, privilegeWithdrawn, aACompromise};

    public Enumerated[] getNamedNumbers()
    {
        return cNamedNumbers;
    }

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    // factory method for generation named instances

    public static CRLReason valueOf(long aValue)
    {
        // Any constant could act as the receiver for the inherited lookup, and unspecified is the
        // one used here. The cast expects the lookup to return a CRLReason.
        return (CRLReason)unspecified.lookupValue(aValue);
    }

    /**
     * The numbers do not form a contiguous run from cFirstNumber. Starting at 0 with ten names, a
     * contiguous set would end at 9, but 7 is skipped and 10 is used.
     */
    protected final static boolean cLinearNumbers = false;
    protected final static long cFirstNumber = 0L;

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Tag 10 is ENUMERATED, and the member list pairs each name with the same number as its
     * constant above.
     */
    private final static EnumeratedInfo c_typeinfo = new EnumeratedInfo(
            new Tags(new short[]{10}, new XTags(0, null, "CRLReason", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "CRLReason"),
            new QName("PKIX1Implicit88", "CRLReason"), 18, null, new MemberList(new MemberListElement[]{
            new MemberListElement("unspecified", 0L), new MemberListElement("keyCompromise", 1L),
            new MemberListElement("cACompromise", 2L), new MemberListElement("affiliationChanged", 3L),
            new MemberListElement("superseded", 4L), new MemberListElement("cessationOfOperation", 5L),
            new MemberListElement("certificateHold", 6L), new MemberListElement("removeFromCRL", 8L),
            new MemberListElement("privilegeWithdrawn", 9L), new MemberListElement("aACompromise", 10L)}), 0,
            unspecified);
}
