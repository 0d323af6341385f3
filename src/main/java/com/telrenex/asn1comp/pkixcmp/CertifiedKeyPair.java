/*
 * Models a certified key pair as three slots of the inherited mComponents array: slot 0 holds the
 * required certOrEncCert, slot 1 the optional privateKey as an EncryptedValue, and slot 2 the
 * optional publicationInfo. Constructors and setters write the slots directly, leaving unset
 * optional slots null. createInstance and initComponents create empty components by the same
 * indexes. The static c_typeinfo describes each field, wraps the two optional fields in their own
 * explicit context tags over a SEQUENCE, and lists per-position tag decoders that map an incoming
 * tag to a field index.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue;
import com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;

/**
 * CertifiedKeyPair ::= SEQUENCE {
 *      certOrEncCert       CertOrEncCert,
 *      privateKey      [0] EncryptedValue      OPTIONAL,
 *                          -- using same EncryptedValue structure as used in CRMF
 *      publicationInfo [1] PKIPublicationInfo  OPTIONAL
 * }
 */

public class CertifiedKeyPair extends Sequence {

    /**
     * ***INTERNAL USE ONLY***
     * The constructor provided to support ASN1 runtime.
     */
    public CertifiedKeyPair() {
        // Three slots, all null until set or filled by initComponents.
        mComponents = new AbstractData[3];
    }

    /**
     * The following constructor apply strict type checking of all parameters.
     * The method setPrivateKey() and setPublicationInfo() will accept a null parameter.
     */
    public CertifiedKeyPair(CertOrEncCert certOrEncCert,
                            EncryptedValue privateKey,
                            PKIPublicationInfo publicationInfo)  {

        mComponents = new AbstractData[3];
        setCertOrEncCert(certOrEncCert);
        setPrivateKey(privateKey);
        setPublicationInfo(publicationInfo);
    }

    /**
     * Sets only the required certOrEncCert component.
     */
    public CertifiedKeyPair(CertOrEncCert certOrEncCert)  {

        // Slots 1 and 2 stay null, so both optional fields are absent; for example, new
        // CertifiedKeyPair(c) holds [c, null, null].
        mComponents = new AbstractData[3];
        setCertOrEncCert(certOrEncCert);
    }

    /**
     * INTERNAL USE ONLY!!!
     */
    public void initComponents()
    {
        // Fills every slot with an empty component, including both optional ones, so unlike the
        // one-argument constructor the optional slots end up non-null.
        mComponents[0] = new CertOrEncCert();
        mComponents[1] = new EncryptedValue();
        mComponents[2] = new PKIPublicationInfo();
    }

    /**
     * INTERNAL USE ONLY!!!
     */
    public AbstractData createInstance(int idx)
    {
       // Indexes 0 to 2 match the field indexes in c_typeinfo and the targets of its tag decoders;
       // any other index throws InternalError.
       switch(idx)
       {
        case 0: return new CertOrEncCert();
        case 1: return new EncryptedValue();
        case 2: return new PKIPublicationInfo();
        default: throw new InternalError("AbstractCollection.createInstance()");
       }
    }


    /**
     * @return a correct value
     */
    public CertOrEncCert getCertOrEncCert()
    {
        // Returns null if the no-argument constructor was used and no value has been set.
        return (CertOrEncCert)(mComponents[0]);
    }

    public void setCertOrEncCert(CertOrEncCert certOrEncCert)
    {
        // There is no null check here, even though this field is required.
        mComponents[0] = certOrEncCert;
    }

    /**
     * @return a correct value
     */
    public EncryptedValue getPrivateKey()
    {
        // Returns null when the private key was never set or was set to null.
        return (EncryptedValue)(mComponents[1]);
    }

    /**
     * NOTE: Value null will mark the component ABSENT!!!
     */
    public void setPrivateKey(EncryptedValue privateKey)
    {
        mComponents[1] = privateKey;
    }

    
    /**
     * Presence of slot 1 is decided by the inherited componentIsPresent, not by a null test in
     * this class.
     */
    public boolean hasPrivateKey()
    {
        return componentIsPresent(1);
    }

    public void deletePrivateKey()
    {
        setComponentAbsent(1);
    }

    
    /**
     * @return a correct value
     */
    public PKIPublicationInfo getPublicationInfo()
    {
        // Returns null when publicationInfo was never set or was set to null.
        return (PKIPublicationInfo)(mComponents[2]);
    }

