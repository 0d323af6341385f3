/*
 * Models a DVCS request-information record as a SEQUENCE of nine components held in the inherited
 * mComponents array, with each slot addressed by one of the _ID constants. Constructors and typed
 * setters store values straight into those slots, and getters cast them back out. The has/delete
 * pairs hand presence to the Sequence base class. The static c_typeinfo describes the same nine
 * slots to the encoding runtime: field order and ids, a default for version, tag-to-slot tables
 * for binary input and name-to-slot tables for XML input. createInstance and initComponents supply
 * empty values per slot, so the slot order, the _ID constants and the metadata must all agree.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

@SuppressWarnings("serial")
public class DVCSRequestInformation extends Sequence
{
	/**
	 * getVersion returns this value when the version slot is absent, and it is the default
	 * recorded in c_typeinfo. setVersionToDefault stores this very instance, so every record reset
	 * that way holds the same object.
	 */
	public static final INTEGER version__default = new INTEGER(1);

	/**
	 * Slot indices into mComponents, in encoding order. The same numbers appear as field ids in
	 * c_typeinfo and as targets in its tag decoders, but some decoder entries use the literals 4
	 * to 8 instead of these names, so renumbering a slot means editing those literals too.
	 */
	private static final int version_ID = 0;
	private static final int service_ID = 1;
	private static final int nonce_ID = 2;
	private static final int requestTime_ID = 3;
	private static final int requester_ID = 4;
	private static final int requestPolicy_ID = 5;
	private static final int dvcs_ID = 6;
	private static final int dataLocations_ID = 7;
	private static final int extensions_ID = 8;

	/**
	 * Leaves all nine slots null; callers fill them through the setters or through initComponents.
	 */
	public DVCSRequestInformation()
	{
		mComponents = new AbstractData[9];
	}

	/**
	 * Sets all nine components at once by passing each argument through its setter, with no
	 * checks, so a null argument is stored as a null slot.
	 */
	public DVCSRequestInformation(
		INTEGER version,
		ServiceType service,
		Nonce nonce,
		DVCSTime requestTime,
		GeneralNames requester,
		PolicyInformation requestPolicy,
		GeneralNames dvcs,
		GeneralNames dataLocations,
		Extensions extensions)
	{
		// The array must exist before the setters run, because each setter writes directly into
		// it; its size of nine matches the nine _ID slots.
		mComponents = new AbstractData[9];
		setVersion(version);
		setService(service);
		setNonce(nonce);
		setRequestTime(requestTime);
		setRequester(requester);
		setRequestPolicy(requestPolicy);
		setDvcs(dvcs);
		setDataLocations(dataLocations);
		setExtensions(extensions);
	}

	/**
	 * Wraps the primitive version in a new INTEGER and delegates, so a version of 2 becomes new
	 * INTEGER(2) in slot 0.
	 */
	public DVCSRequestInformation(
		long version,
		ServiceType service,
		Nonce nonce,
		DVCSTime requestTime,
		GeneralNames requester,
		PolicyInformation requestPolicy,
		GeneralNames dvcs,
		GeneralNames dataLocations,
		Extensions extensions)
	{
		this(new INTEGER(version),
			service,
			nonce,
			requestTime,
			requester,
			requestPolicy,
			dvcs,
			dataLocations,
			extensions);
	}

	/**
	 * Fills only the service slot; the other eight stay null.
	 */
	public DVCSRequestInformation(
		ServiceType service)
	{
		mComponents = new AbstractData[9];
		setService(service);
	}

	/**
	 * Replaces every slot with a fresh empty value, except service, which gets the shared
	 * ServiceType.cpd constant rather than a new object. The slot-to-value mapping is the same one
	 * createInstance uses.
	 */
	public void initComponents()
	{
		mComponents[version_ID] = new INTEGER();
		mComponents[service_ID] = ServiceType.cpd;
		mComponents[nonce_ID] = new Nonce();
		mComponents[requestTime_ID] = new DVCSTime();
		mComponents[requester_ID] = new GeneralNames();
		mComponents[requestPolicy_ID] = new PolicyInformation();
		mComponents[dvcs_ID] = new GeneralNames();
		mComponents[dataLocations_ID] = new GeneralNames();
		mComponents[extensions_ID] = new Extensions();
	}

	// Returns an instance for the component with the given index.
	public AbstractData createInstance(int n)
	{
		// The case labels are the _ID constants, so n must be 0 to 8, and any other value reaches
		// the InternalError below.
		switch (n)
		{
			case version_ID:
				return new INTEGER();

			case service_ID:
				return ServiceType.cpd;

			case nonce_ID:
				return new Nonce();

			case requestTime_ID:
				return new DVCSTime();

			case requester_ID:
				return new GeneralNames();

			case requestPolicy_ID:
				return new PolicyInformation();

			case dvcs_ID:
				return new GeneralNames();

			case dataLocations_ID:
				return new GeneralNames();

			case extensions_ID:
				return new Extensions();

			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Returns the stored INTEGER as a long when the slot is present, and otherwise falls back to
	 * version__default. For example, after deleteVersion this returns 1.
	 */
	public long getVersion()
	{
		return hasVersion() ? ((INTEGER)mComponents[version_ID]).longValue() : version__default.longValue();
	}

	public void setVersion(long value)
	{
		// Boxes the long in a new INTEGER, so 3 is stored as new INTEGER(3).
		setVersion(new INTEGER(value));
	}

	/**
	 * Stores the reference as given. A null argument puts null in the slot directly rather than
	 * going through setComponentAbsent.
	 */
	public void setVersion(INTEGER value)
	{
		mComponents[version_ID] = value;
	}

	/**
	 * Stores the shared version__default reference, not a fresh INTEGER of 1.
	 */
	public void setVersionToDefault()
	{
		setVersion(version__default);
	}

	/**
	 * Answers true unconditionally; version is the only field given a non-null default in
	 * c_typeinfo.
	 */
	public boolean hasDefaultVersion()
	{
		return true;
	}

	/**
	 * Presence is decided by the Sequence base class through componentIsPresent, and each optional
	 * component below follows the same pattern.
	 */
	public boolean hasVersion()
	{
		return componentIsPresent(version_ID);
	}

	public void deleteVersion()
	{
		setComponentAbsent(version_ID);
	}

	/**
	 * Service has no has or delete methods. Its field entry in c_typeinfo carries 2 where every
	 * other field carries 3.
	 */
	public ServiceType getService()
	{
		return (ServiceType)mComponents[service_ID];
	}

	public void setService(ServiceType value)
	{
		mComponents[service_ID] = value;
	}

	/**
	 * Nonce, requestTime, requester, requestPolicy, dvcs, dataLocations and extensions all follow
	 * this get/set/has/delete pattern. Each getter casts the slot without checking presence, so it
	 * returns whatever the slot holds.
	 */
	public Nonce getNonce()
	{
		return (Nonce)mComponents[nonce_ID];
	}

	public void setNonce(Nonce value)
	{
		mComponents[nonce_ID] = value;
	}

	public boolean hasNonce()
	{
		return componentIsPresent(nonce_ID);
	}

	public void deleteNonce()
	{
		setComponentAbsent(nonce_ID);
	}

	public DVCSTime getRequestTime()
	{
		return (DVCSTime)mComponents[requestTime_ID];
	}

	public void setRequestTime(DVCSTime value)
	{
		mComponents[requestTime_ID] = value;
	}

	public boolean hasRequestTime()
	{
		return componentIsPresent(requestTime_ID);
	}

	public void deleteRequestTime()
	{
		setComponentAbsent(requestTime_ID);
	}

	public GeneralNames getRequester()
	{
		return (GeneralNames)mComponents[requester_ID];
	}

	/**
	 * Requester, dvcs and dataLocations share the GeneralNames class, so a value meant for one
	 * slot can be passed to another setter without a type error. On input they are told apart by
	 * distinct tags in c_typeinfo.
	 */
	public void setRequester(GeneralNames value)
	{
		mComponents[requester_ID] = value;
	}

	public boolean hasRequester()
	{
		return componentIsPresent(requester_ID);
	}

	public void deleteRequester()
	{
		setComponentAbsent(requester_ID);
	}

	public PolicyInformation getRequestPolicy()
	{
		return (PolicyInformation)mComponents[requestPolicy_ID];
	}

	public void setRequestPolicy(PolicyInformation value)
	{
		mComponents[requestPolicy_ID] = value;
	}

	public boolean hasRequestPolicy()
	{
		return componentIsPresent(requestPolicy_ID);
	}

	public void deleteRequestPolicy()
	{
		setComponentAbsent(requestPolicy_ID);
	}

	public GeneralNames getDvcs()
	{
		return (GeneralNames)mComponents[dvcs_ID];
	}

	public void setDvcs(GeneralNames value)
	{
		mComponents[dvcs_ID] = value;
	}

	public boolean hasDvcs()
	{
		return componentIsPresent(dvcs_ID);
	}

	public void deleteDvcs()
	{
		setComponentAbsent(dvcs_ID);
	}

	public GeneralNames getDataLocations()
	{
		return (GeneralNames)mComponents[dataLocations_ID];
	}

	public void setDataLocations(GeneralNames value)
	{
		mComponents[dataLocations_ID] = value;
	}

	public boolean hasDataLocations()
	{
		return componentIsPresent(dataLocations_ID);
	}

	public void deleteDataLocations()
	{
		setComponentAbsent(dataLocations_ID);
	}

	public Extensions getExtensions()
	{
		return (Extensions)mComponents[extensions_ID];
	}

	public void setExtensions(Extensions value)
	{
		mComponents[extensions_ID] = value;
	}

	public boolean hasExtensions()
	{
		return componentIsPresent(extensions_ID);
	}

	public void deleteExtensions()
	{
		setComponentAbsent(extensions_ID);
	}
	
	/**
	 * Describes the nine slots to the runtime in slot order, with version__default as the only
	 * default. The GeneralNames and Extensions fields each carry their own tag and a size lower
	 * bound of 1 with no upper bound. requestPolicy borrows PolicyInformation's fields and
	 * decoders by name. The nine tag tables map an incoming tag to a slot by position: tag 2 picks
	 * version in table 0 but nonce in table 2, and tags 16 and 24 both pick requestTime, matching
	 * DVCSTime's two alternatives. The XML name tables exist only at positions 2 and 3, and only
	 * position 2 lists nonce.
	 */
	private static final SequenceInfo c_typeinfo = 
			new SequenceInfo(new Tags(
					new short[] {16},
					new XTags(0, null,"DVCSRequestInformation", null)),
					new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSRequestInformation"),
					new QName("PKIXDVCS", "DVCSRequestInformation"),
					18,
					null,
					new Fields(
							new SequenceFieldInfo[] {
									new SequenceFieldInfo(
										new TypeInfoRef(
											new QName("com.obvivia.asn1", "INTEGER")),
													"version",//name
													version_ID,//id
													3,
											version__default),//default value
									new SequenceFieldInfo(
										new TypeInfoRef(
											new QName("com.telrenex.asn1comp.pkixdvcs", "ServiceType")),
													"service",
													service_ID,
													2,
													null),
									new SequenceFieldInfo(
										new TypeInfoRef(
												new QName("com.telrenex.asn1comp.pkixdvcs","Nonce")),
													"nonce",
													nonce_ID,
													3,
													null),
									new SequenceFieldInfo(
										new TypeInfoRef(
												new QName("com.telrenex.asn1comp.pkixdvcs","DVCSTime")),
													"requestTime",
													requestTime_ID,//3
													3,
													null),
									new SequenceFieldInfo(
										new TypeInfoRef(
											new ContainerInfo(
												new Tags(
													new short[] {-32768},
													new XTags(0, null,"GeneralNames", null)),
												new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames"),
												new QName("PKIX1Implicit88","GeneralNames"),
												18,
												new SizeConstraint(
													new ValueRangeConstraint(
														new AbstractBounds(new INTEGER(1), null, 0))),
												new Bounds(1L, null), 
												new TypeInfoRef(
													new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")))),
													"requester",
													requester_ID,//4
													3,
													null),
									new SequenceFieldInfo(
										new TypeInfoRef(
											new SequenceInfo(
												new Tags(
													new short[] {-32767},
													new XTags(0, null,"PolicyInformation", null)),
												new QName("com.telrenex.asn1comp.pkix1implicit88","PolicyInformation"),
												new QName("PKIX1Implicit88","PolicyInformation"),
												18,
												null,
												new FieldsRef(
														new QName("com.telrenex.asn1comp.pkix1implicit88","PolicyInformation")),
												0,
												new TagDecodersRef(
														new QName("com.telrenex.asn1comp.pkix1implicit88","PolicyInformation")),
												0,
												null,
												null)),
								"requestPolicy",
								requestPolicy_ID,//5
								3,
								null),
									new SequenceFieldInfo(
										new TypeInfoRef(
											new ContainerInfo(
												new Tags(
													new short[] {-32766},
													new XTags(0, null,"GeneralNames", null)),
												new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames"),
												new QName("PKIX1Implicit88","GeneralNames"),
												18,
												new SizeConstraint(
													new ValueRangeConstraint(
														new AbstractBounds(new INTEGER(1), null, 0))),
												new Bounds(1L, null), 
												new TypeInfoRef(
													new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")))),
													"dvcs",
													dvcs_ID,
													3,
													null),
									new SequenceFieldInfo(
										new TypeInfoRef(
											new ContainerInfo(
												new Tags(
													new short[] {-32765},
													new XTags(0, null,"GeneralNames", null)),
												new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames"),
												new QName("PKIX1Implicit88","GeneralNames"),
												18,
												new SizeConstraint(
													new ValueRangeConstraint(
														new AbstractBounds(new INTEGER(1), null, 0))),
												new Bounds(1L, null), 
												new TypeInfoRef(
													new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")))),
													"dataLocations",
													dataLocations_ID,
													3,
													null),
									new SequenceFieldInfo(
										new TypeInfoRef(
											new ContainerInfo(
												new Tags(
													new short[] {-32764},
													new XTags(0, null,"Extensions", null)),
												new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions"),
												new QName("PKIX1Explicit88","Extensions"),
												18,
												new SizeConstraint(
													new ValueRangeConstraint(
														new AbstractBounds(new INTEGER(1), null, 0))),
												new Bounds(1L, null), 
												new TypeInfoRef(
													new QName("com.telrenex.asn1comp.pkix1explicit88","Extension")))),
													"extensions",
													extensions_ID,
													3,
													null)
									}),
					0,
					new TagDecoders(
							new TagDecoder[] {
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) 2, version_ID),
												new TagDecoderElement((short) 10, service_ID)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) 10, service_ID)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32768, 4),
												new TagDecoderElement((short) -32767, 5),
												new TagDecoderElement((short) -32766, 6),
												new TagDecoderElement((short) -32765, 7),
												new TagDecoderElement((short) -32764, 8),
												new TagDecoderElement((short) 2, nonce_ID),
												new TagDecoderElement((short) 16, requestTime_ID),
												new TagDecoderElement((short) 24, requestTime_ID)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32768, 4),
												new TagDecoderElement((short) -32767, 5),
												new TagDecoderElement((short) -32766, 6),
												new TagDecoderElement((short) -32765, 7),
												new TagDecoderElement((short) -32764, 8),
												new TagDecoderElement((short) 16, requestTime_ID),
												new TagDecoderElement((short) 24, requestTime_ID)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32768, 4),
												new TagDecoderElement((short) -32767, 5),
												new TagDecoderElement((short) -32766, 6),
												new TagDecoderElement((short) -32765, 7),
												new TagDecoderElement((short) -32764, 8)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32767, 5),
												new TagDecoderElement((short) -32766, 6),
												new TagDecoderElement((short) -32765, 7),
												new TagDecoderElement((short) -32764, 8)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32766, 6),
												new TagDecoderElement((short) -32765, 7),
												new TagDecoderElement((short) -32764, 8)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32765, 7),
												new TagDecoderElement((short) -32764, 8)}),
									new TagDecoder(
										new TagDecoderElement[] {
												new TagDecoderElement((short) -32764, 8)})
									}),
					0,
					null,
					new XTagDecoders(new XTagDecoder[] {
						null,
						null,
						new XSegmentedTagDecoder(
									new XTagDecoder[] {
										new XTagDecoderSegment(
											null,
											new XTagDecoderElement[] {
												new XTagDecoderElement("dataLocations", dataLocations_ID),
												new XTagDecoderElement("dvcs", dvcs_ID),
												new XTagDecoderElement("extensions", extensions_ID),
												new XTagDecoderElement("nonce", nonce_ID),
												new XTagDecoderElement("requestPolicy", requestPolicy_ID),
												new XTagDecoderElement("requestTime", requestTime_ID),
												new XTagDecoderElement("requester", requester_ID)})}),
						new XSegmentedTagDecoder(
									new XTagDecoder[] {
													new XTagDecoderSegment(
														null,
														new XTagDecoderElement[] {
															new XTagDecoderElement("dataLocations", dataLocations_ID),
															new XTagDecoderElement("dvcs", dvcs_ID),
															new XTagDecoderElement("extensions", extensions_ID),
															new XTagDecoderElement("requestPolicy", requestPolicy_ID),
															new XTagDecoderElement("requestTime", requestTime_ID),
															new XTagDecoderElement("requester", requester_ID)})}),
													null,
													null,
													null,
													null,
													null}));

	/**
	 * The instance accessor and the static accessor return the same shared c_typeinfo object.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 * Lets callers obtain the metadata without creating an instance.
	 */
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

}
