/*
 * Represents an INTEGER whose named values 3 to 8 stand for six terminal kinds, each held as a
 * shared static instance. getNamedNumbers, getFirstNumber and hasLinearNumbers report that static
 * table and its two settings. c_typeinfo records tag 2, a permitted range of 0 to 256 and the same
 * six names and values as a member list.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;

public class TerminalType extends INTEGER {

    public TerminalType() {
        super();
    }

    public TerminalType(short value) {
        super(value);
    }

    public TerminalType(int value) {
        super(value);
    }

    public TerminalType(long value) {
        super(value);
    }

    /**
     * Static fields are initialised in textual order, so these six constants must stay above
     * cNamedNumbers; moved below it, the array would be filled while they are still null.
     */
    public static final TerminalType telex = new TerminalType(3);

    public static final TerminalType teletex = new TerminalType(4);

    public static final TerminalType g3_facsimile = new TerminalType(5);

    public static final TerminalType g4_facsimile = new TerminalType(6);

    public static final TerminalType ia5_terminal = new TerminalType(7);

    public static final TerminalType videotex = new TerminalType(8);

    /**
     * Equals the value of telex, the first entry in cNamedNumbers.
     */
    protected static final long cFirstNumber = 3L;

    /**
     * Returned unchanged by hasLinearNumbers.
     */
    protected static final boolean cLinearNumbers = false;

    /**
     * Lists the named constants in ascending value order, the same order as the member list in
     * c_typeinfo; index i holds value cFirstNumber + i, so index 2 is g3_facsimile with 5.
     */
    private static final TerminalType[] cNamedNumbers = {
            telex,
            teletex,
            g3_facsimile,
            g4_facsimile,
            ia5_terminal,
            videotex
    };

    /**
     * Returns the shared static array itself, not a copy, so every instance sees the same six
     * entries and a caller writing into it changes them for all instances.
     */
    public INTEGER[] getNamedNumbers() {
        return cNamedNumbers;
    }

    public boolean hasLinearNumbers() {
        return cLinearNumbers;
    }

    public long getFirstNumber() {
        return cFirstNumber;
    }

    /**
     * The named values sit inside a wider range of 0 to 256, so 9 lies within range yet has no
     * name in the member list, while 300 lies outside the range. The bounds are built as
     * TerminalType objects during static initialisation, which works because the constructors only
     * call the INTEGER constructors and read no static field of this class. Tag 2 is the ASN.1
     * universal tag for INTEGER.
     */
    private static final com.obvivia.metadata.IntegerInfo c_typeinfo =
            new com.obvivia.metadata.IntegerInfo(
                    // Tags
                    new com.obvivia.metadata.Tags(
                            new short[]{
                                    (short) 2
                            },
                            new com.obvivia.metadata.XTags((short) (0), null,
                                    "TerminalType", null)
                    ),
                    // Canonical Type Name
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TerminalType"),
                    // Defined Type Name
                    new com.obvivia.metadata.QName("PKIX1Explicit88", "TerminalType"),
                    // atts
                    18,
                    // integer constraint
                    new com.obvivia.metadata.ValueRangeConstraint(
                            new com.obvivia.metadata.AbstractBounds(
                                    new TerminalType(0),
                                    new TerminalType(256),
                                    0)),
                    // Integer value range
                    new com.obvivia.metadata.Bounds(
                            new Long(0),
                            new Long(256)),
                    // member list
                    new com.obvivia.metadata.MemberList(
                            new com.obvivia.metadata.MemberListElement[]{

                                    // telex
                                    new com.obvivia.metadata.MemberListElement(
                                            // name
                                            "telex",
                                            // value
                                            3),
                                    // teletex
                                    new com.obvivia.metadata.MemberListElement(
                                            // name
                                            "teletex",
                                            // value
                                            4),
                                    // g3-facsimile
                                    new com.obvivia.metadata.MemberListElement(
                                            // name
                                            "g3-facsimile",
                                            // value
                                            5),
                                    // g4-facsimile
                                    new com.obvivia.metadata.MemberListElement(
                                            // name
                                            "g4-facsimile",
                                            // value
                                            6),
                                    // ia5-terminal
                                    new com.obvivia.metadata.MemberListElement(
                                            // name
                                            "ia5-terminal",
                                            // value
                                            7),
                                    // videotex
                                    new com.obvivia.metadata.MemberListElement(
                                            // name
                                            "videotex",
                                            // value
                                            8)
                            })
            );

    /**
     * Instance and static callers get the same shared metadata.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every TerminalType.
     */
    public boolean isPDU() {
        return true;
    }

}
