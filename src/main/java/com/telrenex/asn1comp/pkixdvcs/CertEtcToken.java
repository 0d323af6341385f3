/*
 * Holds one of ten alternative values in the value slot inherited from Choice, with an int flag
 * from 1 to 10 naming which alternative it is. Each alternative has a static factory, a setter and
 * a has method. The factory builds an empty object and calls the setter. The setter stores the
 * value and then the flag. The has method compares the flag, so at most one has method is true at
 * a time. createInstance turns the same flag numbers into empty objects of each alternative's
 * type. The shared typeInfo records the alternatives' tags, names and order.
 */
package com.telrenex.asn1comp.pkixdvcs;

/**
 * CertEtcToken ::= CHOICE { certificate [0] ... capabilities [8], extension Extension } (RFC 3029).
 */
public class CertEtcToken extends com.obvivia.asn1.Choice
{
    /**
     * Flag numbers for the ten alternatives, in the same order as the fields in typeInfo. Each is
     * one above that field's index there, so certificate at index 0 is flag 1 and extension at
     * index 9 is flag 10. The has and set methods and createInstance use the literal numbers
     * rather than these constants, so a change here must be repeated in all three places.
     */
    public static final int certificate_chosen = 1;
    public static final int esscertid_chosen = 2;
    public static final int pkistatus_chosen = 3;
    public static final int assertion_chosen = 4;
    public static final int crl_chosen = 5;
    public static final int ocspcertstatus_chosen = 6;
    public static final int oscpcertid_chosen = 7;
    public static final int oscpresponse_chosen = 8;
    public static final int capabilities_chosen = 9;
    public static final int extension_chosen = 10;

    /**
     * Metadata shared by every instance: a ChoiceInfo for the type named CertEtcToken with ten
     * FieldInfo entries, each giving the field name and its index 0 to 9. Nine entries describe
     * their type inline, with a tag of its own and the type's package and module names. The
     * extension entry only refers to the Extension type by name and carries no tag. The closing
     * TagDecoder pairs ten distinct tag values with the indexes 0 to 9, one per alternative, so no
     * two alternatives share a tag.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"CertEtcToken",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixdvcs","CertEtcToken"),new com.obvivia.metadata.QName("PKIXDVCS","CertEtcToken"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"Certificate",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Certificate"),new com.obvivia.metadata.QName("PKIX1Explicit88","Certificate"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Certificate")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Certificate")),0,null,null)),"certificate",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"ESSCertID",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","ESSCertID"),new com.obvivia.metadata.QName("PKIX1Implicit88","ESSCertID"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","ESSCertID")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","ESSCertID")),0,null,null)),"esscertid",1,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32766},new com.obvivia.metadata.XTags(0,null,"PKIStatusInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIStatusInfo"),new com.obvivia.metadata.QName("PKIXCMP","PKIStatusInfo"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIStatusInfo")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIStatusInfo")),0,null,null)),"pkistatus",2,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32765},new com.obvivia.metadata.XTags(0,null,"ContentInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","ContentInfo"),new com.obvivia.metadata.QName("CMS","ContentInfo"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","ContentInfo")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","ContentInfo")),0,null,null)),"assertion",3,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32764},new com.obvivia.metadata.XTags(0,null,"CertificateList",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","CertificateList"),new com.obvivia.metadata.QName("PKIX1Explicit88","CertificateList"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","CertificateList")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","CertificateList")),0,null,null)),"crl",4,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32763},new com.obvivia.metadata.XTags(0,null,"CertStatus",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","CertStatus"),new com.obvivia.metadata.QName("OCSP","CertStatus"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","CertStatus")),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2)}),null)),"ocspcertstatus",5,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32762},new com.obvivia.metadata.XTags(0,null,"CertID",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","CertID"),new com.obvivia.metadata.QName("OCSP","CertID"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","CertID")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","CertID")),0,null,null)),"oscpcertid",6,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32761},new com.obvivia.metadata.XTags(0,null,"OCSPResponse",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","OCSPResponse"),new com.obvivia.metadata.QName("OCSP","OCSPResponse"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","OCSPResponse")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp","OCSPResponse")),0,null,null)),"oscpresponse",7,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32760},new com.obvivia.metadata.XTags(0,null,"SMIMECapabilities",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixdvcs","SMIMECapabilities"),new com.obvivia.metadata.QName("PKIXDVCS","SMIMECapabilities"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixdvcs","SMIMECapability")))),"capabilities",8,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Extension")),"extension",9,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)-32763,5),new com.obvivia.metadata.TagDecoderElement((short)-32762,6),new com.obvivia.metadata.TagDecoderElement((short)-32761,7),new com.obvivia.metadata.TagDecoderElement((short)-32760,8),new com.obvivia.metadata.TagDecoderElement((short)16,9)}),null);

    /**
     * Builds a new token already holding the certificate alternative, so hasCertificate is true on
     * the result; every other factory below follows the same three steps with its own setter.
     */
    public static CertEtcToken createCertEtcTokenWithCertificate(com.telrenex.asn1comp.pkix1explicit88.Certificate value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setCertificate(value);
        return choiceObject;
    }

