/*
 * Represents an INTEGER with two named numbers, encrCert (0) and challengeResp (1), as shared
 * constants and as a MemberList in the static c_typeinfo. getNamedNumbers returns the constants in
 * the same order as the MemberList, and the linear-number getters return fixed static values.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * <p>Java class for SubsequentMessage.
 *
 * <p>ASN.1 Source:
 * <pre>
 *    SubsequentMessage ::= INTEGER {
 *                        encrCert             (0),
 *                        challengeResp        (1) }
 * </pre>
 *
 */
public  class SubsequentMessage extends INTEGER
{

    /**
     * The constructors pass the value straight to INTEGER and add no check of their own against
     * the two named numbers.
     */
    public SubsequentMessage()
    {
        super();
    }

    public SubsequentMessage(short value)
    {
        super(value);
    }

    public SubsequentMessage(int value)
    {
        super(value);
    }

    public SubsequentMessage(long value)
    {
        super(value);
    }

    /**
     * Returns the shared static array itself, not a copy, so writing into it changes what every
     * instance returns.
     */
    public INTEGER[] getNamedNumbers()
    {
        return cNamedNumbers;
    }


    protected static final boolean cLinearNumbers = false;

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    /**
     * Returned by getFirstNumber whatever hasLinearNumbers reports.
     */
    protected static final long cFirstNumber = 0L;

    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    /**
     * These constants must stay declared above cNamedNumbers: Java runs static initializers in
     * textual order, so moving the array above them would fill it with nulls.
     */
    public static final SubsequentMessage encrCert = new SubsequentMessage(0); // 0
    public static final SubsequentMessage challengeResp = new SubsequentMessage(1); // 1

    /**
     * Order matches the MemberList in c_typeinfo, with encrCert at 0 and challengeResp at 1.
     */
    private static final SubsequentMessage[] cNamedNumbers = new SubsequentMessage[]
        { encrCert, challengeResp
        };

    /**
     * Holds the TypeInfo for this ASN.1 type.
     */
    private static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(new short[] {2},
                 new XTags(0,
                           null,
                           "SubsequentMessage",
                           null)),
        new QName("com.telrenex.asn1comp.pkixcrmf_2005", "SubsequentMessage"),
        new QName("PKIXCRMF-2005", "SubsequentMessage"),
        18,
        null,
        null,
        new MemberList(new MemberListElement[] {
                new MemberListElement("encrCert", 0L),
                new MemberListElement("challengeResp", 1L)
            }
        )
    );

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
