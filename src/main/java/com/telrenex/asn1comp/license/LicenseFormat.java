/*
 * Models a license record as an ASN.1 SEQUENCE of seven components stored in the inherited
 * mComponents array, in the same slot order as the c_typeinfo field entries. The static metadata
 * and createInstance tell the library how to build and fill each slot. The typed getters and
 * setters read and write those same slots directly, so slot numbers must agree everywhere. Only
 * slots 5 and 6 have presence tests and delete methods.
 */
package com.telrenex.asn1comp.license;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.UTCTime;
import com.obvivia.asn1.UTF8String16;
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

public class LicenseFormat extends Sequence {
    /**
     * Shared metadata for every instance, where outer tag 16 is the universal SEQUENCE tag. The
     * TagDecoders list, in field order, the universal tags accepted (12 UTF8String, 4 OCTET
     * STRING, 23 UTCTime, 2 INTEGER) and the slot each fills. The decoder at position 5 accepts
     * tag 2 into slot 5 or tag 4 into slot 6, so when version is missing an OCTET STRING right
     * after serial is taken as solutionName.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "LicenseFormat", null)), new QName("com.telrenex.asn1comp.license", "LicenseFormat"), new QName("License", "LicenseFormat"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "companyName", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "allowIPs", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notBefore", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notAfter", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "serial", 4, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "version", 5, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "solutionName", 6, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 12, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 23, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 23, 3)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 4)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 5), new TagDecoderElement((short) 4, 6)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 6)})}), 0, null, null);

    /**
     * Leaves all seven slots null until initComponents or the setters fill them.
     */
    public LicenseFormat() {
        mComponents = new AbstractData[7];
    }

    /**
     * Constructor taking all fields, including the optional ones.
     */
    public LicenseFormat(UTF8String16 companyName, OctetString allowIPs, UTCTime notBefore, UTCTime notAfter, OctetString serial, INTEGER version, OctetString solutionName) {
        mComponents = new AbstractData[7];
        setCompanyName(companyName);
        setAllowIPs(allowIPs);
        setNotBefore(notBefore);
        setNotAfter(notAfter);
        setSerial(serial);
        setVersion(version);
        setSolutionName(solutionName);
    }

    /**
     * Constructor taking all fields, including the optional ones.
     */
    public LicenseFormat(UTF8String16 companyName, OctetString allowIPs, UTCTime notBefore, UTCTime notAfter, OctetString serial, long version, OctetString solutionName) {
        // Wraps the primitive version in a new INTEGER and delegates, so both full constructors
        // fill the slots the same way.
        this(companyName, allowIPs, notBefore, notAfter, serial, new INTEGER(version), solutionName);
    }

    /**
     * Constructor taking only the mandatory fields.
     */
    public LicenseFormat(UTF8String16 companyName, OctetString allowIPs, UTCTime notBefore, UTCTime notAfter, OctetString serial) {
        // Sets slots 0 to 4 only, leaving slots 5 and 6 null, so getVersion throws
        // NullPointerException here until setVersion is called.
        mComponents = new AbstractData[7];
        setCompanyName(companyName);
        setAllowIPs(allowIPs);
        setNotBefore(notBefore);
        setNotAfter(notAfter);
        setSerial(serial);
    }

    /**
     * Replaces every slot with a fresh empty value of its declared type, discarding earlier
     * values; the types must match the c_typeinfo entries by index.
     */
    public void initComponents() {
        mComponents[0] = new UTF8String16();
        mComponents[1] = new OctetString();
        mComponents[2] = new UTCTime();
        mComponents[3] = new UTCTime();
        mComponents[4] = new OctetString();
        mComponents[5] = new INTEGER();
        mComponents[6] = new OctetString();
    }

    /**
     * Builds a new empty value for one slot using the same index-to-type mapping as
     * initComponents; for example, index 4 yields an OctetString for serial. Any index outside 0
     * to 6 throws InternalError instead of returning null.
     */
    public AbstractData createInstance(int index) {
        AbstractData instance = null;
        switch (index) {
            case 0:
                instance = new UTF8String16();
                break;
            case 1:
                instance = new OctetString();
                break;
            case 2:
                instance = new UTCTime();
                break;
            case 3:
                instance = new UTCTime();
                break;
            case 4:
                instance = new OctetString();
                break;
            case 5:
                instance = new INTEGER();
                break;
            case 6:
                instance = new OctetString();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return instance;
    }

    public UTF8String16 getCompanyName() {
        return (UTF8String16) mComponents[0];
    }

    /**
     * Setters store the caller's object itself in the slot, so later changes to that object show
     * up in this record, and a null argument empties the slot.
     */
    public void setCompanyName(UTF8String16 _companyName) {
        mComponents[0] = _companyName;
    }

    public OctetString getAllowIPs() {
        return (OctetString) mComponents[1];
    }

    public void setAllowIPs(OctetString _allowIPs) {
        mComponents[1] = _allowIPs;
    }

    public UTCTime getNotBefore() {
        return (UTCTime) mComponents[2];
    }

    public void setNotBefore(UTCTime _notBefore) {
        mComponents[2] = _notBefore;
    }

    public UTCTime getNotAfter() {
        return (UTCTime) mComponents[3];
    }

    public void setNotAfter(UTCTime _notAfter) {
        mComponents[3] = _notAfter;
    }

    public OctetString getSerial() {
        return (OctetString) mComponents[4];
    }

    public void setSerial(OctetString _serial) {
        mComponents[4] = _serial;
    }

    /**
     * Unwraps the stored INTEGER. For example, after setVersion(3L), slot 5 holds new INTEGER(3)
     * and this returns 3.
     */
    public long getVersion() {
        return ((INTEGER) mComponents[5]).longValue();
    }

    public void setVersion(long _version) {
        setVersion(new INTEGER(_version));
    }

    public void setVersion(INTEGER _version) {
        mComponents[5] = _version;
    }

    public boolean hasVersion() {
        return componentIsPresent(5);
    }

    /**
     * Marks slot 5 absent through the inherited helper and is the counterpart of hasVersion.
     */
    public void deleteVersion() {
        setComponentAbsent(5);
    }

    public OctetString getSolutionName() {
        return (OctetString) mComponents[6];
    }

    public void setSolutionName(OctetString _solutionName) {
        mComponents[6] = _solutionName;
    }

    public boolean hasSolutionName() {
        return componentIsPresent(6);
    }

    public void deleteSolutionName() {
        setComponentAbsent(6);
    }

    /**
     * Instance and static accessors return the same shared c_typeinfo object.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }
}