    /**
     * True only while the flag is 1; calling any other setter overwrites the flag, after which
     * this returns false.
     */
    public boolean hasCertificate()
    {
        return (getChosenFlag() == 1);
    }

    /**
     * Stores the value and then the flag as a pair, replacing whatever alternative was held
     * before. The two must change together, or a has method would report an alternative whose
     * stored value is of another type. This method itself makes no check on the value.
     */
    public void setCertificate(com.telrenex.asn1comp.pkix1explicit88.Certificate value)
    {
        setChosenValue(value);
        setChosenFlag(1);
    }

    /**
     * Factory for flag 2, the ESSCertID alternative, built like the certificate one.
     */
    public static CertEtcToken createCertEtcTokenWithEsscertid(com.telrenex.asn1comp.pkix1implicit88.ESSCertID value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setEsscertid(value);
        return choiceObject;
    }

    public boolean hasEsscertid()
    {
        return (getChosenFlag() == 2);
    }

    public void setEsscertid(com.telrenex.asn1comp.pkix1implicit88.ESSCertID value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Factory for flag 3, holding a PKIStatusInfo from the CMP types.
     */
    public static CertEtcToken createCertEtcTokenWithPkistatus(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setPkistatus(value);
        return choiceObject;
    }

    public boolean hasPkistatus()
    {
        return (getChosenFlag() == 3);
    }

    public void setPkistatus(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo value)
    {
        setChosenValue(value);
        setChosenFlag(3);
    }

    /**
     * Factory for flag 4; the assertion alternative holds a CMS ContentInfo.
     */
    public static CertEtcToken createCertEtcTokenWithAssertion(com.telrenex.asn1comp.cms.ContentInfo value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setAssertion(value);
        return choiceObject;
    }

    public boolean hasAssertion()
    {
        return (getChosenFlag() == 4);
    }

    public void setAssertion(com.telrenex.asn1comp.cms.ContentInfo value)
    {
        setChosenValue(value);
        setChosenFlag(4);
    }

    /**
     * Factory for flag 5; the crl alternative holds a CertificateList.
     */
    public static CertEtcToken createCertEtcTokenWithCrl(com.telrenex.asn1comp.pkix1explicit88.CertificateList value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setCrl(value);
        return choiceObject;
    }

    public boolean hasCrl()
    {
        return (getChosenFlag() == 5);
    }

    public void setCrl(com.telrenex.asn1comp.pkix1explicit88.CertificateList value)
    {
        setChosenValue(value);
        setChosenFlag(5);
    }

    /**
     * Factory for flag 6. The other alternatives are described in typeInfo as a SequenceInfo, a
     * ContainerInfo or a reference by name. CertStatus, by contrast, is described there as a
     * choice of its own, with a nested TagDecoder of three tag pairs.
     */
    public static CertEtcToken createCertEtcTokenWithOcspcertstatus(com.telrenex.asn1comp.ocsp.CertStatus value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setOcspcertstatus(value);
        return choiceObject;
    }

    public boolean hasOcspcertstatus()
    {
        return (getChosenFlag() == 6);
    }

    public void setOcspcertstatus(com.telrenex.asn1comp.ocsp.CertStatus value)
    {
        setChosenValue(value);
        setChosenFlag(6);
    }

    /**
     * Factory for flag 7, holding an OCSP CertID under the field name oscpcertid.
     */
    public static CertEtcToken createCertEtcTokenWithOscpcertid(com.telrenex.asn1comp.ocsp.CertID value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setOscpcertid(value);
        return choiceObject;
    }

    public boolean hasOscpcertid()
    {
        return (getChosenFlag() == 7);
    }

    public void setOscpcertid(com.telrenex.asn1comp.ocsp.CertID value)
    {
        setChosenValue(value);
        setChosenFlag(7);
    }

    /**
     * Factory for flag 8, holding an OCSPResponse under the field name oscpresponse.
     */
    public static CertEtcToken createCertEtcTokenWithOscpresponse(com.telrenex.asn1comp.ocsp.OCSPResponse value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setOscpresponse(value);
        return choiceObject;
    }

    public boolean hasOscpresponse()
    {
        return (getChosenFlag() == 8);
    }

    public void setOscpresponse(com.telrenex.asn1comp.ocsp.OCSPResponse value)
    {
        setChosenValue(value);
        setChosenFlag(8);
    }

    /**
     * Factory for flag 9. SMIMECapabilities comes from this package and is described in typeInfo
     * as a container whose elements are SMIMECapability values.
     */
    public static CertEtcToken createCertEtcTokenWithCapabilities(SMIMECapabilities value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setCapabilities(value);
        return choiceObject;
    }

    public boolean hasCapabilities()
    {
        return (getChosenFlag() == 9);
    }

    public void setCapabilities(SMIMECapabilities value)
    {
        setChosenValue(value);
        setChosenFlag(9);
    }

    /**
     * Factory for flag 10, the last alternative. In typeInfo it is the only one without a tag of
     * its own. Its decoder pair is the one with tag value 16, mapped to index 9.
     */
    public static CertEtcToken createCertEtcTokenWithExtension(com.telrenex.asn1comp.pkix1explicit88.Extension value)
    {
        CertEtcToken choiceObject = new CertEtcToken();
        choiceObject.setExtension(value);
        return choiceObject;
    }

    public boolean hasExtension()
    {
        return (getChosenFlag() == 10);
    }

    public void setExtension(com.telrenex.asn1comp.pkix1explicit88.Extension value)
    {
        setChosenValue(value);
        setChosenFlag(10);
    }

    /**
     * Returns a new, empty object of the type held under the given flag number, 1 to 10 as in the
     * setters; for example 6 gives a CertStatus and 9 an SMIMECapabilities. The object is only
     * returned, not stored in this token; only a setter stores a value.
     */
    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        switch (chosenIndex)
        {
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.Certificate();
            case 2:
                return new com.telrenex.asn1comp.pkix1implicit88.ESSCertID();
            case 3:
                return new com.telrenex.asn1comp.pkixcmp.PKIStatusInfo();
            case 4:
                return new com.telrenex.asn1comp.cms.ContentInfo();
            case 5:
                return new com.telrenex.asn1comp.pkix1explicit88.CertificateList();
            case 6:
                return new com.telrenex.asn1comp.ocsp.CertStatus();
            case 7:
                return new com.telrenex.asn1comp.ocsp.CertID();
            case 8:
                return new com.telrenex.asn1comp.ocsp.OCSPResponse();
            case 9:
                return new SMIMECapabilities();
            case 10:
                return new com.telrenex.asn1comp.pkix1explicit88.Extension();
            // Any number outside 1 to 10, such as 0 or 11, ends in InternalError rather than a
            // null result.
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        // Same object that getStaticTypeInfo returns, so all instances share one metadata tree,
        // built once when the class loads.
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        // Lets callers reach the metadata without creating an instance.
        return typeInfo;
    }
}
