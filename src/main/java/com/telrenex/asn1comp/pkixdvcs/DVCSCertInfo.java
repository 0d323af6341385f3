/*
 * Holds a ten-field ASN.1 SEQUENCE value as a subclass of the library's Sequence, and keeps each
 * field in a fixed slot of the inherited mComponents array. The typed getters and setters read and
 * write those slots directly. The has and delete methods hand presence tracking to the inherited
 * componentIsPresent and setComponentAbsent. The static c_typeinfo metadata describes the same ten
 * fields in the same order, with their tags and a decoder table for each position, and
 * createInstance builds an empty value for a given slot. The slot index is what ties all of these
 * together, and the nested Certs class is the list type stored in slot 8.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.cms.SignerInfos;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Slot indices 0 to 9 must agree across the setters, createInstance, initComponents and the
 * SequenceFieldInfo and TagDecoderElement indices in c_typeinfo. Reordering one of them without
 * the others would put values in the wrong field.
 */
public class DVCSCertInfo extends Sequence {

	/**
	 * Leaves all ten slots null, as Java does for a new array, until the setters or initComponents
	 * fill them.
	 */
	public DVCSCertInfo() {
		mComponents = new AbstractData[10];
	}

	/**
	 * Stores every argument as given, nulls included, through the setters in slot order.
	 */
	public DVCSCertInfo(
		INTEGER version,
		DVCSRequestInformation dvReqInfo,
		DigestInfo messageImprint,
		DVCSSerialNumber serialNumber,
		DVCSTime responseTime,
		PKIStatusInfo dvStatus,
		PolicyInformation policy,
		SignerInfos reqSignature,
		Certs certs,
		Extensions extensions
	) {
		mComponents = new AbstractData[10];
		setVersion(version);
		setDvReqInfo(dvReqInfo);
		setMessageImprint(messageImprint);
		setSerialNumber(serialNumber);
		setResponseTime(responseTime);
		setDvStatus(dvStatus);
		setPolicy(policy);
		setReqSignature(reqSignature);
		setCerts(certs);
		setExtensions(extensions);
	}

	/**
	 * Wraps the primitive version in a new INTEGER and delegates, so a version of 2 becomes new
	 * INTEGER(2) in slot 0.
	 */
	public DVCSCertInfo(
		long version,
		DVCSRequestInformation dvReqInfo,
		DigestInfo messageImprint,
		DVCSSerialNumber serialNumber,
		DVCSTime responseTime,
		PKIStatusInfo dvStatus,
		PolicyInformation policy,
		SignerInfos reqSignature,
		Certs certs,
		Extensions extensions
	) {
		this(new INTEGER(version), dvReqInfo,
			 messageImprint, serialNumber,
			 responseTime, dvStatus,
			 policy, reqSignature,
			 certs, extensions);
	}

	/**
	 * Fills only slots 1 to 4, the fields without has/delete methods, so version and slots 5 to 9
	 * stay null.
	 */
	public DVCSCertInfo(
		DVCSRequestInformation dvReqInfo,
		DigestInfo messageImprint,
		DVCSSerialNumber serialNumber,
		DVCSTime responseTime
	) {
		mComponents = new AbstractData[10];
		setDvReqInfo(dvReqInfo);
		setMessageImprint(messageImprint);
		setSerialNumber(serialNumber);
		setResponseTime(responseTime);
	}

	/**
	 * Replaces every slot, optional ones included, with a fresh empty instance of its field type,
	 * which discards any values already set.
	 */
	public void initComponents() {
		mComponents[0] = new INTEGER();
		mComponents[1] = new DVCSRequestInformation();
		mComponents[2] = new DigestInfo();
		mComponents[3] = new DVCSSerialNumber();
		mComponents[4] = new DVCSTime();
		mComponents[5] = new PKIStatusInfo();
		mComponents[6] = new PolicyInformation();
		mComponents[7] = new SignerInfos();
		mComponents[8] = new Certs();
		mComponents[9] = new Extensions();
	}

