/*
 * Holds one PKI message body as a choice among 27 alternatives, kept in the Choice base class as a
 * chosen value plus a chosen flag from 1 to 27. For each alternative, a static factory builds an
 * empty PKIBody and calls the setter. The setter stores the value, then the flag, and a has-test
 * compares the flag with a literal. createInstance maps each flag to a new empty object of that
 * alternative's class. typeInfo describes the same alternatives to the library with field indexes
 * 0 to 26.
 */
package com.telrenex.asn1comp.pkixcmp;

/**
 * PKIBody ::= CHOICE { ir [0] ... pollRep [26] }, every alternative EXPLICIT tagged (RFC 4210).
 */
public class PKIBody extends com.obvivia.asn1.Choice
{
    /**
     * Flags run from 1 to 27 in the order of the alternatives, while typeInfo numbers them from 0
     * to 26, so each flag is its field index plus one; for example, pollRep is flag 27 and field
     * 26. The has-tests, setters and createInstance repeat these numbers as literals rather than
     * using the constants, so all four places must change together.
     */
    public static final int ir_chosen = 1;
    public static final int ip_chosen = 2;
    public static final int cr_chosen = 3;
    public static final int cp_chosen = 4;
    public static final int p10cr_chosen = 5;
    public static final int popdecc_chosen = 6;
    public static final int popdecr_chosen = 7;
    public static final int kur_chosen = 8;
    public static final int kup_chosen = 9;
    public static final int krr_chosen = 10;
    public static final int krp_chosen = 11;
    public static final int rr_chosen = 12;
    public static final int rp_chosen = 13;
    public static final int ccr_chosen = 14;
    public static final int ccp_chosen = 15;
    public static final int ckuann_chosen = 16;
    public static final int cann_chosen = 17;
    public static final int rann_chosen = 18;
    public static final int crlann_chosen = 19;
    public static final int pkiconf_chosen = 20;
    public static final int nested_chosen = 21;
    public static final int genm_chosen = 22;
    public static final int genp_chosen = 23;
    public static final int error_chosen = 24;
    public static final int certConf_chosen = 25;
    public static final int pollReq_chosen = 26;
    /**
     * The highest flag; createInstance raises InternalError for any number above 27 or below 1.
     */
    public static final int pollRep_chosen = 27;

