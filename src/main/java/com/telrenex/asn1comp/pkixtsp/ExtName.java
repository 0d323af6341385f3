/*
 * Represents a CHOICE with nine alternatives, from otherName to registeredID, that reuses
 * GeneralName's field list, and marks it as a PDU. Each alternative has three methods: a static
 * factory that builds an empty ExtName and calls the setter, a has method that compares the chosen
 * flag, and a setter that stores the value and then the flag. Flags run from 1 to 9 in field
 * order. createInstance uses those same numbers to build an empty object of the matching type when
 * decoding.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.ORAddress;
import com.telrenex.asn1comp.pkix1implicit88.AnotherName;
import com.telrenex.asn1comp.pkix1implicit88.EDIPartyName;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class ExtName extends GeneralName {

    /**
     * Tags is null because an untagged choice carries the tag of its chosen alternative. The tag
     * decoder maps the values 0x8000 to 0x8008 in order to indices 0 to 8. The name decoder maps
     * the alternative names, listed alphabetically, to the same indices. Each chosen flag is that
     * index plus one: for example, dNSName is index 2 in both decoders and flag 3.
     */
    private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
            new Tags(null, new XTags(0, null, "ExtName", null)),
            new QName("com.telrenex.asn1comp.pkixtsp", "ExtName"), new QName(
                    "PKIXTSP", "ExtName"), 18, null, new FieldsRef(new QName(
                    "com.telrenex.asn1comp.pkix1implicit88",
                    "GeneralName")),
            0,
            new TagDecoder(
                    new TagDecoderElement[] {
                            new TagDecoderElement((short) 0x8000, 0), 
                            new TagDecoderElement((short) 0x8001, 1), 
                            new TagDecoderElement((short) 0x8002, 2), 
                            new TagDecoderElement((short) 0x8003, 3), 
                            new TagDecoderElement((short) 0x8004, 4), 
                            new TagDecoderElement((short) 0x8005, 5), 
                            new TagDecoderElement((short) 0x8006, 6), 
                            new TagDecoderElement((short) 0x8007, 7), 
                            new TagDecoderElement((short) 0x8008, 8) }),
            new XSegmentedTagDecoder(
                    new XTagDecoder[] { new XTagDecoderSegment(null,
                            new XTagDecoderElement[] {
                                    new XTagDecoderElement("dNSName", 2),
                                    new XTagDecoderElement("directoryName",
                                            4),
                                    new XTagDecoderElement("ediPartyName",
                                            5),
                                    new XTagDecoderElement("iPAddress", 7),
                                    new XTagDecoderElement("otherName", 0),
                                    new XTagDecoderElement("registeredID", 8),
                                    new XTagDecoderElement("rfc822Name", 1),
                                    new XTagDecoderElement(
                                            "uniformResourceIdentifier", 6),
                                    new XTagDecoderElement("x400Address", 3) }) }));

    /**
     * Sets no alternative. The factories below call a setter right after construction.
     */
    public ExtName() {
    }

    /**
     * Factory pattern shared by all nine alternatives: the value is stored as given, and null is
     * not checked here.
     */
    public static ExtName createExtNameWithOtherName(AnotherName aValue) {
        ExtName tmp = new ExtName();
        tmp.setOtherName(aValue);
        return tmp;
    }

    public boolean hasOtherName() {
        return (getChosenFlag() == 1);
    }

    /**
     * Stores the value, then flag 1. A later call to any other setter overwrites both, so only one
     * alternative is held at a time.
     */
    public void setOtherName(AnotherName aValue) {
        setChosenValue(aValue);
        setChosenFlag(1);
    }

    public static ExtName createExtNameWithRfc822Name(IA5String aValue) {
        ExtName tmp = new ExtName();
        tmp.setRfc822Name(aValue);
        return tmp;
    }

    public boolean hasRfc822Name() {
        return (getChosenFlag() == 2);
    }

    /**
     * rfc822Name, dNSName and uniformResourceIdentifier all hold IA5String, so only the flag (2, 3
     * or 7) tells them apart.
     */
    public void setRfc822Name(IA5String aValue) {
        setChosenValue(aValue);
        setChosenFlag(2);
    }

    public static ExtName createExtNameWithDNSName(IA5String aValue) {
        ExtName tmp = new ExtName();
        tmp.setDNSName(aValue);
        return tmp;
    }

    public boolean hasDNSName() {
        return (getChosenFlag() == 3);
    }

    public void setDNSName(IA5String aValue) {
        setChosenValue(aValue);
        setChosenFlag(3);
    }

    public static ExtName createExtNameWithX400Address(ORAddress aValue) {
        ExtName tmp = new ExtName();
        tmp.setX400Address(aValue);
        return tmp;
    }

    public boolean hasX400Address() {
        return (getChosenFlag() == 4);
    }

    /**
     * Stores an ORAddress with flag 4. Its encoding comes from the ORAddress type.
     */
    public void setX400Address(ORAddress aValue) {
        setChosenValue(aValue);
        setChosenFlag(4);
    }

    public static ExtName createExtNameWithDirectoryName(Name aValue) {
        ExtName tmp = new ExtName();
        tmp.setDirectoryName(aValue);
        return tmp;
    }

    public boolean hasDirectoryName() {
        return (getChosenFlag() == 5);
    }

    /**
     * Stores a Name with flag 5, matching case 5 in createInstance.
     */
    public void setDirectoryName(Name aValue) {
        setChosenValue(aValue);
        setChosenFlag(5);
    }

    public static ExtName createExtNameWithEdiPartyName(EDIPartyName aValue) {
        ExtName tmp = new ExtName();
        tmp.setEdiPartyName(aValue);
        return tmp;
    }

    public boolean hasEdiPartyName() {
        return (getChosenFlag() == 6);
    }

    public void setEdiPartyName(EDIPartyName aValue) {
        setChosenValue(aValue);
        setChosenFlag(6);
    }

    public static ExtName createExtNameWithUniformResourceIdentifier(
            IA5String aValue) {
        ExtName tmp = new ExtName();
        tmp.setUniformResourceIdentifier(aValue);
        return tmp;
    }

    public boolean hasUniformResourceIdentifier() {
        return (getChosenFlag() == 7);
    }

    public void setUniformResourceIdentifier(IA5String aValue) {
        setChosenValue(aValue);
        setChosenFlag(7);
    }

    public static ExtName createExtNameWithIPAddress(OctetString aValue) {
        ExtName tmp = new ExtName();
        tmp.setIPAddress(aValue);
        return tmp;
    }

    public boolean hasIPAddress() {
        return (getChosenFlag() == 8);
    }

    /**
     * Stores the bytes in an OctetString with flag 8, and no length or format check is done here.
     */
    public void setIPAddress(OctetString aValue) {
        setChosenValue(aValue);
        setChosenFlag(8);
    }

    public static ExtName createExtNameWithRegisteredID(ObjectIdentifier aValue) {
        ExtName tmp = new ExtName();
        tmp.setRegisteredID(aValue);
        return tmp;
    }

    public boolean hasRegisteredID() {
        return (getChosenFlag() == 9);
    }

    /**
     * registeredID is the last alternative, flag 9, which matches the highest case in
     * createInstance.
     */
    public void setRegisteredID(ObjectIdentifier aValue) {
        setChosenValue(aValue);
        setChosenFlag(9);
    }

    /**
     * Maps a chosen flag (1 to 9) to an empty instance of that alternative's type. Cases 2, 3 and
     * 7 all build IA5String. Flag 0 or anything above 9 throws InternalError.
     */
    public AbstractData createInstance(int aComponentFieldNum) {
        switch (aComponentFieldNum) {
        case 1:
            return new AnotherName();

        case 2:
            return new IA5String();

        case 3:
            return new IA5String();

        case 4:
            return new ORAddress();

        case 5:
            return new Name();

        case 6:
            return new EDIPartyName();

        case 7:
            return new IA5String();

        case 8:
            return new OctetString();

        case 9:
            return new ObjectIdentifier();

        default:
            throw new InternalError("Choice.createInstance()");
        }
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true, as ExtHash, ExtMethod, ExtRenewal and ExtTime also do, declaring ExtName a PDU
     * type.
     */
    public boolean isPDU() {
        return true;
    }

}
