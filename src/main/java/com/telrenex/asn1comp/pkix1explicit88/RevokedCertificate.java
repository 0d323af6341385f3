/*
 * Models one revoked-certificate entry as a three-field ASN.1 SEQUENCE, held by position in the
 * inherited mComponents array: slot 0 is the serial number, slot 1 the revocation time and slot 2
 * the optional entry extensions. Constructors and setters write the slots directly, initComponents
 * fills every slot with an empty value, and createInstance gives the base class a fresh value for
 * one slot. Both getTypeInfo methods return the one shared c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

public class RevokedCertificate extends com.obvivia.asn1.Sequence {

    /**
     * Allocates the three slots but leaves each null, so call initComponents or the setters before
     * reading any field.
     */
    public RevokedCertificate() {
        mComponents = new AbstractData[3];
    }

    public RevokedCertificate(CertificateSerialNumber userCertificate, Time revocationDate, Extensions crlEntryExtensions) {
        mComponents = new AbstractData[3];
        setUserCertificate(userCertificate);
        setRevocationDate(revocationDate);
        setCrlEntryExtensions(crlEntryExtensions);
    }

    /**
     * Leaves slot 2 null, so an entry built here carries no extensions object.
     */
    public RevokedCertificate(CertificateSerialNumber userCertificate, Time revocationDate) {
        mComponents = new AbstractData[3];
        setUserCertificate(userCertificate);
        setRevocationDate(revocationDate);
    }

    public void initComponents() {
        mComponents[0] = new CertificateSerialNumber();
        mComponents[1] = new Time();
        mComponents[2] = new Extensions();
    }
    /**
     * Indexes here are zero-based slot numbers that match mComponents, so index 1 yields an empty
     * Time; any index outside 0..2 throws InternalError rather than returning null.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new CertificateSerialNumber();
            case 1:
                return new Time();
            case 2:
                return new Extensions();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }
    public CertificateSerialNumber getUserCertificate() {
        return (CertificateSerialNumber)mComponents[0];
    }

    public void setUserCertificate(CertificateSerialNumber userCertificate) {
        mComponents[0] = userCertificate;
    }

    public Time getRevocationDate() {
        return (Time)mComponents[1];
    }

    public void setRevocationDate(Time revocationDate) {
        mComponents[1] = revocationDate;
    }

    public Extensions getCrlEntryExtensions() {
        return (Extensions)mComponents[2];
    }

    public void setCrlEntryExtensions(Extensions crlEntryExtensions) {
        mComponents[2] = crlEntryExtensions;
    }

    public boolean hasCrlEntryExtensions() {
        // Slot 2 is the only field with a presence check and a delete method, so it is the one
        // field callers may leave out.
        return componentIsPresent(2);
    }

    public void deleteCrlEntryExtensions() {
        setComponentAbsent(2);
    }





    /**
     * The tag decoders map incoming universal tags to slots: 2 (INTEGER) selects slot 0, 23
     * (UTCTime) or 24 (GeneralizedTime) selects slot 1, and 16 (SEQUENCE) selects slot 2. The
     * outer tag 16 marks the entry itself as a SEQUENCE, and the crlEntryExtensions field entry
     * carries 3 where the other two fields carry 2.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "RevokedCertificate", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","RevokedCertificate"), new com.obvivia.metadata.QName("PKIX1Explicit88","RevokedCertificate"), 18, null, new com.obvivia.metadata.Fields(new SequenceFieldInfo[] {
    new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","CertificateSerialNumber")),"userCertificate", 0, 2, null),
    new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Time")),"revocationDate", 1, 2, null),
    new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Extensions")),"crlEntryExtensions", 2, 3, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)23, 1),
    new com.obvivia.metadata.TagDecoderElement((short)24, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
    new com.obvivia.metadata.TagDecoderElement((short)16, 2)})}), 0, null, null);

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
