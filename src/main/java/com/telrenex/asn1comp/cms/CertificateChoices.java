/*
 * Represents a CMS CHOICE with a single alternative, a pkix1explicit88 Certificate, held as a
 * chosen value plus a chosen flag in the Choice base class. setCertificate stores the value and
 * then the flag certificate_chosen, hasCertificate compares that flag, and createInstance builds
 * an empty Certificate for a given flag. The metadata gives the type no tag of its own, and its
 * tag decoder maps tag 16 to the one field.
 */
package com.telrenex.asn1comp.cms;

//
// ASN.1 CHOICE
//
public class CertificateChoices extends com.obvivia.asn1.Choice {

    /**
     * Same result as new CertificateChoices() followed by setCertificate(java_value).
     */
    public static CertificateChoices createCertificateChoicesWithCertificate(
            com.telrenex.asn1comp.pkix1explicit88.Certificate java_value)
    {
        CertificateChoices choices = new CertificateChoices();
        choices.setCertificate(java_value);
        return choices;
    }

    public boolean hasCertificate()
    {
        return getChosenFlag() == certificate_chosen;
    }

    public void setCertificate(com.telrenex.asn1comp.pkix1explicit88.Certificate java_value)
    {
        // Both steps are needed: hasCertificate reads only the flag, so storing the value alone
        // would leave hasCertificate false.
        setChosenValue(java_value);
        setChosenFlag(certificate_chosen);
    }

    //
    //  Chosen flags
    //
    public static final int certificate_chosen = 1;

    /**
     * Uses certificate_chosen as a case label, which compiles only because that field is a
     * constant expression; the metadata numbers the same alternative 0, so flag values are not
     * field indexes, and any other flag, including 0, throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int flag) {
        com.obvivia.asn1.AbstractData data = null;
        switch(flag) {
            case certificate_chosen:
                data = new com.telrenex.asn1comp.pkix1explicit88.Certificate();
                break;
            default:
                throw new java.lang.InternalError("Choice.createInstance()");
        } //end switch
        return data;
    }

    private static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
            new com.obvivia.metadata.Tags(
                    (short[]) null,
                    new com.obvivia.metadata.XTags(
                            0,
                            null,
                            "CertificateChoices",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CertificateChoices"),
            new com.obvivia.metadata.QName("CMS", "CertificateChoices"),
            18,
            null,
            new com.obvivia.metadata.Fields(
                    new com.obvivia.metadata.FieldInfo[] {
                            new com.obvivia.metadata.FieldInfo(
                                    new com.obvivia.metadata.TypeInfoRef(
                                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")
                                    ),
                                    "certificate",
                                    0,
                                    2
                            )
                    }
            ),
            (int) 0,
            new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement(
                                    (short) 16,
                                    0
                            )
                    }
            ),
            null
    );
    /**
     * Returns the static ChoiceInfo, whose Tags hold null instead of a tag array and whose
     * TagDecoder maps tag 16 to field 0.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
