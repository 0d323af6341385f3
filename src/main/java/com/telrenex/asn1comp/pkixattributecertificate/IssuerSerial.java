/*
 * Models IssuerSerial as a SEQUENCE of three components held in mComponents slots 0 to 2: an
 * issuer GeneralNames, a serial CertificateSerialNumber and an issuerUID UniqueIdentifier. The
 * static c_typeinfo names each field's type by qualified name. It also gives the Sequence base
 * class one tag decoder per position, which matches encoded components to slots. Only issuerUID
 * has has/delete accessors, and one constructor omits it.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class IssuerSerial extends Sequence
{
    /**
     * Each decoder lists one universal tag mapped only to its own position: 16 (SEQUENCE) for
     * issuer, 2 (INTEGER) for serial and 3 (BIT STRING) for issuerUID. Unlike the decoders in
     * Holder and IetfAttrSyntax, none maps a tag to a later position. issuerUID is flagged 3, as
     * are the other fields in this package that have has/delete accessors.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null,
            "IssuerSerial", null)), new QName("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial"), new QName(
            "PKIXAttributeCertificate", "IssuerSerial"), 18, null, new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "issuer",
                    0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                    "CertificateSerialNumber")), "serial", 1, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier")),
                    "issuerUID", 2, 3, null) }), 0, new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 0) }),
            new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 2, 1) }),
            new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 3, 2) }) }), 0, null, null);

    /**
     * Allocates three slots and leaves each one null.
     */
    public IssuerSerial()
    {
        mComponents = new AbstractData[3];
    }

    public IssuerSerial(GeneralNames issuer, CertificateSerialNumber serial, UniqueIdentifier issuerUID)
    {
        mComponents = new AbstractData[3];
        setIssuer(issuer);
        setSerial(serial);
        setIssuerUID(issuerUID);
    }

    /**
     * Leaves slot 2 (issuerUID) null.
     */
    public IssuerSerial(GeneralNames issuer, CertificateSerialNumber serial)
    {
        mComponents = new AbstractData[3];
        setIssuer(issuer);
        setSerial(serial);
    }

    /**
     * Creates empty values for all three slots, issuerUID included, and discards current contents.
     */
    public void initComponents()
    {
        mComponents[0] = new GeneralNames();
        mComponents[1] = new CertificateSerialNumber();
        mComponents[2] = new UniqueIdentifier();
    }

    /**
     * Positions follow the field order in c_typeinfo; any other position raises InternalError.
     */
    public AbstractData createInstance(int pos)
    {
        switch (pos) {
            case 0:
                return new GeneralNames();

            case 1:
                return new CertificateSerialNumber();

            case 2:
                return new UniqueIdentifier();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public GeneralNames getIssuer()
    {
        return (GeneralNames)mComponents[0];
    }

    public void setIssuer(GeneralNames issuer)
    {
        mComponents[0] = issuer;
    }

    public CertificateSerialNumber getSerial()
    {
        return (CertificateSerialNumber)mComponents[1];
    }

    public void setSerial(CertificateSerialNumber serial)
    {
        mComponents[1] = serial;
    }

    public UniqueIdentifier getIssuerUID()
    {
        return (UniqueIdentifier)mComponents[2];
    }

    public void setIssuerUID(UniqueIdentifier issuerUID)
    {
        mComponents[2] = issuerUID;
    }

    /**
     * Presence comes from the Sequence base class; issuer and serial have no such check.
     */
    public boolean hasIssuerUID()
    {
        return componentIsPresent(2);
    }

    public void deleteIssuerUID()
    {
        setComponentAbsent(2);
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
