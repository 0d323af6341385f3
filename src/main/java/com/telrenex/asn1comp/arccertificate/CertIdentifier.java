package com.telrenex.asn1comp.arccertificate;

/**
 *   CertIdentifier ::= CHOICE {
 *       issuerAndSerialNumber [0] IssuerAndSerialNumber,
 *       subjectKeyIdentifier [1] SubjectKeyIdentifier
 *   }
 **/
public class CertIdentifier extends com.obvivia.asn1.Choice {

    /** The issuerAndSerialNumber CHOICE element corresponds to
     *  the issuerAndSerialNumber field in the Java class. **/
    public static final int issuerAndSerialNumber_chosen = 1;
    /** The subjectKeyIdentifier CHOICE element corresponds to
     *  the subjectKeyIdentifier field in the Java class. **/
    public static final int subjectKeyIdentifier_chosen = 2;

    /** Sets the CHOICE element to the issuerAndSerialNumber field. **/
    public static CertIdentifier createCertIdentifierWithIssuerAndSerialNumber(com.telrenex.asn1comp.cms.IssuerAndSerialNumber value0) {
         // A new CertIdentifier holds no alternative yet; the setter below stores the value and
         // records which alternative it is.
         CertIdentifier choiceObj = new CertIdentifier();
         choiceObj.setIssuerAndSerialNumber(value0);
         return choiceObj;
    }

    /** Returns true if the issuerAndSerialNumber CHOICE element was chosen. **/
    public boolean hasIssuerAndSerialNumber() {
        // Only the flag is compared, so this is true after setIssuerAndSerialNumber even if the
        // value passed was null.
        return (getChosenFlag() == issuerAndSerialNumber_chosen);
    }

    /** Removes the current chosen element and sets the
     *  issuerAndSerialNumber field. **/
    public void setIssuerAndSerialNumber(com.telrenex.asn1comp.cms.IssuerAndSerialNumber value0) {
         // Replaces whatever alternative was held before, so only one is ever held. The value and
         // the flag are set together so that the has-methods and the encoder agree on which
         // alternative is present.
         setChosenValue(value0);
         setChosenFlag(issuerAndSerialNumber_chosen);
    }

    /** Sets the CHOICE element to the subjectKeyIdentifier field. **/
    public static CertIdentifier createCertIdentifierWithSubjectKeyIdentifier(com.telrenex.asn1comp.cms.SubjectKeyIdentifier value0) {
         CertIdentifier choiceObj = new CertIdentifier();
         choiceObj.setSubjectKeyIdentifier(value0);
         return choiceObj;
    }

    /** Returns true if the subjectKeyIdentifier CHOICE element was chosen. **/
    public boolean hasSubjectKeyIdentifier() {
        return (getChosenFlag() == subjectKeyIdentifier_chosen);
    }

    /** Removes the current chosen element and sets the
     *  subjectKeyIdentifier field. **/
    public void setSubjectKeyIdentifier(com.telrenex.asn1comp.cms.SubjectKeyIdentifier value0) {
         // Same pairing as setIssuerAndSerialNumber: the value and flag are updated together, and
         // any issuerAndSerialNumber held before is dropped.
         setChosenValue(value0);
         setChosenFlag(subjectKeyIdentifier_chosen);
    }

    /** Returns a new instance of the class that
     *  corresponds to the active CHOICE element **/
    public com.obvivia.asn1.AbstractData createInstance(int flag) { 
        // Builds an empty value for a given alternative flag. issuerAndSerialNumber_chosen (1)
        // gives an IssuerAndSerialNumber and subjectKeyIdentifier_chosen (2) gives a
        // SubjectKeyIdentifier.
        switch(flag) {
            case issuerAndSerialNumber_chosen:
                return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.cms.IssuerAndSerialNumber();
            case subjectKeyIdentifier_chosen:
                return (com.obvivia.asn1.AbstractData) new com.telrenex.asn1comp.cms.SubjectKeyIdentifier();
            // Any other flag, such as 0 or 3, has no alternative, so it fails with InternalError
            // instead of returning null.
            default: throw new InternalError("Choice.createInstance()");
        }
    }

    // METADATA

    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
        new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CertIdentifier", null)),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "CertIdentifier"),
        new com.obvivia.metadata.QName("ARCCertificate", "CertIdentifier"),
        18,
        null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] { new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] { -32768, 16 }, new com.obvivia.metadata.XTags(0, null, "IssuerAndSerialNumber", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber"), new com.obvivia.metadata.QName("CMS", "IssuerAndSerialNumber"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 0, null, null)), "issuerAndSerialNumber", 0, 2),
         new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] { -32767, 4 }, new com.obvivia.metadata.XTags(0, null, "SubjectKeyIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier"), new com.obvivia.metadata.QName("CMS", "SubjectKeyIdentifier"), 18, null, null)), "subjectKeyIdentifier", 1, 2) }),
        0,
        new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)-32768, 0), new com.obvivia.metadata.TagDecoderElement((short)-32767, 1) }),
        null
    );

    /** Returns the metadata object containing type,
     *  encoding/decoding, and presentation information **/
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Gives the same shared metadata object as getTypeInfo, without needing an instance.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