	/**
	 * Returns a new empty value for one field index, using the same index-to-type mapping as
	 * initComponents; for example, fieldno 8 yields an empty Certs.
	 */
	public AbstractData createInstance(int fieldno) {
		AbstractData ret = null;

		switch (fieldno) {
			case 0:
				ret = new INTEGER();
				break;
			case 1:
				ret = new DVCSRequestInformation();
				break;
			case 2:
				ret = new DigestInfo();
				break;
			case 3:
				ret = new DVCSSerialNumber();
				break;
			case 4:
				ret = new DVCSTime();
				break;
			case 5:
				ret = new PKIStatusInfo();
				break;
			case 6:
				ret = new PolicyInformation();
				break;
			case 7:
				ret = new SignerInfos();
				break;
			case 8:
				ret = new Certs();
				break;
			case 9:
				ret = new Extensions();
				break;
			// Any index outside 0 to 9 raises InternalError instead of returning null.
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return ret;
	}

	/**
	 * Falls back to version__default when slot 0 is not present, so a value with no version reads
	 * as 1. Otherwise it converts the stored INTEGER with longValue.
	 */
	public long getVersion()
	{
		return hasVersion() ?
			((INTEGER)mComponents[0]).longValue() :
			version__default.longValue();
	}

	public void setVersion(long version) {
		setVersion(new INTEGER(version));
	}

	public void setVersion(INTEGER version) {
		mComponents[0] = version;
	}

	/**
	 * Shared default for version, also passed as the default in the version entry of c_typeinfo,
	 * so both report the same value 1.
	 */
	public static final INTEGER version__default = new INTEGER(1);
	/**
	 * Stores the shared static INTEGER itself in slot 0, not a copy, so that one instance is
	 * shared with every DVCSCertInfo set to the default.
	 */
	public void setVersionToDefault() {
		setVersion(version__default);
	}

	/**
	 * Constant true, because version is the only field here given a default value in c_typeinfo.
	 */
	public boolean hasDefaultVersion() {
		return true;
	}

	public boolean hasVersion() {
		return componentIsPresent(0);
	}

	/**
	 * Marks slot 0 absent through the base class; after that, getVersion returns the default 1.
	 */
	public void deleteVersion() {
		setComponentAbsent(0);
	}

	public DVCSRequestInformation getDvReqInfo() {
		return (DVCSRequestInformation)mComponents[1];
	}

	public void setDvReqInfo(DVCSRequestInformation dvReqInfo) {
		mComponents[1] = dvReqInfo;
	}

	public DigestInfo getMessageImprint() {
		return (DigestInfo)mComponents[2];
	}

	public void setMessageImprint(DigestInfo messageImprint) {
		mComponents[2] = messageImprint;
	}

	public DVCSSerialNumber getSerialNumber() {
		return (DVCSSerialNumber)mComponents[3];
	}

	public void setSerialNumber(DVCSSerialNumber serialNumber) {
		mComponents[3] = serialNumber;
	}

	public DVCSTime getResponseTime() {
		return (DVCSTime)mComponents[4];
	}

	public void setResponseTime(DVCSTime responseTime) {
		mComponents[4] = responseTime;
	}

	public PKIStatusInfo getDvStatus() {
		return (PKIStatusInfo)mComponents[5];
	}

	public void setDvStatus(PKIStatusInfo dvStatus) {
		mComponents[5] = dvStatus;
	}

	public boolean hasDvStatus() {
		return componentIsPresent(5);
	}

	public void deleteDvStatus() {
		setComponentAbsent(5);
	}

	public PolicyInformation getPolicy() {
		return (PolicyInformation)mComponents[6];
	}

	public void setPolicy(PolicyInformation policy) {
		mComponents[6] = policy;
	}

	public boolean hasPolicy() {
		return componentIsPresent(6);
	}

	public void deletePolicy() {
		setComponentAbsent(6);
	}

	public SignerInfos getReqSignature() {
		return (SignerInfos)mComponents[7];
	}

	public void setReqSignature(SignerInfos reqSignature) {
		mComponents[7] = reqSignature;
	}

	public boolean hasReqSignature() {
		return componentIsPresent(7);
	}

	public void deleteReqSignature() {
		setComponentAbsent(7);
	}

	public Certs getCerts() {
		return (Certs)mComponents[8];
	}

	public void setCerts(Certs certs) {
		mComponents[8] = certs;
	}

	public boolean hasCerts() {
		return componentIsPresent(8);
	}

	public void deleteCerts() {
		setComponentAbsent(8);
	}

	public Extensions getExtensions() {
		return (Extensions)mComponents[9];
	}

	public void setExtensions(Extensions extensions) {
		mComponents[9] = extensions;
	}

	public boolean hasExtensions() {
		return componentIsPresent(9);
	}

	public void deleteExtensions() {
		setComponentAbsent(9);
	}

	/**
	 * Returns the shared static c_typeinfo. Its decoder table has one TagDecoder per position, and
	 * entry i maps each tag that may come next to the field it selects, covering field i and every
	 * later field up to the first one flagged 0x0002. For example, entry 0 accepts 0x02 for
	 * version or 0x10 for dvReqInfo, because version may be skipped. Entry 5 lists fields 5 to 9
	 * because all of them are flagged 0x0003, and entry 4 maps both 0x10 and 0x18 to responseTime.
	 */
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Same object as getTypeInfo, reachable without an instance.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Lists the ten fields in slot order with type, name and a flag. Version and slots 5 to 9
	 * carry 0x0003 and are exactly the fields with has/delete methods; the rest carry 0x0002. For
	 * dvStatus, policy and reqSignature, the field type is an inline SequenceInfo or ContainerInfo
	 * that reuses the named type's fields or element type but supplies its own tag (0x8000, 0x8001
	 * and 0x8002). These are the tags the decoder table maps to fields 5, 6 and 7.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(
			new short[] {
				(short)0x0010,
			},
			new XTags(
				0x0000,
				null,
				"DVCSCertInfo",
				null
			)
		),
		new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo"),
		new QName("PKIXDVCS", "DVCSCertInfo"),
		0x0012,
		null,
		new Fields(
			new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.obvivia.asn1","INTEGER")),
					"version",
					0,
					0x0003,
					version__default
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","DVCSRequestInformation")),
					"dvReqInfo",
					1,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","DigestInfo")),
					"messageImprint",
					2,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","DVCSSerialNumber")),
					"serialNumber",
					3,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","DVCSTime")),
					"responseTime",
					4,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new SequenceInfo(
							new Tags(
								new short[] {
									(short)0x8000,
								},
								new XTags(
									0x0000,
									null,
									"PKIStatusInfo",
									null
								)
							),
							new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo"),
							new QName("PKIXCMP", "PKIStatusInfo"),
							0x0012,
							null,
							new FieldsRef(
									new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")
								),
							0x0000,
							new TagDecodersRef(
								new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")
							),
							0,
							null,
							null
						)
					),
					"dvStatus",
					5,
					0x0003,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new SequenceInfo(
							new Tags(
								new short[] {
									(short)0x8001,
								},
								new XTags(
									0x0000,
									null,
									"PolicyInformation",
									null
								)
							),
							new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation"),
							new QName("PKIX1Implicit88", "PolicyInformation"),
							0x0012,
							null,
							new FieldsRef(
									new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")
								),
							0x0000,
							new TagDecodersRef(
								new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")
							),
							0,
							null,
							null
						)
					),
					"policy",
					6,
					0x0003,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new ContainerInfo(
							new Tags(
								new short[] {
									(short)0x8002,
								},
								new XTags(
									0x0000,
									null,
									"SignerInfos",
									null
								)
							),
							new QName("com.telrenex.asn1comp.cms", "SignerInfos"),
							new QName("CMS", "SignerInfos"),
							0x0012,
							null,
							null,
							new TypeInfoRef(new QName("com.telrenex.asn1comp.cms","SignerInfo"))
						)
					),
					"reqSignature",
					7,
					0x0003,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","DVCSCertInfo$Certs")),
					"certs",
					8,
					0x0003,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions")),
					"extensions",
					9,
					0x0003,
					null
				),
			}
		),
		0x0000,
		new TagDecoders(
			new TagDecoder[] {
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x02, 0),
						new TagDecoderElement((short) 0x10, 1),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x10, 1),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x10, 2),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x02, 3),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x10, 4),
						new TagDecoderElement((short) 0x18, 4),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x8000, 5),
						new TagDecoderElement((short) 0x8001, 6),
						new TagDecoderElement((short) 0x8002, 7),
						new TagDecoderElement((short) 0x8003, 8),
						new TagDecoderElement((short) 0x10, 9),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x8001, 6),
						new TagDecoderElement((short) 0x8002, 7),
						new TagDecoderElement((short) 0x8003, 8),
						new TagDecoderElement((short) 0x10, 9),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x8002, 7),
						new TagDecoderElement((short) 0x8003, 8),
						new TagDecoderElement((short) 0x10, 9),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x8003, 8),
						new TagDecoderElement((short) 0x10, 9),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x10, 9),
					}
				),
			}
		),
		0x0000,
		null,
		null
	);

	/**
	 * List type stored in slot 8. Its metadata is named DVCSCertInfo$Certs both here and in the
	 * parent's certs field entry, so renaming the class means updating both QNames.
	 */
	public static class Certs extends SequenceOf {

		public Certs() {
		}

		public Certs(TargetEtcChain[] args) {
			super(args);
		}

		/**
		 * Each typed accessor is synchronized and delegates to the untyped SequenceOf method, so
		 * concurrent callers on one Certs share its monitor.
		 */
		public synchronized void add(TargetEtcChain arg) {
			super.addElement(arg);
		}

		public synchronized void set(TargetEtcChain arg, int index) {
			super.setElement(arg, index);
		}

		public synchronized TargetEtcChain get(int index) {
			return (TargetEtcChain)super.getElement(index);
		}

		public synchronized void insert(TargetEtcChain arg, int index) {
			super.insertElement(arg, index);
		}

		public synchronized void remove(TargetEtcChain arg) {
			super.removeElement(arg);
		}

		/**
		 * Returns a new empty TargetEtcChain, the same element type that c_typeinfo names.
		 */
		public AbstractData createInstance() {
			return new TargetEtcChain();
		}

		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		}

		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

		/**
		 * Tags the list 0x8003, the tag the parent's decoder table maps to field 8. It also
		 * declares a size constraint and bounds with a lower limit of 1 and a null upper limit.
		 */
		private static final ContainerInfo c_typeinfo = new ContainerInfo(
			new Tags(
				new short[] {
					(short)0x8003,
				},
				new XTags(
					0x0000,
					null,
					"SEQUENCE_OF",
					null
				)
			),
			new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo$Certs"),
			new QName("builtin", "SEQUENCE OF"),
			0x0012,
			new SizeConstraint(
				new ValueRangeConstraint(
					new AbstractBounds(
						new INTEGER(1),
						null,
						0
					)
				)
			),
			new Bounds(
				new Long(1L),
				null
			),
			new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","TargetEtcChain"))
		);
	}

}