    /**
     * NOTE: Value null will mark the component ABSENT!!!
     */
    public void setPublicationInfo(PKIPublicationInfo publicationInfo)
    {
        mComponents[2] = publicationInfo;
    }

    
    public boolean hasPublicationInfo()
    {
        return componentIsPresent(2);
    }

    public void deletePublicationInfo()
    {
        setComponentAbsent(2);
    }
    
    
   
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    
    /**
     * Returns the same static description for every instance, matching getTypeInfo.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }    


    /**
     * Field 0 is marked 2 (required), and fields 1 and 2 are marked 3 (optional). Instead of
     * naming the CRMF types alone, each optional field inlines a SequenceInfo that puts its
     * context tag (0x8000 for [0], 0x8001 for [1]) ahead of the SEQUENCE tag 0x10. It borrows the
     * fields and tag decoders of EncryptedValue and PKIPublicationInfo by name through FieldsRef
     * and TagDecodersRef.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
        
        
        new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(
        new short[] { (short)0x10 },
        new com.obvivia.metadata.XTags(0, null, "CertifiedKeyPair", null) /* SEQUENCE */),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertifiedKeyPair"),
        new com.obvivia.metadata.QName("PKIXCMP", "CertifiedKeyPair"), 18, null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { 
                                               
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertOrEncCert")),
                        "certOrEncCert", 
                        0, 2 /* Tags.REQUIRED */, 
                        null),
                                           
                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                          new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(
        new short[] { (short)0x8000, 
                      (short)0x10 },       
        new com.obvivia.metadata.XTags(0, null, "EncryptedValue",null) /* SEQUENCE */),
                                      new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue"),
                                      new com.obvivia.metadata.QName("PKIXCRMF-2005","EncryptedValue"), 18, null,
                                      new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","EncryptedValue")),
                                      0, 
                                      new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","EncryptedValue")),
                                      0 /* no tmarker present */, null /* noTagDecoders not present */,
                                      new com.obvivia.metadata.XTagDecoders(new com.obvivia.metadata.XTagDecoder[] {

                                          new com.obvivia.metadata.XSegmentedTagDecoder(
                                              new com.obvivia.metadata.XTagDecoder[] {

                                                  new com.obvivia.metadata.XTagDecoderSegment(
                                                      null,
                                                      new com.obvivia.metadata.XTagDecoderElement[] {

                                                          new com.obvivia.metadata.XTagDecoderElement("encSymmKey", 2),
                                                          new com.obvivia.metadata.XTagDecoderElement("encValue", 5),
                                                          new com.obvivia.metadata.XTagDecoderElement("intendedAlg", 0),
                                                          new com.obvivia.metadata.XTagDecoderElement("keyAlg", 3),
                                                          new com.obvivia.metadata.XTagDecoderElement("symmAlg", 1),
                                                          new com.obvivia.metadata.XTagDecoderElement("valueHint", 4)
                                                      })
                                                  }),
                                              null,
                                              null,
                                              null,
                                              null,
                                              null
                                          }))) /* privateKey - EXPLICIT */,
                            "privateKey", 
                            1, 3 /* Tags.OPTIONAL */, 
                            null),

                    new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(
                            new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(
      new short[] { (short)0x8001,
                    (short)0x10 },
      new com.obvivia.metadata.XTags(0, null, "PKIPublicationInfo",null) /* SEQUENCE */),
                                      new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo"),
                                      new com.obvivia.metadata.QName("PKIXCRMF-2005", "PKIPublicationInfo"), 18, null,
                                      new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo")),
                                      0,
                                      new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005","PKIPublicationInfo")),
                                      0 /* no tmarker present */, null /* noTagDecoders not present */, null)) /* publicationInfo - EXPLICIT */,
                 "publicationInfo", 
                 2,
                 3 /* Tags.OPTIONAL */, 
                 null)
        }),
        0,
        
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {

                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x8000, 0),
                            new com.obvivia.metadata.TagDecoderElement((short)0x8001, 0)
                    }),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x8000, 1),
                            new com.obvivia.metadata.TagDecoderElement((short)0x8001, 2)
                    }),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x8001, 2)
                    })
            }), 0 /* no tmarker present */, null /* noTagDecoders not present */, null);
   
}
