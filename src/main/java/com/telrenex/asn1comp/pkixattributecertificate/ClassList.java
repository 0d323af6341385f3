package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/** 
 * ASN.1 definition:
 *
   ClassList ::= BIT STRING {
     unmarked (0),
     unclassified (1),
     restricted (2),
     confidential (3),
     secret (4),
     topSecret (5)
     }
 */
@SuppressWarnings("serial")
public class ClassList extends BitString {

    /**
     * These are bit numbers, not masks. topSecret is bit 5 with value 5, not 0x20. Each must equal
     * its MemberListElement number in c_typeinfo. In an ASN.1 BIT STRING, bit 0 is the most
     * significant bit of the first byte.
     */
    public static final int  unmarked = 0x0000;
    public static final int  unclassified = 0x0001;
    public static final int  restricted = 0x0002;
    public static final int  confidential = 0x0003;
    public static final int  secret = 0x0004;
    public static final int  topSecret = 0x0005;

    /**
     * Default constructor.
     */
    public ClassList() {
    }

    /**
     * Constructs a ClassList from the given array of bytes.
     */
    public ClassList(byte[] _bs) {
        // Bits are read from the top of byte 0 downward. Bit 0 is 0x80 of the first byte.
        super(_bs);
    }

    /**
     * Constructs a ClassList from the given array of bytes and a given number of bits.
     */
    public ClassList(byte[] _bs, int _nBits) {
        // _nBits gives the length when the last byte is only partly used. For example, {0x40} with
        // 2 bits leaves bit 0 (unmarked) clear and sets bit 1 (unclassified).
        super(_bs, _nBits);
    }

    //------------------------------------------------------------------------------------------------------
    private static final BitStringInfo c_typeinfo = new BitStringInfo(
        new Tags(
            new short[]{3},
            new XTags(
                0, // tag
                null, // name
                "ClassList", // type
                null // subtypes
            )
        ), // Tags
        new QName("com.telrenex.asn1comp.pkixattributecertificate", "ClassList"),
        new QName("PKIXAttributeCertificate", "ClassList"), // module and type
        18, // flags
        null,
        null,
        new MemberList(
            new MemberListElement[] { // elements
                new MemberListElement("unmarked", 0L),
                new MemberListElement("unclassified", 1L),
                new MemberListElement("restricted", 2L),
                new MemberListElement("confidential", 3L),
                new MemberListElement("secret", 4L),
                new MemberListElement("topSecret", 5L),
            }
        )
    );

    /**
     * Returns the type information object associated with this object.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public TypeInfo getTypeInfo() {
         return c_typeinfo;
    }

    /**
     * Returns the type information object associated with this class.
     * <p>
     * @return TypeInfo object which describes this type.
     */
    public static TypeInfo getStaticTypeInfo() {
         return c_typeinfo;
    }

}