    /**
     * The outer tag list is null, unlike each alternative's. Each alternative's first tag runs
     * from -32768 for ir to -32742 for pollRep, one step per field index, and the closing
     * TagDecoder pairs each of those 27 tags with its index. Most alternatives carry a second
     * inner tag. cann has only one because CertAnnContent is itself described as a choice, and
     * pkiconf uses a plain TypeInfo. A new alternative needs a FieldInfo, a TagDecoderElement, a
     * flag and a createInstance case.
     */
    static final private com.obvivia.metadata.ChoiceInfo typeInfo = new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"PKIBody",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIBody"),new com.obvivia.metadata.QName("PKIXCMP","PKIBody"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[]{new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32768,16},new com.obvivia.metadata.XTags(0,null,"CertReqMessages",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMessages"),new com.obvivia.metadata.QName("PKIXCRMF-2005","CertReqMessages"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMsg")))),"ir",0,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32767,16},new com.obvivia.metadata.XTags(0,null,"CertRepMessage",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage"),new com.obvivia.metadata.QName("PKIXCMP","CertRepMessage"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,null,null)),"ip",1,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32766,16},new com.obvivia.metadata.XTags(0,null,"CertReqMessages",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMessages"),new com.obvivia.metadata.QName("PKIXCRMF-2005","CertReqMessages"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMsg")))),"cr",2,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32765,16},new com.obvivia.metadata.XTags(0,null,"CertRepMessage",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage"),new com.obvivia.metadata.QName("PKIXCMP","CertRepMessage"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,null,null)),"cp",3,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32764,16},new com.obvivia.metadata.XTags(0,null,"CertificationRequest",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_10","CertificationRequest"),new com.obvivia.metadata.QName("PKCS-10","CertificationRequest"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_10","CertificationRequest")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_10","CertificationRequest")),0,null,null)),"p10cr",4,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32763,16},new com.obvivia.metadata.XTags(0,null,"POPODecKeyChallContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","POPODecKeyChallContent"),new com.obvivia.metadata.QName("PKIXCMP","POPODecKeyChallContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","Challenge")))),"popdecc",5,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32762,16},new com.obvivia.metadata.XTags(0,null,"POPODecKeyRespContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","POPODecKeyRespContent"),new com.obvivia.metadata.QName("PKIXCMP","POPODecKeyRespContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","INTEGER")))),"popdecr",6,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32761,16},new com.obvivia.metadata.XTags(0,null,"CertReqMessages",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMessages"),new com.obvivia.metadata.QName("PKIXCRMF-2005","CertReqMessages"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMsg")))),"kur",7,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32760,16},new com.obvivia.metadata.XTags(0,null,"CertRepMessage",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage"),new com.obvivia.metadata.QName("PKIXCMP","CertRepMessage"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,null,null)),"kup",8,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32759,16},new com.obvivia.metadata.XTags(0,null,"CertReqMessages",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMessages"),new com.obvivia.metadata.QName("PKIXCRMF-2005","CertReqMessages"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMsg")))),"krr",9,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32758,16},new com.obvivia.metadata.XTags(0,null,"KeyRecRepContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","KeyRecRepContent"),new com.obvivia.metadata.QName("PKIXCMP","KeyRecRepContent"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","KeyRecRepContent")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","KeyRecRepContent")),0,null,null)),"krp",10,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32757,16},new com.obvivia.metadata.XTags(0,null,"RevReqContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevReqContent"),new com.obvivia.metadata.QName("PKIXCMP","RevReqContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevDetails")))),"rr",11,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32756,16},new com.obvivia.metadata.XTags(0,null,"RevRepContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevRepContent"),new com.obvivia.metadata.QName("PKIXCMP","RevRepContent"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevRepContent")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevRepContent")),0,null,null)),"rp",12,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32755,16},new com.obvivia.metadata.XTags(0,null,"CertReqMessages",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMessages"),new com.obvivia.metadata.QName("PKIXCRMF-2005","CertReqMessages"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","CertReqMsg")))),"ccr",13,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32754,16},new com.obvivia.metadata.XTags(0,null,"CertRepMessage",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage"),new com.obvivia.metadata.QName("PKIXCMP","CertRepMessage"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertRepMessage")),0,null,null)),"ccp",14,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32753,16},new com.obvivia.metadata.XTags(0,null,"CAKeyUpdAnnContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CAKeyUpdAnnContent"),new com.obvivia.metadata.QName("PKIXCMP","CAKeyUpdAnnContent"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CAKeyUpdAnnContent")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CAKeyUpdAnnContent")),0,null,null)),"ckuann",15,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32752},new com.obvivia.metadata.XTags(0,null,"CertAnnContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertAnnContent"),new com.obvivia.metadata.QName("PKIXCMP","CertAnnContent"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertAnnContent")),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0)}),null)),"cann",16,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32751,16},new com.obvivia.metadata.XTags(0,null,"RevAnnContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevAnnContent"),new com.obvivia.metadata.QName("PKIXCMP","RevAnnContent"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevAnnContent")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","RevAnnContent")),0,null,null)),"rann",17,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32750,16},new com.obvivia.metadata.XTags(0,null,"CRLAnnContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CRLAnnContent"),new com.obvivia.metadata.QName("PKIXCMP","CRLAnnContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","CertificateList")))),"crlann",18,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.TypeInfo(new com.obvivia.metadata.Tags(new short[]{-32749,5},new com.obvivia.metadata.XTags(0,null,"PKIConfirmContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIConfirmContent"),new com.obvivia.metadata.QName("PKIXCMP","PKIConfirmContent"),18,null)),"pkiconf",19,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32748,16},new com.obvivia.metadata.XTags(0,null,"NestedMessageContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","NestedMessageContent"),new com.obvivia.metadata.QName("PKIXCMP","NestedMessageContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIMessage")))),"nested",20,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32747,16},new com.obvivia.metadata.XTags(0,null,"GenMsgContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","GenMsgContent"),new com.obvivia.metadata.QName("PKIXCMP","GenMsgContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","InfoTypeAndValue")))),"genm",21,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32746,16},new com.obvivia.metadata.XTags(0,null,"GenRepContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","GenRepContent"),new com.obvivia.metadata.QName("PKIXCMP","GenRepContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","InfoTypeAndValue")))),"genp",22,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{-32745,16},new com.obvivia.metadata.XTags(0,null,"ErrorMsgContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","ErrorMsgContent"),new com.obvivia.metadata.QName("PKIXCMP","ErrorMsgContent"),18,null,new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","ErrorMsgContent")),0,new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","ErrorMsgContent")),0,null,null)),"error",23,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32744,16},new com.obvivia.metadata.XTags(0,null,"CertConfirmContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertConfirmContent"),new com.obvivia.metadata.QName("PKIXCMP","CertConfirmContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertStatus")))),"certConf",24,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32743,16},new com.obvivia.metadata.XTags(0,null,"PollReqContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PollReqContent"),new com.obvivia.metadata.QName("PKIXCMP","PollReqContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PollReqContent$Sequence_")))),"pollReq",25,2),new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32742,16},new com.obvivia.metadata.XTags(0,null,"PollRepContent",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PollRepContent"),new com.obvivia.metadata.QName("PKIXCMP","PollRepContent"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PollRepContent$Sequence_")))),"pollRep",26,2)}),0,new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1),new com.obvivia.metadata.TagDecoderElement((short)-32766,2),new com.obvivia.metadata.TagDecoderElement((short)-32765,3),new com.obvivia.metadata.TagDecoderElement((short)-32764,4),new com.obvivia.metadata.TagDecoderElement((short)-32763,5),new com.obvivia.metadata.TagDecoderElement((short)-32762,6),new com.obvivia.metadata.TagDecoderElement((short)-32761,7),new com.obvivia.metadata.TagDecoderElement((short)-32760,8),new com.obvivia.metadata.TagDecoderElement((short)-32759,9),new com.obvivia.metadata.TagDecoderElement((short)-32758,10),new com.obvivia.metadata.TagDecoderElement((short)-32757,11),new com.obvivia.metadata.TagDecoderElement((short)-32756,12),new com.obvivia.metadata.TagDecoderElement((short)-32755,13),new com.obvivia.metadata.TagDecoderElement((short)-32754,14),new com.obvivia.metadata.TagDecoderElement((short)-32753,15),new com.obvivia.metadata.TagDecoderElement((short)-32752,16),new com.obvivia.metadata.TagDecoderElement((short)-32751,17),new com.obvivia.metadata.TagDecoderElement((short)-32750,18),new com.obvivia.metadata.TagDecoderElement((short)-32749,19),new com.obvivia.metadata.TagDecoderElement((short)-32748,20),new com.obvivia.metadata.TagDecoderElement((short)-32747,21),new com.obvivia.metadata.TagDecoderElement((short)-32746,22),new com.obvivia.metadata.TagDecoderElement((short)-32745,23),new com.obvivia.metadata.TagDecoderElement((short)-32744,24),new com.obvivia.metadata.TagDecoderElement((short)-32743,25),new com.obvivia.metadata.TagDecoderElement((short)-32742,26)}),null);

    /**
     * Wraps a CertReqMessages as ir by calling setIr on a new body, so the result carries flag 1.
     */
    public static PKIBody createPKIBodyWithIr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setIr(value);
        return choiceObject;
    }

    /**
     * True only for flag 1. cr, kur, krr and ccr hold the same CertReqMessages class, so only this
     * flag marks the value as ir.
     */
    public boolean hasIr()
    {
        return (getChosenFlag() == 1);
    }

    /**
     * Writes the value and then flag 1; whichever setter ran last decides which has-test answers
     * true.
     */
    public void setIr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        setChosenValue(value);
        setChosenFlag(1);
    }

    /**
     * Wraps a CertRepMessage as ip through setIp, giving flag 2.
     */
    public static PKIBody createPKIBodyWithIp(CertRepMessage value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setIp(value);
        return choiceObject;
    }

    /**
     * cp, kup and ccp also carry CertRepMessage, so only flag 2 tells an ip body from them.
     */
    public boolean hasIp()
    {
        return (getChosenFlag() == 2);
    }

    /**
     * Stores the value, then flag 2, which createInstance maps back to an empty CertRepMessage.
     */
    public void setIp(CertRepMessage value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Takes the same CertReqMessages class as ir, but setCr gives flag 3, so the result answers
     * hasCr and not hasIr.
     */
    public static PKIBody createPKIBodyWithCr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCr(value);
        return choiceObject;
    }

    /**
     * Compares with 3, the value of cr_chosen written as a literal; typeInfo calls this
     * alternative field 2.
     */
    public boolean hasCr()
    {
        return (getChosenFlag() == 3);
    }

    /**
     * Stores the value with flag 3, which createInstance maps to an empty CertReqMessages.
     */
    public void setCr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        setChosenValue(value);
        setChosenFlag(3);
    }

    /**
     * Wraps a CertRepMessage as cp through setCp, giving flag 4.
     */
    public static PKIBody createPKIBodyWithCp(CertRepMessage value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCp(value);
        return choiceObject;
    }

    /**
     * A body set through setIp with an identical value answers false here, because its flag is 2,
     * not 4.
     */
    public boolean hasCp()
    {
        return (getChosenFlag() == 4);
    }

    /**
     * Stores the value, then flag 4, field index 3 in typeInfo.
     */
    public void setCp(CertRepMessage value)
    {
        setChosenValue(value);
        setChosenFlag(4);
    }

    /**
     * Wraps a CertificationRequest from the pkcs_10 package as p10cr through setP10cr, giving flag
     * 5; no other alternative uses this class.
     */
    public static PKIBody createPKIBodyWithP10cr(com.telrenex.asn1comp.pkcs_10.CertificationRequest value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setP10cr(value);
        return choiceObject;
    }

    /**
     * Compares with 5, the value of p10cr_chosen; typeInfo lists this alternative as field 4.
     */
    public boolean hasP10cr()
    {
        return (getChosenFlag() == 5);
    }

    /**
     * Stores the value and flag 5, which createInstance maps to an empty CertificationRequest.
     */
    public void setP10cr(com.telrenex.asn1comp.pkcs_10.CertificationRequest value)
    {
        setChosenValue(value);
        setChosenFlag(5);
    }

    /**
     * Wraps a POPODecKeyChallContent, a list of Challenge elements in the metadata, as popdecc
     * through setPopdecc, giving flag 6.
     */
    public static PKIBody createPKIBodyWithPopdecc(POPODecKeyChallContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setPopdecc(value);
        return choiceObject;
    }

    /**
     * Compares with 6, the value of popdecc_chosen; this is field 5 in typeInfo.
     */
    public boolean hasPopdecc()
    {
        return (getChosenFlag() == 6);
    }

    /**
     * Stores the value, then flag 6, which createInstance maps to an empty POPODecKeyChallContent.
     */
    public void setPopdecc(POPODecKeyChallContent value)
    {
        setChosenValue(value);
        setChosenFlag(6);
    }

    /**
     * Wraps a POPODecKeyRespContent, whose metadata lists INTEGER elements, as popdecr through
     * setPopdecr, giving flag 7.
     */
    public static PKIBody createPKIBodyWithPopdecr(POPODecKeyRespContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setPopdecr(value);
        return choiceObject;
    }

    /**
     * Compares with 7, the value of popdecr_chosen; this is field 6 in typeInfo.
     */
    public boolean hasPopdecr()
    {
        return (getChosenFlag() == 7);
    }

    /**
     * Stores the value, then flag 7, which createInstance maps to an empty POPODecKeyRespContent.
     */
    public void setPopdecr(POPODecKeyRespContent value)
    {
        setChosenValue(value);
        setChosenFlag(7);
    }

    /**
     * Wraps a CertReqMessages as kur, giving flag 8; the value's class alone would not set it
     * apart from ir, cr, krr or ccr.
     */
    public static PKIBody createPKIBodyWithKur(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setKur(value);
        return choiceObject;
    }

    /**
     * Compares with 8, the value of kur_chosen; this is field 7 in typeInfo.
     */
    public boolean hasKur()
    {
        return (getChosenFlag() == 8);
    }

    /**
     * Stores the value, then flag 8, which createInstance maps to an empty CertReqMessages.
     */
    public void setKur(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        setChosenValue(value);
        setChosenFlag(8);
    }

    /**
     * Wraps a CertRepMessage as kup through setKup, giving flag 9.
     */
    public static PKIBody createPKIBodyWithKup(CertRepMessage value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setKup(value);
        return choiceObject;
    }

    /**
     * Compares with 9; an ip, cp or ccp body holding the same CertRepMessage answers false.
     */
    public boolean hasKup()
    {
        return (getChosenFlag() == 9);
    }

    /**
     * Stores the value, then flag 9, field index 8 in typeInfo.
     */
    public void setKup(CertRepMessage value)
    {
        setChosenValue(value);
        setChosenFlag(9);
    }

    /**
     * Wraps a CertReqMessages as krr through setKrr, giving flag 10.
     */
    public static PKIBody createPKIBodyWithKrr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setKrr(value);
        return choiceObject;
    }

    /**
     * Compares with 10, the value of krr_chosen; this is field 9 in typeInfo.
     */
    public boolean hasKrr()
    {
        return (getChosenFlag() == 10);
    }

    /**
     * Stores the value, then flag 10, which createInstance maps to an empty CertReqMessages.
     */
    public void setKrr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        setChosenValue(value);
        setChosenFlag(10);
    }

    /**
     * Wraps a KeyRecRepContent as krp through setKrp, giving flag 11.
     */
    public static PKIBody createPKIBodyWithKrp(KeyRecRepContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setKrp(value);
        return choiceObject;
    }

    /**
     * Compares with 11, the value of krp_chosen; this is field 10 in typeInfo.
     */
    public boolean hasKrp()
    {
        return (getChosenFlag() == 11);
    }

    /**
     * Stores the value, then flag 11, which createInstance maps to an empty KeyRecRepContent.
     */
    public void setKrp(KeyRecRepContent value)
    {
        setChosenValue(value);
        setChosenFlag(11);
    }

    /**
     * Wraps a RevReqContent, a list of RevDetails elements in the metadata, as rr through setRr,
     * giving flag 12.
     */
    public static PKIBody createPKIBodyWithRr(RevReqContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setRr(value);
        return choiceObject;
    }

    /**
     * Compares with 12, the value of rr_chosen; this is field 11 in typeInfo.
     */
    public boolean hasRr()
    {
        return (getChosenFlag() == 12);
    }

    /**
     * Stores the value, then flag 12, which createInstance maps to an empty RevReqContent.
     */
    public void setRr(RevReqContent value)
    {
        setChosenValue(value);
        setChosenFlag(12);
    }

    /**
     * Wraps a RevRepContent as rp through setRp, giving flag 13.
     */
    public static PKIBody createPKIBodyWithRp(RevRepContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setRp(value);
        return choiceObject;
    }

    /**
     * Compares with 13, the value of rp_chosen; this is field 12 in typeInfo.
     */
    public boolean hasRp()
    {
        return (getChosenFlag() == 13);
    }

    /**
     * Stores the value, then flag 13, which createInstance maps to an empty RevRepContent.
     */
    public void setRp(RevRepContent value)
    {
        setChosenValue(value);
        setChosenFlag(13);
    }

    /**
     * Wraps a CertReqMessages as ccr through setCcr, giving flag 14, the last of the five flags
     * that share this class.
     */
    public static PKIBody createPKIBodyWithCcr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCcr(value);
        return choiceObject;
    }

    /**
     * Compares with 14, the value of ccr_chosen; this is field 13 in typeInfo.
     */
    public boolean hasCcr()
    {
        return (getChosenFlag() == 14);
    }

    /**
     * Stores the value, then flag 14, which createInstance maps to an empty CertReqMessages.
     */
    public void setCcr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value)
    {
        setChosenValue(value);
        setChosenFlag(14);
    }

    /**
     * Wraps a CertRepMessage as ccp through setCcp, giving flag 15, the last of the four flags
     * that share this class.
     */
    public static PKIBody createPKIBodyWithCcp(CertRepMessage value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCcp(value);
        return choiceObject;
    }

    /**
     * Compares with 15, the value of ccp_chosen; this is field 14 in typeInfo.
     */
    public boolean hasCcp()
    {
        return (getChosenFlag() == 15);
    }

    /**
     * Stores the value, then flag 15, which createInstance maps to an empty CertRepMessage.
     */
    public void setCcp(CertRepMessage value)
    {
        setChosenValue(value);
        setChosenFlag(15);
    }

    /**
     * Wraps a CAKeyUpdAnnContent as ckuann through setCkuann, giving flag 16.
     */
    public static PKIBody createPKIBodyWithCkuann(CAKeyUpdAnnContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCkuann(value);
        return choiceObject;
    }

    /**
     * Compares with 16, the value of ckuann_chosen; this is field 15 in typeInfo.
     */
    public boolean hasCkuann()
    {
        return (getChosenFlag() == 16);
    }

    /**
     * Stores the value, then flag 16, which createInstance maps to an empty CAKeyUpdAnnContent.
     */
    public void setCkuann(CAKeyUpdAnnContent value)
    {
        setChosenValue(value);
        setChosenFlag(16);
    }

    /**
     * Wraps a CertAnnContent as cann through setCann, giving flag 17; typeInfo describes this
     * value as a choice of its own.
     */
    public static PKIBody createPKIBodyWithCann(CertAnnContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCann(value);
        return choiceObject;
    }

    /**
     * Compares with 17, the value of cann_chosen; this is field 16 in typeInfo.
     */
    public boolean hasCann()
    {
        return (getChosenFlag() == 17);
    }

    /**
     * Stores the value, then flag 17, which createInstance maps to an empty CertAnnContent.
     */
    public void setCann(CertAnnContent value)
    {
        setChosenValue(value);
        setChosenFlag(17);
    }

    /**
     * Wraps a RevAnnContent as rann through setRann, giving flag 18.
     */
    public static PKIBody createPKIBodyWithRann(RevAnnContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setRann(value);
        return choiceObject;
    }

    /**
     * Compares with 18, the value of rann_chosen; this is field 17 in typeInfo.
     */
    public boolean hasRann()
    {
        return (getChosenFlag() == 18);
    }

    /**
     * Stores the value, then flag 18, which createInstance maps to an empty RevAnnContent.
     */
    public void setRann(RevAnnContent value)
    {
        setChosenValue(value);
        setChosenFlag(18);
    }

    /**
     * Wraps a CRLAnnContent, a list of CertificateList elements in the metadata, as crlann through
     * setCrlann, giving flag 19.
     */
    public static PKIBody createPKIBodyWithCrlann(CRLAnnContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCrlann(value);
        return choiceObject;
    }

    /**
     * Compares with 19, the value of crlann_chosen; this is field 18 in typeInfo.
     */
    public boolean hasCrlann()
    {
        return (getChosenFlag() == 19);
    }

    /**
     * Stores the value, then flag 19, which createInstance maps to an empty CRLAnnContent.
     */
    public void setCrlann(CRLAnnContent value)
    {
        setChosenValue(value);
        setChosenFlag(19);
    }

    /**
     * Wraps a PKIConfirmContent as pkiconf through setPkiconf, giving flag 20.
     */
    public static PKIBody createPKIBodyWithPkiconf(PKIConfirmContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setPkiconf(value);
        return choiceObject;
    }

    /**
     * Compares with 20, the value of pkiconf_chosen; this is field 19 in typeInfo.
     */
    public boolean hasPkiconf()
    {
        return (getChosenFlag() == 20);
    }

    /**
     * Stores the value, then flag 20, which createInstance maps to an empty PKIConfirmContent.
     */
    public void setPkiconf(PKIConfirmContent value)
    {
        setChosenValue(value);
        setChosenFlag(20);
    }

    /**
     * Wraps a NestedMessageContent, whose metadata lists PKIMessage elements, as nested through
     * setNested, giving flag 21; a body can in this way contain whole further messages.
     */
    public static PKIBody createPKIBodyWithNested(NestedMessageContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setNested(value);
        return choiceObject;
    }

    /**
     * Compares with 21, the value of nested_chosen; this is field 20 in typeInfo.
     */
    public boolean hasNested()
    {
        return (getChosenFlag() == 21);
    }

    /**
     * Stores the value, then flag 21, which createInstance maps to an empty NestedMessageContent.
     */
    public void setNested(NestedMessageContent value)
    {
        setChosenValue(value);
        setChosenFlag(21);
    }

    /**
     * Wraps a GenMsgContent, a list of InfoTypeAndValue elements in the metadata, as genm through
     * setGenm, giving flag 22.
     */
    public static PKIBody createPKIBodyWithGenm(GenMsgContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setGenm(value);
        return choiceObject;
    }

    /**
     * Compares with 22, the value of genm_chosen; this is field 21 in typeInfo.
     */
    public boolean hasGenm()
    {
        return (getChosenFlag() == 22);
    }

    /**
     * Stores the value, then flag 22, which createInstance maps to an empty GenMsgContent.
     */
    public void setGenm(GenMsgContent value)
    {
        setChosenValue(value);
        setChosenFlag(22);
    }

    /**
     * Wraps a GenRepContent as genp through setGenp, giving flag 23; its elements are the same
     * InfoTypeAndValue type as genm's, but its class differs.
     */
    public static PKIBody createPKIBodyWithGenp(GenRepContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setGenp(value);
        return choiceObject;
    }

    /**
     * Compares with 23, the value of genp_chosen; this is field 22 in typeInfo.
     */
    public boolean hasGenp()
    {
        return (getChosenFlag() == 23);
    }

    /**
     * Stores the value, then flag 23, which createInstance maps to an empty GenRepContent.
     */
    public void setGenp(GenRepContent value)
    {
        setChosenValue(value);
        setChosenFlag(23);
    }

    /**
     * Wraps an ErrorMsgContent as error through setError, giving flag 24.
     */
    public static PKIBody createPKIBodyWithError(ErrorMsgContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setError(value);
        return choiceObject;
    }

    /**
     * Compares with 24, the value of error_chosen; this is field 23 in typeInfo.
     */
    public boolean hasError()
    {
        return (getChosenFlag() == 24);
    }

    /**
     * Stores the value, then flag 24, which createInstance maps to an empty ErrorMsgContent.
     */
    public void setError(ErrorMsgContent value)
    {
        setChosenValue(value);
        setChosenFlag(24);
    }

    /**
     * Wraps a CertConfirmContent, a list of CertStatus elements in the metadata, as certConf
     * through setCertConf, giving flag 25.
     */
    public static PKIBody createPKIBodyWithCertConf(CertConfirmContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setCertConf(value);
        return choiceObject;
    }

    /**
     * Compares with 25, the value of certConf_chosen; this is field 24 in typeInfo.
     */
    public boolean hasCertConf()
    {
        return (getChosenFlag() == 25);
    }

    /**
     * Stores the value, then flag 25, which createInstance maps to an empty CertConfirmContent.
     */
    public void setCertConf(CertConfirmContent value)
    {
        setChosenValue(value);
        setChosenFlag(25);
    }

    /**
     * Wraps a PollReqContent, whose metadata elements are the nested PollReqContent$Sequence_
     * type, as pollReq through setPollReq, giving flag 26.
     */
    public static PKIBody createPKIBodyWithPollReq(PollReqContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setPollReq(value);
        return choiceObject;
    }

    /**
     * Compares with 26, the value of pollReq_chosen; this is field 25 in typeInfo.
     */
    public boolean hasPollReq()
    {
        return (getChosenFlag() == 26);
    }

    /**
     * Stores the value, then flag 26, which createInstance maps to an empty PollReqContent.
     */
    public void setPollReq(PollReqContent value)
    {
        setChosenValue(value);
        setChosenFlag(26);
    }

    /**
     * Wraps a PollRepContent as pollRep through setPollRep, giving flag 27, the highest flag.
     */
    public static PKIBody createPKIBodyWithPollRep(PollRepContent value)
    {
        PKIBody choiceObject = new PKIBody();
        choiceObject.setPollRep(value);
        return choiceObject;
    }

    /**
     * Compares with 27, the value of pollRep_chosen; this is field 26, the last in typeInfo.
     */
    public boolean hasPollRep()
    {
        return (getChosenFlag() == 27);
    }

    /**
     * Stores the value, then flag 27, which createInstance maps to an empty PollRepContent.
     */
    public void setPollRep(PollRepContent value)
    {
        setChosenValue(value);
        setChosenFlag(27);
    }

    /**
     * Maps a flag to a new empty object of its alternative's class. Several flags share a class,
     * so the flag passed in, not the class returned, identifies the alternative: 1, 3, 8, 10 and
     * 14 all give CertReqMessages, and 2, 4, 9 and 15 all give CertRepMessage. Any number outside
     * 1 to 27, such as 0, raises InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int chosenIndex)
    {
        switch (chosenIndex)
        {
            case 1:
                return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
            case 2:
                return new CertRepMessage();
            case 3:
                return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
            case 4:
                return new CertRepMessage();
            case 5:
                return new com.telrenex.asn1comp.pkcs_10.CertificationRequest();
            case 6:
                return new POPODecKeyChallContent();
            case 7:
                return new POPODecKeyRespContent();
            case 8:
                return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
            case 9:
                return new CertRepMessage();
            case 10:
                return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
            case 11:
                return new KeyRecRepContent();
            case 12:
                return new RevReqContent();
            case 13:
                return new RevRepContent();
            case 14:
                return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
            case 15:
                return new CertRepMessage();
            case 16:
                return new CAKeyUpdAnnContent();
            case 17:
                return new CertAnnContent();
            case 18:
                return new RevAnnContent();
            case 19:
                return new CRLAnnContent();
            case 20:
                return new PKIConfirmContent();
            case 21:
                return new NestedMessageContent();
            case 22:
                return new GenMsgContent();
            case 23:
                return new GenRepContent();
            case 24:
                return new ErrorMsgContent();
            case 25:
                return new CertConfirmContent();
            case 26:
                return new PollReqContent();
            case 27:
                return new PollRepContent();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        // Every instance returns the one shared static typeInfo, the same object that
        // getStaticTypeInfo gives.
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }
}
