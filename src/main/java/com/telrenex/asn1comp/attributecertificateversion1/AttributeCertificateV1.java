/*
 * Models a signed version 1 attribute certificate as a three-part ASN.1 SEQUENCE: the to-be-signed
 * AttributeCertificateInfoV1, the signature algorithm and the signature bits. These are held by
 * index in mComponents, and the metadata, factories and accessors all use slots 0 to 2 in that
 * order. isPDU marks this type as the outer unit handled on its own.
 */
package com.telrenex.asn1comp.attributecertificateversion1;

/**
 * AttributeCertificateV1
 *
 * ::= SEQUENCE {
 *     acInfo AttributeCertificateInfoV1,
 *     signatureAlgorithm AlgorithmIdentifier,
 *     signature BIT STRING}
 */
public class AttributeCertificateV1 extends com.obvivia.asn1.Sequence  {
    /**
     * Each field is mandatory and has no default. Each position's decoder lists a single tag: 16
     * for the two SEQUENCE fields in slots 0 and 1, then 3, the universal BIT STRING tag, for slot
     * 2.
     */
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo =
    new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},
            new com.obvivia.metadata.XTags(0,
            null, "AttributeCertificateV1", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.attributecertificateversion1",
            "AttributeCertificateV1"),
            new com.obvivia.metadata.QName("AttributeCertificateVersion1",
            "AttributeCertificateV1"),
            18,
            null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.attributecertificateversion1",
                    "AttributeCertificateInfoV1")),
                    "acInfo", 0,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.telrenex.asn1comp.pkix1explicit88",
                    "AlgorithmIdentifier")),
                    "signatureAlgorithm", 1,
                    2, null),

            new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
                    "com.obvivia.asn1",
                    "BitString")),
                    "signature", 2,
                    2, null)}),
            0, new com.obvivia.metadata.TagDecoders(
            new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 0) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 16, 1) }),
            new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{
            new com.obvivia.metadata.TagDecoderElement((short) 3, 2) })}),
            0, null, null);


    /**
     * Allocates three slots and leaves them null until they are set or initComponents runs.
     */
    public AttributeCertificateV1()  {
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Allocates the array first, then stores the three references as given through the setters,
     * without null checks.
     */
    public AttributeCertificateV1(AttributeCertificateInfoV1 acInfo,
        com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier signatureAlgorithm,
        com.obvivia.asn1.BitString signature) {
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setAcInfo(acInfo);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
    }


    /**
     * Fills each slot with a new empty value, in the same order as createInstance.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new AttributeCertificateInfoV1();
        mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        mComponents[2] = new com.obvivia.asn1.BitString();
    }

    /**
     * Index 0 to 2 yields an empty acInfo, algorithm or signature value; any other index throws
     * InternalError.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch(index) {
        case 0:
            return new AttributeCertificateInfoV1();
        case 1:
            return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
        case 2:
            return new com.obvivia.asn1.BitString();
        default:
            throw new java.lang.InternalError("AbstractCollection.createInstance()");
        }
    }

    public AttributeCertificateInfoV1 getAcInfo() {
        return (AttributeCertificateInfoV1)mComponents[0];
    }

    public void setAcInfo(AttributeCertificateInfoV1 acInfo) {
        mComponents[0] = acInfo;
    }

    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getSignatureAlgorithm() {
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[1];
    }

    public void setSignatureAlgorithm(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier signatureAlgorithm) {
        mComponents[1] = signatureAlgorithm;
    }

    public com.obvivia.asn1.BitString getSignature() {
        return (com.obvivia.asn1.BitString)mComponents[2];
    }

    public void setSignature(com.obvivia.asn1.BitString signature) {
        mComponents[2] = signature;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Always true, marking this as a PDU type encoded or decoded on its own;
     * AttributeCertificateInfoV1 has no such override and appears here only as the acInfo
     * component.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
