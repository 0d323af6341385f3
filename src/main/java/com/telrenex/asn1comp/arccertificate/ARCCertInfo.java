/*
 * Models ARCCertInfo as a nine-component ASN.1 SEQUENCE on the obvivia runtime: each field lives
 * at a fixed index of the inherited mComponents array, and its typed getter and setter read or
 * write that slot. The static c_typeinfo describes the same slots by index for the runtime, and
 * initComponents and createInstance supply empty values per index. The index order therefore has
 * to match across the constructors, the accessors, those two methods and c_typeinfo. Only version
 * and extentions have presence methods, and only version has a default.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ARCCertInfo type
 *
 **/

public class ARCCertInfo extends Sequence
{
	/**
	 * Shared default value v1, also passed into c_typeinfo; it must stay declared above
	 * c_typeinfo, since static fields initialize in textual order and c_typeinfo would otherwise
	 * receive null.
	 */
	public static final ARCVersion version__default = new ARCVersion(1);

	/**
	 * All nine slots start as null until they are set or filled by initComponents.
	 */
	public ARCCertInfo ()
	{
		mComponents = new AbstractData[9];
	}

	/**
	 * Fills all nine slots in index order, from version at 0 through extentions at 8.
	 */
	public ARCCertInfo(ARCVersion aVersion,
		com.obvivia.asn1.HugeInteger
		aSerialNumber,
		com.telrenex.asn1comp.pkix1implicit88.GeneralNames
		aIssuer,
		com.obvivia.asn1.GeneralizedTime
		aDateOfIssue,
		com.telrenex.asn1comp.arccertificate.DateOfExpiration
		aDateOfExpiration,
		com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies
		aPolicy,
		com.telrenex.asn1comp.arccertificate.RequestInfo
		aRequestInfo,
		com.telrenex.asn1comp.arccertificate.TargetToCertify
		aTarget,
		com.telrenex.asn1comp.pkix1explicit88.Extensions
		aExtentions)
	{
		mComponents = new AbstractData[9];
		setVersion(aVersion);
		setSerialNumber(aSerialNumber);
		setIssuer(aIssuer);
		setDateOfIssue(aDateOfIssue);
		setDateOfExpiration(aDateOfExpiration);
		setPolicy(aPolicy);
		setRequestInfo(aRequestInfo);
		setTarget(aTarget);
		setExtentions(aExtentions);
	}

	/**
	 * Leaves slot 0 (version) and slot 8 (extentions) null; these are the two fields that have
	 * presence methods.
	 */
	public ARCCertInfo(com.obvivia.asn1.HugeInteger
		aSerialNumber,
		com.telrenex.asn1comp.pkix1implicit88.GeneralNames
		aIssuer,
		com.obvivia.asn1.GeneralizedTime
		aDateOfIssue,
		com.telrenex.asn1comp.arccertificate.DateOfExpiration
		aDateOfExpiration,
		com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies
		aPolicy,
		com.telrenex.asn1comp.arccertificate.RequestInfo
		aRequestInfo,
		com.telrenex.asn1comp.arccertificate.TargetToCertify
		aTarget)
	{
		mComponents = new AbstractData[9];
		setSerialNumber(aSerialNumber);
		setIssuer(aIssuer);
		setDateOfIssue(aDateOfIssue);
		setDateOfExpiration(aDateOfExpiration);
		setPolicy(aPolicy);
		setRequestInfo(aRequestInfo);
		setTarget(aTarget);
	}

	/**
	 * Puts a new empty value of each field's type into every slot, in the same order as
	 * c_typeinfo.
	 */
	@Override
	public void initComponents()
	{
		mComponents[0] = new ARCVersion();
		mComponents[1] = new com.obvivia.asn1.HugeInteger();
		mComponents[2] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
		mComponents[3] = new com.obvivia.asn1.GeneralizedTime();
		mComponents[4] = new com.telrenex.asn1comp.arccertificate.DateOfExpiration();
		mComponents[5] = new com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies();
		mComponents[6] = new com.telrenex.asn1comp.arccertificate.RequestInfo();
		mComponents[7] = new com.telrenex.asn1comp.arccertificate.TargetToCertify();
		mComponents[8] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
	}

