package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;

/* **************************************************************
 * CertResponse ::= SEQUENCE {
 *      certReqId           INTEGER,
 *      status              PKIStatusInfo,
 *      certifiedKeyPair    CertifiedKeyPair OPTIONAL,
 *      rspInfo             OCTET STRING OPTIONAL
 * }
 */

public class CertResponse extends Sequence {

    /**
     * ***INTERNAL USE ONLY***
     * The constructor provided to support ASN1 runtime.
     */
    public CertResponse() {
        // Four slots in schema order: certReqId, status, certifiedKeyPair, rspInfo. All of them
        // start null.
        mComponents = new AbstractData[4];
    }

    /**
     * The following constructor apply strict type checking of all parameters.
     * The method setCertifiedKeyPair() and setRspInfo() will accept a null parameter.
     */
    public CertResponse(INTEGER certReqId,
                        PKIStatusInfo status,
                        CertifiedKeyPair certifiedKeyPair,
                        OctetString rspInfo)  {

        // Nothing here checks for null, so certReqId and status must be non-null for a complete
        // value.
        mComponents = new AbstractData[4];
        setCertReqId(certReqId);
        setStatus(status);
        setCertifiedKeyPair(certifiedKeyPair);
        setRspInfo(rspInfo);
    }

    /**
     * This constructor accepts native data values and constructs type instances on the fly.
     * The method setCertifiedKeyPair() and setRspInfo() will accept a null parameter.
     */
    public CertResponse(long certReqId,
                        PKIStatusInfo status,
                        CertifiedKeyPair certifiedKeyPair,
                        OctetString rspInfo)  {
        // Wraps certReqId in an INTEGER and delegates, so the four-argument constructor's null
        // handling applies.
        this(new INTEGER(certReqId),
                status,
                certifiedKeyPair,
                rspInfo);
    }

    /**
     * This constructor accepts native data values and constructs type instances on the fly.
     */
    public CertResponse(long certReqId,
                        PKIStatusInfo status)  {

        // Sets only the two required fields. Slots 2 and 3 stay null, so certifiedKeyPair and
        // rspInfo are absent.
        mComponents = new AbstractData[4];
        setCertReqId(certReqId);
        setStatus(status);
    }

    /**
     * INTERNAL USE ONLY!!!
     */
    public void initComponents()
    {
        // Fills every slot with an empty instance, the optional ones included.
        mComponents[0] = new INTEGER();
        mComponents[1] = new PKIStatusInfo();
        mComponents[2] = new CertifiedKeyPair();
        mComponents[3] = new OctetString();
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
        case 0: return new INTEGER();
        case 1: return new PKIStatusInfo();
        case 2: return new CertifiedKeyPair();
        case 3: return new OctetString();
        default: throw new InternalError("AbstractCollection.createInstance()");
       }
    }


    /**
     * @return a correct value
     */
    public long getCertReqId()
    {
        // Throws NullPointerException if certReqId was never set, as after the no-argument
        // constructor.
        return ((INTEGER)mComponents[0]).longValue();
    }

    /**
     * @param value will be converted to the INTEGER javacomp type and assigned.
     */
    public void setCertReqId(long value)
    {
        // For example, setCertReqId(5) stores new INTEGER(5) in slot 0, replacing any earlier
        // value.
        setCertReqId(new INTEGER(value));
    }

    public void setCertReqId(INTEGER value)
    {
        mComponents[0] = value;
    }

    /**
     * @return a correct value
     */
    public PKIStatusInfo getStatus()
    {
        return (PKIStatusInfo)(mComponents[1]);
    }

    public void setStatus(PKIStatusInfo value)
    {
        mComponents[1] = value;
    }


    /**
     * @return a correct value
     */
    public CertifiedKeyPair getCertifiedKeyPair()
    {
        return (CertifiedKeyPair)(mComponents[2]);
    }

    /**
     * NOTE: Value null will mark the component ABSENT!!!
     */
    public void setCertifiedKeyPair(CertifiedKeyPair value)
    {
        mComponents[2] = value;
    }

    public boolean hasCertifiedKeyPair()
    {
        return componentIsPresent(2);
    }

    public void deleteCertifiedKeyPair()
    {
        setComponentAbsent(2);
    }

    
    /**
     * @return a correct value
     */
    public OctetString getRspInfo()
    {
        return (OctetString)(mComponents[3]);
    }

    /**
     * NOTE: Value null will mark the component ABSENT!!!
     */
    public void setRspInfo(OctetString value)
    {
        mComponents[3] = value;
    }

    public boolean hasRspInfo()
    {
        return componentIsPresent(3);
    }

    public void deleteRspInfo()
    {
        setComponentAbsent(3);
    }
    
    
    
    
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }    
    
    /**
     * The third tag decoder covers the position after status. OCTET STRING there means
     * certifiedKeyPair was left out and the value is rspInfo, while SEQUENCE means
     * certifiedKeyPair. The fourth decoder then allows only rspInfo. Tags 0x02, 0x04 and 0x10 are
     * the universal INTEGER, OCTET STRING and SEQUENCE tags.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =

new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] { (short)0x10},
        new com.obvivia.metadata.XTags(0, null, "CertResponse", null) /*SEQUENCE*/),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertResponse"),
        new com.obvivia.metadata.QName("PKIXCMP","CertResponse"), 18, null,
        new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {

                new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","INTEGER")),
                        "certReqId", 0, 2 /*Tags.REQUIRED*/, null),

                new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","PKIStatusInfo")),
                        "status", 1, 2 /*Tags.REQUIRED*/, null),

                new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp","CertifiedKeyPair")),
                        "certifiedKeyPair", 2, 3 /*Tags.OPTIONAL*/, null),

                new com.obvivia.metadata.SequenceFieldInfo(
                        new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","OctetString")),
                        "rspInfo", 3, 3 /*Tags.OPTIONAL*/, null)}),
        0,
        new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {

                new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x0002, 0) /* certReqId */
                    }),
                new com.obvivia.metadata.TagDecoder(
                        new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x0010, 1) /* status */
                    }),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x0004, 3) /* rspInfo */,
                            new com.obvivia.metadata.TagDecoderElement((short)0x0010, 2) /* certifiedKeyPair   */
                    }),
                new com.obvivia.metadata.TagDecoder(
                    new com.obvivia.metadata.TagDecoderElement[] {
                            new com.obvivia.metadata.TagDecoderElement((short)0x0004, 3) /* rspInfo */
                    })
            }),
        0 /* no tmarker present */, null /* noTagDecoders not present */, null);
};
