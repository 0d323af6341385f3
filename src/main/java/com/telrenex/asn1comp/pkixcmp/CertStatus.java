package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;

/**
 *  CertStatus ::= SEQUENCE {
 *     certHash    OCTET STRING,
 *     certReqId   INTEGER,
 *     statusInfo  PKIStatusInfo OPTIONAL
 *  }
 * 
 *  The offset elements from AbstractData. 
 *     certHash    - 0, 
 *     certReqId   - 1, 
 *     statusInfo  - 2;
 */

public class CertStatus extends Sequence {

    /**
     * ***INTERNAL USE ONLY***
     * The constructor provided to support ASN1 runtime.
     */
    public CertStatus() {
        // Three slots, indexed as listed in the class comment. All of them start null.
        mComponents = new AbstractData[3];
    }

    /**
     * The following constructor apply strict type checking of all parameters.
     * The method setStatusInfo() will accept a null parameter.
     */
    public CertStatus(OctetString certHash,
                      INTEGER certReqId,
                      PKIStatusInfo statusInfo)  {

        // Only statusInfo may be null. certHash and certReqId are required and are not checked
        // here.
        mComponents = new AbstractData[3];
        setCertHash(certHash);
        setCertReqId(certReqId);
        setStatusInfo(statusInfo);
    }

    /**
     * This constructor accepts native data values and constructs type instances on the fly.
     * The method setStatusInfo() will accept a null parameter.
     */
    public CertStatus(OctetString certHash,
                      long certReqId,
                      PKIStatusInfo statusInfo)  {
        // Wraps certReqId in an INTEGER and delegates, so the same null handling applies.
        this(certHash,
             new INTEGER(certReqId),
             statusInfo);
    }

    /**
     * This constructor accepts native data values and constructs type instances on the fly.
     */
    public CertStatus(OctetString certHash,
                      long certReqId)  {

        // Slot 2 stays null, so statusInfo is absent.
        mComponents = new AbstractData[3];
        setCertHash(certHash);
        setCertReqId(certReqId);
    }

    /**
     * INTERNAL USE ONLY!!!
     */
    public void initComponents()
    {
        // Fills all three slots, the optional statusInfo included.
        mComponents[0] = new OctetString();
        mComponents[1] = new INTEGER();
        mComponents[2] = new PKIStatusInfo();
    }

    /**
     * INTERNAL USE ONLY!!!
     */
    public AbstractData createInstance(int idx)
    {
        // The indices must match the field order in c_typeinfo. Any other index throws
        // InternalError.
        switch(idx)
        {
             case 0: return new OctetString();
             case 1: return new INTEGER();
             case 2: return new PKIStatusInfo();
             default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }


    /**
     * @return a correct value
     */
    public OctetString getCertHash()
    {
        return (OctetString)mComponents[0];
    }

    public void setCertHash(OctetString certHash)
    {
        // Stores the reference itself, not a copy.
        mComponents[0] = certHash;
    }

    /**
     * @return a correct value
     */
    public long getCertReqId()
    {
        // Throws NullPointerException if certReqId was never set, as after the no-argument
        // constructor.
        return ((INTEGER)mComponents[1]).longValue();
    }

    /**
     * @param certReqId will be converted to the INTEGER javacomp type and assigned.
     */
    public void setCertReqId(long certReqId)
    {
        setCertReqId(new INTEGER(certReqId));
    }

    public void setCertReqId(INTEGER certReqId)
    {
        mComponents[1] = certReqId;
    }

    /**
     * @return a correct value
     */
    public PKIStatusInfo getStatusInfo()
    {
        return (PKIStatusInfo)(mComponents[2]);
    }

    /**
     * NOTE: Value null will mark the component ABSENT!!!
     */
    public void setStatusInfo(PKIStatusInfo statusInfo)
    {
        mComponents[2] = statusInfo;
    }

    public boolean hasStatusInfo()
    {
        return componentIsPresent(2);
    }

    public void deleteStatusInfo()
    {
        setComponentAbsent(2);
    }    
    
    
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }    
    
    /**
     * The order is fixed: certHash as OCTET STRING (0x04), then certReqId as INTEGER (0x02), then
     * the optional statusInfo as SEQUENCE (0x10). Each tag decoder accepts exactly one tag, so
     * each position admits only its own field.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
        
        new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] { (short)0x10},
          new com.obvivia.metadata.XTags(0, null, "CertStatus", null) /*SEQUENCE*/),
          new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertStatus"),
          new com.obvivia.metadata.QName("PKIXCMP","CertStatus"), 18, null,
          new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
                      
                      new com.obvivia.metadata.SequenceFieldInfo(
                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","OctetString")),
                            "certHash", 0, 2 /*Tags.REQUIRED*/, null),
                      
                      new com.obvivia.metadata.SequenceFieldInfo(
                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","INTEGER")),
                            "certReqId", 1, 2 /*Tags.REQUIRED*/, null),
                      
                      new com.obvivia.metadata.SequenceFieldInfo(
                            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIStatusInfo")),
                            "statusInfo",2, 3 /*Tags.OPTIONAL*/, null)}),
          0,
          new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
                  new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] { 
                                  new com.obvivia.metadata.TagDecoderElement((short)0x0004, 0) /* certHash */
                        }),
                  new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] { 
                                  new com.obvivia.metadata.TagDecoderElement((short)0x0002, 1) /* certReqId */
                        }),
                  new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] { 
                                  new com.obvivia.metadata.TagDecoderElement((short)0x0010, 2) /* statusInfo */
                        })
                 }), 
          0 /* no tmarker present */, null /* noTagDecoders not present */, null);
};
