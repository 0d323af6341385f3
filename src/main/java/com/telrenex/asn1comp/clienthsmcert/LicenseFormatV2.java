package com.telrenex.asn1comp.clienthsmcert;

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

/**
 * SEQUENCE of ten components, all required, with no has or delete methods. Here serial is an
 * INTEGER (tag 2) where LicenseFormat uses an OCTET STRING (tag 4), so the two layouts do not
 * decode each other's data.
 */
public class LicenseFormatV2 extends Sequence {

	public LicenseFormatV2() {
		super();
		// The array length must equal the ten Fields entries, because the accessors index it
		// directly.
		mComponents = new AbstractData[10];
	}

	/**
	 * Fills all ten slots with the caller's objects. The no-argument constructor leaves every slot
	 * null until it is set.
	 */
	public LicenseFormatV2(
		UTF8String16 companyName,
		OctetString allowIPs,
		UTCTime notBefore,
		UTCTime notAfter,
		INTEGER serial,
		INTEGER version,
		UTF8String16 solutionName,
		UTF8String16 solutionVersion,
		UTF8String16 mode,
		INTEGER userCount) {

		super();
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
	 * Wraps serial, version and userCount in new INTEGERs; for example, userCount 50 becomes
	 * INTEGER 50 in slot 9.
	 */
	public LicenseFormatV2(
		UTF8String16 companyName,
		OctetString allowIPs,
		UTCTime notBefore,
		UTCTime notAfter,
		long serial,
		long version,
		UTF8String16 solutionName,
		UTF8String16 solutionVersion,
		UTF8String16 mode,
		long userCount) {

		this(companyName, allowIPs, notBefore, notAfter, new INTEGER(serial), new INTEGER(version),
			solutionName, solutionVersion, mode, new INTEGER(userCount));
	}

	
	/**
	 * The slot types here, in createInstance and in Fields must match index for index, or the
	 * getter casts fail.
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
	 * The cases follow component positions 0 to 9. Any other value throws InternalError.
	 */
	public AbstractData createInstance(int tag) {
		AbstractData result;
		switch (tag) {
		case 0: result = new UTF8String16(); break;
		case 1: result = new OctetString(); break;
		case 2: result = new UTCTime(); break;
		case 3: result = new UTCTime(); break;
		case 4: result = new INTEGER(); break;
		case 5: result = new INTEGER(); break;
		case 6: result = new UTF8String16(); break;
		case 7: result = new UTF8String16(); break;
		case 8: result = new UTF8String16(); break;
		case 9: result = new INTEGER(); break;
		default: throw new InternalError("AbstractCollection.createInstance()");
		}
		return result;
	}
	
	/**
	 * Get the companyName field as a UTF8String16 data type.
	 * @return the companyName field value as a UTF8String16 data type.
	 */
	public UTF8String16 getCompanyName() {
		return (UTF8String16)mComponents[0];
	}

	/**
	 * Set the companyName field equal to the supplied UTF8String16.
	 * @param companyName the new value for the companyName field.
	 */
	public void setCompanyName(UTF8String16 companyName) {
		// Stores the caller's reference with no null check, so later changes to that object show
		// up in this sequence.
		mComponents[0] = companyName;
	}

							    
	/**
	 * Get the allowIPs field as a OctetString data type.
	 * @return the allowIPs field value as a OctetString data type.
	 */
	public OctetString getAllowIPs() {
		return (OctetString)mComponents[1];
	}

	/**
	 * Set the allowIPs field equal to the supplied OctetString.
	 * @param allowIPs the new value for the allowIPs field.
	 */
	public void setAllowIPs(OctetString allowIPs) {
		mComponents[1] = allowIPs;
	}

							    
	/**
	 * Get the notBefore field as a UTCTime data type.
	 * @return the notBefore field value as a UTCTime data type.
	 */
	public UTCTime getNotBefore() {
		return (UTCTime)mComponents[2];
	}

	/**
	 * Set the notBefore field equal to the supplied UTCTime.
	 * @param notBefore the new value for the notBefore field.
	 */
	public void setNotBefore(UTCTime notBefore) {
		mComponents[2] = notBefore;
	}

							    
	/**
	 * Get the notAfter field as a UTCTime data type.
	 * @return the notAfter field value as a UTCTime data type.
	 */
	public UTCTime getNotAfter() {
		return (UTCTime)mComponents[3];
	}

	/**
	 * Set the notAfter field equal to the supplied UTCTime.
	 * @param notAfter the new value for the notAfter field.
	 */
	public void setNotAfter(UTCTime notAfter) {
		mComponents[3] = notAfter;
	}

							    
	/**
	 * Get the value of the serial field as a java long.
	 * @return the serial field value as a long.
	 */
	public long getSerial() {
		// Throws NullPointerException while slot 4 is still null, for example right after the
		// no-argument constructor.
		return ((INTEGER)mComponents[4]).longValue();
	}

	/**
	 * Set the value of the serial field to the supplied long value.
	 * @param serial the new value for the serial field.
	 */
	public void setSerial(long serial) {
		// Delegates so that both setSerial overloads store into slot 4 the same way.
		setSerial(new INTEGER(serial));
	}


	/**
	 * Set the serial field equal to the supplied INTEGER.
	 */
	public void setSerial(INTEGER serial) {
		mComponents[4] = serial;
	}

							    
	/**
	 * Get the value of the version field as a java long.
	 * @return the version field value as a long.
	 */
	public long getVersion() {
		return ((INTEGER)mComponents[5]).longValue();
	}

	/**
	 * Set the value of the version field to the supplied long value.
	 * @param version the new value for the version field.
	 */
	public void setVersion(long version) {
		setVersion(new INTEGER(version));
	}


	/**
	 * Set the version field equal to the supplied INTEGER.
	 */
	public void setVersion(INTEGER version) {
		mComponents[5] = version;
	}

							    
	/**
	 * Get the solutionName field as a UTF8String16 data type.
	 * @return the solutionName field value as a UTF8String16 data type.
	 */
	public UTF8String16 getSolutionName() {
		return (UTF8String16)mComponents[6];
	}

	/**
	 * Set the solutionName field equal to the supplied UTF8String16.
	 * @param solutionName the new value for the solutionName field.
	 */
	public void setSolutionName(UTF8String16 solutionName) {
		mComponents[6] = solutionName;
	}

							    
	/**
	 * Get the solutionVersion field as a UTF8String16 data type.
	 * @return the solutionVersion field value as a UTF8String16 data type.
	 */
	public UTF8String16 getSolutionVersion() {
		return (UTF8String16)mComponents[7];
	}

	/**
	 * Set the solutionVersion field equal to the supplied UTF8String16.
	 * @param solutionVersion the new value for the solutionVersion field.
	 */
	public void setSolutionVersion(UTF8String16 solutionVersion) {
		mComponents[7] = solutionVersion;
	}

							    
	/**
	 * Get the mode field as a UTF8String16 data type.
	 * @return the mode field value as a UTF8String16 data type.
	 */
	public UTF8String16 getMode() {
		return (UTF8String16)mComponents[8];
	}

	/**
	 * Set the mode field equal to the supplied UTF8String16.
	 * @param mode the new value for the mode field.
	 */
	public void setMode(UTF8String16 mode) {
		mComponents[8] = mode;
	}

							    
	/**
	 * Get the value of the userCount field as a java long.
	 * @return the userCount field value as a long.
	 */
	public long getUserCount() {
		// Throws NullPointerException while slot 9 is still null, for example right after the
		// no-argument constructor.
		return ((INTEGER)mComponents[9]).longValue();
	}

	/**
	 * Set the value of the userCount field to the supplied long value.
	 * @param userCount the new value for the userCount field.
	 */
	public void setUserCount(long userCount) {
		setUserCount(new INTEGER(userCount));
	}


	/**
	 * Set the userCount field equal to the supplied INTEGER.
	 */
	public void setUserCount(INTEGER userCount) {
		mComponents[9] = userCount;
	}

	
	/**
	 * Universal tags used: 12 UTF8String for slots 0, 6, 7 and 8; 2 INTEGER for slots 4, 5 and 9;
	 * 4 OCTET STRING for allowIPs; 23 UTCTime for both times. Each position has a single decoder
	 * entry because no field can be skipped. Every field carries flag 2.
	 */
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(new short[] {
					16
				},
			new XTags(
				0,
				null,
				"LicenseFormatV2",
				null)),

		new QName("com.telrenex.asn1comp.clienthsmcert", "LicenseFormatV2"), 

		new QName("ClientHSMCert", "LicenseFormatV2"),

		18,

		null,
		
		new Fields(new SequenceFieldInfo[] {
			/* 0 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "UTF8String16")
				),
				"companyName",
				0,
				2,
				null
			),
			/* 1 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "OctetString")
				),
				"allowIPs",
				1,
				2,
				null
			),
			/* 2 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "UTCTime")
				),
				"notBefore",
				2,
				2,
				null
			),
			/* 3 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "UTCTime")
				),
				"notAfter",
				3,
				2,
				null
			),
			/* 4 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "INTEGER")
				),
				"serial",
				4,
				2,
				null
			),
			/* 5 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "INTEGER")
				),
				"version",
				5,
				2,
				null
			),
			/* 6 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "UTF8String16")
				),
				"solutionName",
				6,
				2,
				null
			),
			/* 7 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "UTF8String16")
				),
				"solutionVersion",
				7,
				2,
				null
			),
			/* 8 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "UTF8String16")
				),
				"mode",
				8,
				2,
				null
			),
			/* 9 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "INTEGER")
				),
				"userCount",
				9,
				2,
				null
			)
		}),

		0,

		new TagDecoders(new TagDecoder[] {
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)12, 0)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)4, 1)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)23, 2)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)23, 3)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)2, 4)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)2, 5)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)12, 6)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)12, 7)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)12, 8)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)2, 9)
			}
		)
		}),

		0,
		
		null,
		
		null
	);

			
	/**
	 * Both type-info accessors return the same shared static instance.
	 */
	public TypeInfo getTypeInfo() {
	    return c_typeinfo;
	}
    
   
    public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
   	}
		
	/**
	 * Lets this sequence be encoded and decoded as a top-level message.
	 */
	public boolean isPDU() {
		return true;
	}
	
}