	/**
	 * Returns a fresh empty value for one slot index, matching initComponents case by case; for
	 * example, index 4 yields a new DateOfExpiration.
	 */
	@Override
	public AbstractData createInstance(int aComponentIndex) {
		AbstractData ret;
		switch(aComponentIndex)
		{
			case 0:
				ret = new ARCVersion();
			break;
			case 1:
				ret = new com.obvivia.asn1.HugeInteger();
			break;
			case 2:
				ret = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
			break;
			case 3:
				ret = new com.obvivia.asn1.GeneralizedTime();
			break;
			case 4:
				ret = new com.telrenex.asn1comp.arccertificate.DateOfExpiration();
			break;
			case 5:
				ret = new com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies();
			break;
			case 6:
				ret = new com.telrenex.asn1comp.arccertificate.RequestInfo();
			break;
			case 7:
				ret = new com.telrenex.asn1comp.arccertificate.TargetToCertify();
			break;
			case 8:
				ret = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
			break;
			// Indices outside 0 to 8 fail with InternalError rather than returning null.
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return ret;
	}

	public ARCVersion getVersion()
	{
		// Presence is decided by the inherited componentIsPresent; when version is absent, the
		// caller gets a copy of v1.
		if(hasVersion()) {
			return (ARCVersion)
				mComponents[0];

		} else {
			// A clone, so a caller that modifies the result cannot change the shared default.
			return (ARCVersion)version__default.clone();
		}
	}

	public void setVersion(ARCVersion aValue)
	{
		mComponents[0] = aValue;
	}

	/**
	 * Stores the shared default instance itself, not a copy.
	 */
	public void setVersionToDefault()
	{
		setVersion(version__default);
	}

	/**
	 * Constant true, because version is the field declared with a default in c_typeinfo.
	 */
	public boolean hasDefaultVersion()
	{
		return true;
	}

	public boolean hasVersion()
	{
		return componentIsPresent(0);
	}

	/**
	 * Once hasVersion reports false, getVersion falls back to the default.
	 */
	public void deleteVersion()
	{
		setComponentAbsent(0);
	}

	/**
	 * The mandatory fields have no presence methods; each getter casts its slot directly and
	 * returns null if the slot was never set or initialized.
	 */
	public com.obvivia.asn1.HugeInteger getSerialNumber()
	{
		return (com.obvivia.asn1.HugeInteger)
			mComponents[1];

	}

	/**
	 * Setters store the given object as is, without copying or checking it, null included.
	 */
	public void setSerialNumber(com.obvivia.asn1.HugeInteger aValue)
	{
		mComponents[1] = aValue;
	}

	public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getIssuer()
	{
		return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)
			mComponents[2];

	}

	public void setIssuer(com.telrenex.asn1comp.pkix1implicit88.GeneralNames aValue)
	{
		mComponents[2] = aValue;
	}

	public com.obvivia.asn1.GeneralizedTime getDateOfIssue()
	{
		return (com.obvivia.asn1.GeneralizedTime)
			mComponents[3];

	}

	public void setDateOfIssue(com.obvivia.asn1.GeneralizedTime aValue)
	{
		mComponents[3] = aValue;
	}

	public com.telrenex.asn1comp.arccertificate.DateOfExpiration getDateOfExpiration()
	{
		return (com.telrenex.asn1comp.arccertificate.DateOfExpiration)
			mComponents[4];

	}

	public void setDateOfExpiration(com.telrenex.asn1comp.arccertificate.DateOfExpiration aValue)
	{
		mComponents[4] = aValue;
	}

	public com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies getPolicy()
	{
		return (com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies)
			mComponents[5];

	}

	public void setPolicy(com.telrenex.asn1comp.arccertificate.ARCCertificatePolicies aValue)
	{
		mComponents[5] = aValue;
	}

	public com.telrenex.asn1comp.arccertificate.RequestInfo getRequestInfo()
	{
		return (com.telrenex.asn1comp.arccertificate.RequestInfo)
			mComponents[6];

	}

	public void setRequestInfo(com.telrenex.asn1comp.arccertificate.RequestInfo aValue)
	{
		mComponents[6] = aValue;
	}

	public com.telrenex.asn1comp.arccertificate.TargetToCertify getTarget()
	{
		return (com.telrenex.asn1comp.arccertificate.TargetToCertify)
			mComponents[7];

	}

	public void setTarget(com.telrenex.asn1comp.arccertificate.TargetToCertify aValue)
	{
		mComponents[7] = aValue;
	}

	public com.telrenex.asn1comp.pkix1explicit88.Extensions getExtentions()
	{
		return (com.telrenex.asn1comp.pkix1explicit88.Extensions)
			mComponents[8];

	}

	public void setExtentions(com.telrenex.asn1comp.pkix1explicit88.Extensions aValue)
	{
		mComponents[8] = aValue;
	}

