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
 * SEQUENCE of seven components by position. version (slot 5) and solutionName (slot 6) are
 * optional and have has and delete methods; the other five are required.
 */
public class LicenseFormat extends Sequence {

	public LicenseFormat() {
		super();
		// The array length must equal the seven Fields entries, because the accessors index it
		// directly.
		mComponents = new AbstractData[7];
	}

	public LicenseFormat(
		UTF8String16 companyName,
		OctetString allowIPs,
		UTCTime notBefore,
		UTCTime notAfter,
		OctetString serial,
		INTEGER version,
		OctetString solutionName) {

		super();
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
	 * Wraps the long in a new INTEGER; for example, 2 becomes INTEGER 2 in slot 5.
	 */
	public LicenseFormat(
		UTF8String16 companyName,
		OctetString allowIPs,
		UTCTime notBefore,
		UTCTime notAfter,
		OctetString serial,
		long version,
		OctetString solutionName) {

		this(companyName, allowIPs, notBefore, notAfter, serial, new INTEGER(version), solutionName);
	}

	/**
	 * Leaves version and solutionName unset, so slots 5 and 6 stay null.
	 */
	public LicenseFormat(
		UTF8String16 companyName,
		OctetString allowIPs,
		UTCTime notBefore,
		UTCTime notAfter,
		OctetString serial) {

		super();
		mComponents = new AbstractData[7];
		setCompanyName(companyName);
		setAllowIPs(allowIPs);
		setNotBefore(notBefore);
		setNotAfter(notAfter);
		setSerial(serial);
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
		mComponents[4] = new OctetString();
		mComponents[5] = new INTEGER();
		mComponents[6] = new OctetString();
	}

	/**
	 * The cases follow component positions 0 to 6. Any other value throws InternalError.
	 */
	public AbstractData createInstance(int tag) {
		AbstractData result;
		switch (tag) {
		case 0: result = new UTF8String16(); break;
		case 1: result = new OctetString(); break;
		case 2: result = new UTCTime(); break;
		case 3: result = new UTCTime(); break;
		case 4: result = new OctetString(); break;
		case 5: result = new INTEGER(); break;
		case 6: result = new OctetString(); break;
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
	 * Get the serial field as a OctetString data type.
	 * @return the serial field value as a OctetString data type.
	 */
	public OctetString getSerial() {
		return (OctetString)mComponents[4];
	}

	/**
	 * Set the serial field equal to the supplied OctetString.
	 * @param serial the new value for the serial field.
	 */
	public void setSerial(OctetString serial) {
		mComponents[4] = serial;
	}

							    
	/**
	 * Get the value of the version field as a java long.
	 * @return the version field value as a long.
	 */
	public long getVersion() {
		// Slot 5 is null after the five-argument constructor, and calling longValue on it then
		// throws NullPointerException.
		return ((INTEGER)mComponents[5]).longValue();
	}

	/**
	 * Set the value of the version field to the supplied long value.
	 * @param version the new value for the version field.
	 */
	public void setVersion(long version) {
		// Delegates to the INTEGER overload so that both setters fill slot 5 the same way.
		setVersion(new INTEGER(version));
	}


	/**
	 * Set the version field equal to the supplied INTEGER.
	 */
	public void setVersion(INTEGER version) {
		mComponents[5] = version;
	}

	/**
	 * Check whether the version field is present.
	 * @return true the version field is present, false otherwise.
	 */
	public boolean hasVersion() {
		return componentIsPresent(5);
	}


	/**
	 * Mark the version field as absent.
	 */
	public void deleteVersion() {
		setComponentAbsent(5);
	}


	
	/**
	 * Get the solutionName field as a OctetString data type.
	 * @return the solutionName field value as a OctetString data type.
	 */
	public OctetString getSolutionName() {
		return (OctetString)mComponents[6];
	}

	/**
	 * Set the solutionName field equal to the supplied OctetString.
	 * @param solutionName the new value for the solutionName field.
	 */
	public void setSolutionName(OctetString solutionName) {
		mComponents[6] = solutionName;
	}

							    
	/**
	 * Check whether the solutionName field is present.
	 * @return true the solutionName field is present, false otherwise.
	 */
	public boolean hasSolutionName() {
		return componentIsPresent(6);
	}


	/**
	 * Mark the solutionName field as absent.
	 */
	public void deleteSolutionName() {
		setComponentAbsent(6);
	}


	
	/**
	 * Universal tags used: 12 UTF8String, 4 OCTET STRING, 23 UTCTime, 2 INTEGER. Flag 3 marks the
	 * two optional fields. At position 5 the decoder accepts tag 2 for version or tag 4 for
	 * solutionName, so a message without version still decodes. serial and solutionName both use
	 * tag 4, so only position separates them.
	 */
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(new short[] {
					16
				},
			new XTags(
				0,
				null,
				"LicenseFormat",
				null)),

		new QName("com.telrenex.asn1comp.clienthsmcert", "LicenseFormat"), 

		new QName("ClientHSMCert", "LicenseFormat"),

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
					new QName("com.obvivia.asn1", "OctetString")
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
				3,
				null
			),
			/* 6 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "OctetString")
				),
				"solutionName",
				6,
				3,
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
				new TagDecoderElement((short)4, 4)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)2, 5),
			new TagDecoderElement((short)4, 6)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)4, 6)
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
