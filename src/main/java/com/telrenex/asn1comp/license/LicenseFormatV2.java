/*
 * Models a license record as an ASN.1 SEQUENCE of ten components stored in the inherited
 * mComponents array, in the same slot order as the c_typeinfo field entries. Compared with
 * LicenseFormat, serial is an INTEGER and solutionName is a UTF8String16, and solutionVersion,
 * mode and userCount are added. Every field carries the same flag in the metadata, and no field
 * has presence or delete methods. Decoding relies on the metadata and createInstance, while
 * callers use typed accessors whose slot indexes must match both.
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

public class LicenseFormatV2 extends Sequence {
    /**
     * Shared metadata, where tag 16 is the universal SEQUENCE tag. The ten TagDecoders list, in
     * field order, one accepted universal tag each (12 UTF8String, 4 OCTET STRING, 23 UTCTime, 2
     * INTEGER) with its slot. No decoder offers an alternative tag, so each position maps to
     * exactly one slot; for example, position 4 accepts only tag 2, into serial.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "LicenseFormatV2", null)), new QName("com.telrenex.asn1comp.license", "LicenseFormatV2"), new QName("License", "LicenseFormatV2"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "companyName", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "allowIPs", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notBefore", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notAfter", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "serial", 4, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "version", 5, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "solutionName", 6, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "solutionVersion", 7, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "mode", 8, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "userCount", 9, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 12, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 23, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 23, 3)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 4)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 5)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 12, 6)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 12, 7)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 12, 8)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 9)})}), 0, null, null);

    /**
     * All ten slots start null, so the long-returning getters throw NullPointerException until
     * initComponents or a setter fills them.
     */
    public LicenseFormatV2() {
        mComponents = new AbstractData[10];
    }

    /**
     * Constructor taking all mandatory fields.
     */
    public LicenseFormatV2(UTF8String16 companyName, OctetString allowIPs, UTCTime notBefore, UTCTime notAfter, INTEGER serial, INTEGER version, UTF8String16 solutionName, UTF8String16 solutionVersion, UTF8String16 mode, INTEGER userCount) {
        // Stores each argument object directly in its slot, in field order 0 to 9; no argument is
        // checked, so a null leaves that slot empty.
        mComponents = new AbstractData[10];
        setCompanyName(companyName);
        setAllowIPs(allowIPs);
        setNotBefore(notBefore);
        setNotAfter(notAfter);
        setSerial(serial);
        setVersion(version);
        setSolutionName(solutionName);
        setSolutionVersion(solutionVersion);
        setMode(mode);
        setUserCount(userCount);
    }

    /**
     * Constructor taking all mandatory fields.
     */
    public LicenseFormatV2(UTF8String16 companyName, OctetString allowIPs, UTCTime notBefore, UTCTime notAfter, long serial, long version, UTF8String16 solutionName, UTF8String16 solutionVersion, UTF8String16 mode, long userCount) {
        // Wraps serial, version and userCount in new INTEGER values and delegates, so both
        // constructors fill the slots the same way; for example, serial 1001 becomes INTEGER(1001)
        // in slot 4.
        this(companyName, allowIPs, notBefore, notAfter, new INTEGER(serial), new INTEGER(version), solutionName, solutionVersion, mode, new INTEGER(userCount));
    }

    /**
     * Resets every slot to a fresh empty value of its declared type, dropping earlier values;
     * slots 4, 5 and 9 get INTEGERs and slots 6 to 8 get UTF8String16s.
     */
    public void initComponents() {
        mComponents[0] = new UTF8String16();
        mComponents[1] = new OctetString();
        mComponents[2] = new UTCTime();
        mComponents[3] = new UTCTime();
        mComponents[4] = new INTEGER();
        mComponents[5] = new INTEGER();
        mComponents[6] = new UTF8String16();
        mComponents[7] = new UTF8String16();
        mComponents[8] = new UTF8String16();
        mComponents[9] = new INTEGER();
    }

    /**
     * Returns a new empty value for the given slot using the same mapping as initComponents and
     * c_typeinfo, and any index outside 0 to 9 throws InternalError. Adding a field needs a case
     * here, a slot in initComponents and a larger array in both constructors.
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
                instance = new INTEGER();
                break;
            case 5:
                instance = new INTEGER();
                break;
            case 6:
                instance = new UTF8String16();
                break;
            case 7:
                instance = new UTF8String16();
                break;
            case 8:
                instance = new UTF8String16();
                break;
            case 9:
                instance = new INTEGER();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

        return instance;
    }

    public UTF8String16 getCompanyName() {
        return (UTF8String16) mComponents[0];
    }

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

    /**
     * Unwraps slot 4 with longValue. For example, after setSerial(42L), which stores new
     * INTEGER(42), this returns 42.
     */
    public long getSerial() {
        return ((INTEGER) mComponents[4]).longValue();
    }

    /**
     * The long overloads for serial, version and userCount each wrap the value in a new INTEGER
     * and defer to the INTEGER setter, which stores the reference as given.
     */
    public void setSerial(long _serial) {
        setSerial(new INTEGER(_serial));
    }

    public void setSerial(INTEGER _serial) {
        mComponents[4] = _serial;
    }

    public long getVersion() {
        return ((INTEGER) mComponents[5]).longValue();
    }

    public void setVersion(long _version) {
        setVersion(new INTEGER(_version));
    }

    public void setVersion(INTEGER _version) {
        mComponents[5] = _version;
    }

    public UTF8String16 getSolutionName() {
        return (UTF8String16) mComponents[6];
    }

    public void setSolutionName(UTF8String16 _solutionName) {
        mComponents[6] = _solutionName;
    }

    public UTF8String16 getSolutionVersion() {
        return (UTF8String16) mComponents[7];
    }

    public void setSolutionVersion(UTF8String16 _solutionVersion) {
        mComponents[7] = _solutionVersion;
    }

    public UTF8String16 getMode() {
        return (UTF8String16) mComponents[8];
    }

    public void setMode(UTF8String16 _mode) {
        mComponents[8] = _mode;
    }

    /**
     * Unwraps slot 9 the same way as getSerial and getVersion, so an unset userCount throws
     * NullPointerException instead of returning 0.
     */
    public long getUserCount() {
        return ((INTEGER) mComponents[9]).longValue();
    }

    public void setUserCount(long _userCount) {
        setUserCount(new INTEGER(_userCount));
    }

    public void setUserCount(INTEGER _userCount) {
        mComponents[9] = _userCount;
    }

    /**
     * Both accessors hand out the one static c_typeinfo instance shared by all LicenseFormatV2
     * objects.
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