	/**
	 * Unlike version, extentions has no default, so getExtentions neither checks presence nor has
	 * a fallback value.
	 */
	public boolean hasExtentions()
	{
		return componentIsPresent(8);
	}

	public void deleteExtentions()
	{
		setComponentAbsent(8);
	}

	@Override
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 * Returns the same instance as getTypeInfo, for callers that have no object.
	 */
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	@Override
	public boolean isPDU()
	{
		return true;
	}

    /**
     * Type metadata: the outer tag 0x10 and the names, then one SequenceFieldInfo per slot giving
     * type, field name, index and a flag (3 for version and extentions, 2 for the rest), with
     * version__default attached to version and version's members v1 = 1 and v2 = 2. Extentions is
     * a container of Extension with a size lower bound of 1 and no upper bound. The TagDecoders
     * map tags to slot indices position by position: the first accepts 0x8000 for version or 0x02
     * for serialNumber, so either can open the sequence; requestInfo accepts two tags and target
     * three.
     */
    private static final SequenceInfo c_typeinfo = 
		new SequenceInfo(
		new Tags(
		new short[] {
		(short)0x10 },

		new XTags(
		0, null,
		"ARCCertInfo", null) ),
		

		new QName(
		"com.telrenex.asn1comp.arccertificate",
		"ARCCertInfo"),
		
		new QName(
		"ARCCertificate",
		"ARCCertInfo"),
		18,
		null,

		new Fields(
		new SequenceFieldInfo[] {

		new SequenceFieldInfo(
		new TypeInfoRef(

		new IntegerInfo(
		new Tags(
		new short[] {
		(short)0x8000, 
		(short)0x02 },

		new XTags(
		0, null,
		"ARCVersion", null) ),
		

		new QName(
		"com.telrenex.asn1comp.arccertificate",
		"ARCVersion"),
		
		new QName(
		"ARCCertificate",
		"ARCVersion"),
		18,
		null,
		null,
		new MemberList(
    	new MemberListElement[]
		{new MemberListElement("v1", 1L), new MemberListElement("v2", 2L)})) ),
		

		"version",
		
		0,
		
		3,

		version__default

		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.obvivia.asn1",
		"HugeInteger") ),
		"serialNumber",
		
		1,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.telrenex.asn1comp.pkix1implicit88",
		"GeneralNames") ),
		"issuer",
		
		2,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.obvivia.asn1",
		"GeneralizedTime") ),
		"dateOfIssue",
		
		3,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.telrenex.asn1comp.arccertificate",
		"DateOfExpiration") ),
		"dateOfExpiration",
		
		4,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.telrenex.asn1comp.arccertificate",
		"ARCCertificatePolicies") ),
		"policy",
		
		5,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.telrenex.asn1comp.arccertificate",
		"RequestInfo") ),
		"requestInfo",
		
		6,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new QName(
		"com.telrenex.asn1comp.arccertificate",
		"TargetToCertify") ),
		"target",
		
		7,
		
		2,
		null
		),

		new SequenceFieldInfo(
		new TypeInfoRef(
		new ContainerInfo(
		new Tags(
		new short[] {
		(short)0x8001, 
		(short)0x10 },

		new XTags(
		0, null,
		"Extensions", null) ),
		

		new QName(
		"com.telrenex.asn1comp.pkix1explicit88",
		"Extensions"),
		
		new QName(
		"PKIX1Explicit88",
		"Extensions"),
		18,

		new SizeConstraint(

		new ValueRangeConstraint(
		new AbstractBounds(
		new INTEGER(1),
		(INTEGER) null, 0)) ),
		new Bounds(
		new Long(1), null),
		new TypeInfoRef(
		new QName(
		"com.telrenex.asn1comp.pkix1explicit88",
		"Extension") )) ),
		

		"extentions",
		
		8,
		
		3,
		null
		)
		}
		),

		0,

		new TagDecoders(
		new TagDecoder[] {
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x8000, 0),
		new TagDecoderElement((short)0x02, 1) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x02, 1) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x10, 2) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x18, 3) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x18, 4) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x10, 5) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x05, 6),
		new TagDecoderElement((short)0x10, 6) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x8000, 7),
		new TagDecoderElement((short)0x8001, 7),
		new TagDecoderElement((short)0x8002, 7) }
		),
		new TagDecoder(
		new TagDecoderElement[] {
		new TagDecoderElement((short)0x8001, 8) }
		) }
		),
		0,
		null,
		null);
}
