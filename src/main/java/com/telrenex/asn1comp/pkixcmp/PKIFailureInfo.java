package com.telrenex.asn1comp.pkixcmp;

/**
 * NamedBits type
 */
public class PKIFailureInfo extends com.obvivia.asn1.BitString {

    // BIT positions

    /** BIT position */
    public final static int badAlg = 0;

    /** BIT position */
    public final static int badMessageCheck = 1;

    /** BIT position */
    public final static int badRequest = 2;

    /** BIT position */
    public final static int badTime = 3;

    /** BIT position */
    public final static int badCertId = 4;

    /** BIT position */
    public final static int badDataFormat = 5;

    /** BIT position */
    public final static int wrongAuthority = 6;

    /** BIT position */
    public final static int incorrectData = 7;

    /** BIT position */
    public final static int missingTimeStamp = 8;

    /** BIT position */
    public final static int badPOP = 9;

    /** BIT position */
    public final static int certRevoked = 10;

    /** BIT position */
    public final static int certConfirmed = 11;

    /** BIT position */
    public final static int wrongIntegrity = 12;

    /** BIT position */
    public final static int badRecipientNonce = 13;

    /** BIT position */
    public final static int timeNotAvailable = 14;

    /** BIT position */
    public final static int unacceptedPolicy = 15;

    /** BIT position */
    public final static int unacceptedExtension = 16;

    /** BIT position */
    public final static int addInfoNotAvailable = 17;

    /** BIT position */
    public final static int badSenderNonce = 18;

    /** BIT position */
    public final static int badCertTemplate = 19;

    /** BIT position */
    public final static int signerNotTrusted = 20;

    /** BIT position */
    public final static int transactionIdInUse = 21;

    /** BIT position */
    public final static int unsupportedVersion = 22;

    /** BIT position */
    public final static int notAuthorized = 23;

    /** BIT position */
    public final static int systemUnavail = 24;

    /** BIT position */
    public final static int systemFailure = 25;

    /** BIT position */
    public final static int duplicateCertReq = 26;


    /**
     * Default constructor
     */
    public  PKIFailureInfo( ){
    }

    /**
     * Constructor with binary data
     * @param data the encoded binary data
     */
  public PKIFailureInfo(byte[] data)    {
    // The bytes are handed to BitString unchanged. Bit positions follow the constants above, for
    // example badPOP is bit 9.
    super(data);
  }

    /**
     * Constructor with binary data and num bits
     * @param data the encoded binary data
     * @param numBits the number of bits
     */
  public PKIFailureInfo(byte[] data, int numBits)    {
    // numBits sets the exact bit length. For example, setting duplicateCertReq (bit 26) needs at
    // least 27 bits, which takes 4 bytes with 5 bits left over in the last byte.
    super(data, numBits);
  }


    /**
     * Encoder/decoder type metadata.
     * @return The universal type description.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo(){
            // The metadata names bits 0 to 26 in the same order as the constants. Renaming or
            // renumbering a constant without changing the member list makes names and positions
            // disagree when values are printed or parsed by name.
            return c_typeinfo;
    }


    /**
     * Encoder/decoder type metadata for the generated type.
     * @return The universal type description.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo(){
            // This is the same object that getTypeInfo returns.
            return c_typeinfo;
    }


    //static type info for the generated type
    private static final com.obvivia.metadata.BitStringInfo c_typeinfo
        = new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[]{(short)3},
                new com.obvivia.metadata.XTags(0, null, "PKIFailureInfo", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIFailureInfo"),
                new com.obvivia.metadata.QName("PKIXCMP", "PKIFailureInfo"),
                18,
                null, null,
                (com.obvivia.metadata.MemberList) new com.obvivia.metadata.MemberList(
        new com.obvivia.metadata.MemberListElement[] {
                    new com.obvivia.metadata.MemberListElement("badAlg",             0L),
                    new com.obvivia.metadata.MemberListElement("badMessageCheck",    1L),
                    new com.obvivia.metadata.MemberListElement("badRequest",         2L),
                    new com.obvivia.metadata.MemberListElement("badTime",            3L),
                    new com.obvivia.metadata.MemberListElement("badCertId",          4L),
                    new com.obvivia.metadata.MemberListElement("badDataFormat",      5L),
                    new com.obvivia.metadata.MemberListElement("wrongAuthority",     6L),
                    new com.obvivia.metadata.MemberListElement("incorrectData",      7L),
                    new com.obvivia.metadata.MemberListElement("missingTimeStamp",   8L),
                    new com.obvivia.metadata.MemberListElement("badPOP",             9L),
                    new com.obvivia.metadata.MemberListElement("certRevoked",       10L),
                    new com.obvivia.metadata.MemberListElement("certConfirmed",     11L),
                    new com.obvivia.metadata.MemberListElement("wrongIntegrity",    12L),
                    new com.obvivia.metadata.MemberListElement("badRecipientNonce", 13L),
                    new com.obvivia.metadata.MemberListElement("timeNotAvailable",  14L),
                    new com.obvivia.metadata.MemberListElement("unacceptedPolicy",  15L),
                    new com.obvivia.metadata.MemberListElement("unacceptedExtension", 16L),
                    new com.obvivia.metadata.MemberListElement("addInfoNotAvailable", 17L),
                    new com.obvivia.metadata.MemberListElement("badSenderNonce",    18L),
                    new com.obvivia.metadata.MemberListElement("badCertTemplate",   19L),
                    new com.obvivia.metadata.MemberListElement("signerNotTrusted",  20L),
                    new com.obvivia.metadata.MemberListElement("transactionIdInUse", 21L),
                    new com.obvivia.metadata.MemberListElement("unsupportedVersion", 22L),
                    new com.obvivia.metadata.MemberListElement("notAuthorized",     23L),
                    new com.obvivia.metadata.MemberListElement("systemUnavail",     24L),
                    new com.obvivia.metadata.MemberListElement("systemFailure",     25L),
                    new com.obvivia.metadata.MemberListElement("duplicateCertReq",  26L)
                })
                );


}
