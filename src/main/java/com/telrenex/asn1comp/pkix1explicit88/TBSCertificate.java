/*
 * Represents the to-be-signed body of a certificate as a ten-slot ASN.1 sequence. In slot order
 * the slots hold version, serial number, signature algorithm, issuer, validity, subject, public
 * key info, the two unique identifiers and extensions. The typed getters and setters read and
 * write mComponents by fixed index, and the static c_typeinfo describes the same order, tags and
 * constraints for the library's metadata-driven code. createInstance and initComponents build
 * empty field objects for the same indices. The index used in each accessor, in the metadata and
 * in both factory methods must therefore stay in step.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BitStringInfo;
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

public class TBSCertificate extends Sequence {

	/**
	 *Constructs a TBSCertificate with default values. <p>
	 **/
	public TBSCertificate() {
		// Ten slots, one per field index 0 to 9; Java fills the new array with null, so the plain
		// getters return null until a setter or initComponents fills their slot.
		mComponents = new AbstractData[10];
	}
	
	/**
	 *Constructs a TBSCertificate with initial field values.<p>
	 **/
	public TBSCertificate( Version version ,  CertificateSerialNumber serialNumber ,  
							AlgorithmIdentifier signature ,  Name issuer ,  
							Validity validity ,  Name subject ,  
							SubjectPublicKeyInfo subjectPublicKeyInfo ,  UniqueIdentifier issuerUniqueID ,  
							UniqueIdentifier subjectUniqueID ,  Extensions extensions) {
		// Each argument goes straight into its slot through the matching setter, so a null
		// argument leaves that slot null.
		mComponents = new AbstractData[10];
		setVersion(version);
		setSerialNumber(serialNumber);
		setSignature(signature);
		setIssuer(issuer);
		setValidity(validity);
		setSubject(subject);
		setSubjectPublicKeyInfo(subjectPublicKeyInfo);
		setIssuerUniqueID(issuerUniqueID);
		setSubjectUniqueID(subjectUniqueID);
		setExtensions(extensions);	}
	
	/**
	 *Constructs a TBSCertificate with initial values for the mandatory fields only.<p>
	 **/
	public TBSCertificate( CertificateSerialNumber serialNumber ,  
							AlgorithmIdentifier signature ,  Name issuer ,  
							Validity validity ,  Name subject ,  
							SubjectPublicKeyInfo subjectPublicKeyInfo) {
		// Slots 0, 7, 8 and 9 are never touched here, so version, both unique identifiers and
		// extensions stay null after this constructor.
		mComponents = new AbstractData[10];
		setSerialNumber(serialNumber);
		setSignature(signature);
		setIssuer(issuer);
		setValidity(validity);
		setSubject(subject);
		setSubjectPublicKeyInfo(subjectPublicKeyInfo);	}
	
	/**
	 * default of version (DEF value)
	 */
	public static final Version version__default = new Version(0);
	
	/**
	 * Static metadata listing the ten fields in slot order, each SequenceFieldInfo giving the
	 * field name and its slot index. The six fields set by the mandatory-only constructor carry
	 * flag 2; version, the unique identifiers and extensions carry 3. Version's default is
	 * version__default, whose value 0 is the v1 member. Both UniqueIdentifier fields share one
	 * type but get distinct tag values. Extensions must hold at least one Extension, with no upper
	 * limit. The decoder table pairs tags with slot indices; the first entry accepts slot 0 or 1,
	 * the eighth slots 7, 8 or 9.
	 */
	private static final SequenceInfo c_typeinfo = 
					new SequenceInfo(
					new Tags((new short[]{(short)0x0010}), new XTags(0, null, "TBSCertificate", null)),
					new QName("com.telrenex.asn1comp.pkix1explicit88", "TBSCertificate"), new QName("PKIX1Explicit88","TBSCertificate"),18,
					null, 
					new Fields( new SequenceFieldInfo[]{
							new SequenceFieldInfo(new TypeInfoRef(
										new IntegerInfo(
													new Tags((new short[]{(short)0x8000, (short)0x0002}), new XTags(0, null, "Version", null)),
													new QName("com.telrenex.asn1comp.pkix1explicit88","Version"),new QName("PKIX1Explicit88","Version"),18,
													null,null,
				new MemberList(new MemberListElement[]{
					new MemberListElement("v1", 0L),
					new MemberListElement("v2", 1L),
					new MemberListElement("v3", 2L)})
													)
												),
									"version",0,3, version__default),
							new SequenceFieldInfo(new TypeInfoRef(
									new QName("com.telrenex.asn1comp.pkix1explicit88","CertificateSerialNumber")),
									"serialNumber",1,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
									new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
									"signature",2,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
									new QName("com.telrenex.asn1comp.pkix1explicit88","Name")),
									"issuer",3,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
									new QName("com.telrenex.asn1comp.pkix1explicit88","Validity")),
									"validity",4,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
									new QName("com.telrenex.asn1comp.pkix1explicit88","Name")),
									"subject",5,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
									new QName("com.telrenex.asn1comp.pkix1explicit88","SubjectPublicKeyInfo")),
									"subjectPublicKeyInfo",6,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
										new BitStringInfo(
													new Tags((new short[]{(short)0x8001}), new XTags(0, null, "UniqueIdentifier", null)),
													new QName("com.telrenex.asn1comp.pkix1explicit88","UniqueIdentifier"),new QName("PKIX1Explicit88","UniqueIdentifier"),18,
													null,null,null
												)
												),
									"issuerUniqueID",7,3,null),
							new SequenceFieldInfo(new TypeInfoRef(
										new BitStringInfo(
											new Tags((new short[]{(short)0x8002}), new XTags(0, null, "UniqueIdentifier", null)),
											new QName("com.telrenex.asn1comp.pkix1explicit88","UniqueIdentifier"),new QName("PKIX1Explicit88","UniqueIdentifier"),18,
											null,null,null
												)
												),
									"subjectUniqueID",8,3,null),
							new SequenceFieldInfo(new TypeInfoRef(
										new ContainerInfo(
											new Tags((new short[]{(short)0x8003, (short)0x0010}), new XTags(0, null, "Extensions", null)),
											new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions"),new QName("PKIX1Explicit88","Extensions"),18,
											new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
											new Bounds(1l,null),
												new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","Extension")))
												),
									"extensions",9,3,null)	}),
					0, new TagDecoders( new TagDecoder[]{
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x0002,1)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0002,1)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0010,2)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0010,3)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0010,4)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0010,5)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0010,6)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x8001,7),new TagDecoderElement((short)0x8002,8),new TagDecoderElement((short)0x8003,9)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x8002,8),new TagDecoderElement((short)0x8003,9)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x8003,9)})
																									 }), 0, null, null);	
	
 	/**
 	*Creates a new instance of the field at the given index.<p>
 	**/
	public AbstractData createInstance(int index){
	 	  // Maps a slot index to a fresh, empty object of that field's type, in the same order as
	 	  // c_typeinfo; slots 3 and 5 both yield Name, and slots 7 and 8 both yield
	 	  // UniqueIdentifier.
	 	  switch(index){
	 	  	case 0 : return new Version();
	 	  	case 1 : return new CertificateSerialNumber();
	 	  	case 2 : return new AlgorithmIdentifier();
	 	  	case 3 : return new Name();
	 	  	case 4 : return new Validity();
	 	  	case 5 : return new Name();
	 	  	case 6 : return new SubjectPublicKeyInfo();
	 	  	case 7 : return new UniqueIdentifier();
	 	  	case 8 : return new UniqueIdentifier();
	 	  	case 9 : return new Extensions();
	 	  }
		 // Any index outside 0 to 9 falls through the switch and throws InternalError rather than
		 // returning null.
		 throw(new java.lang.InternalError("AbstractCollection.createInstance()"));
	}
		
	/**
	* Assigns field values to newly allocated field instances.
	**/
	public void initComponents(){
		// Replaces every slot, including values already set, with a new empty instance, so calling
		// it after the setters discards what they stored.
		mComponents[0] = new Version();
		mComponents[1] = new CertificateSerialNumber();
		mComponents[2] = new AlgorithmIdentifier();
		mComponents[3] = new Name();
		mComponents[4] = new Validity();
		mComponents[5] = new Name();
		mComponents[6] = new SubjectPublicKeyInfo();
		mComponents[7] = new UniqueIdentifier();
		mComponents[8] = new UniqueIdentifier();
		mComponents[9] = new Extensions();
	}	
		
	/**
	 * Helper method to get field 'version'.
	 */
	public Version getVersion() {
		// Version is the one field with a default. When slot 0 is not present, a clone of
		// version__default is returned rather than null or the shared static object itself.
		return this.hasVersion() ? (Version) mComponents[0] : (Version)version__default.clone();
	}			
		 	  
	/**
	 * Helper method to set field 'version'.
	 */
	public void setVersion(Version version) {
		mComponents[0] = version;
	}
	/**
	 * Helper method to set field 'version' to default value.
	 */
	public void setVersionToDefault() {
		// Stores the shared static version__default object itself in slot 0, whereas getVersion
		// hands out a clone of it.
		this.setVersion(version__default);
	}
	/**
	 * Returns true since field 'version' has a default value.
	 */
	public boolean  hasDefaultVersion() {
			// Fixed at true because c_typeinfo gives version a default value.
			return (true);
	}
	   public boolean hasVersion() {
		// Presence is decided by the base class's componentIsPresent for slot 0, not by a null
		// check here.
		return componentIsPresent(0);
	}
	public void deleteVersion() {
		// Clears slot 0 through the base class's setComponentAbsent rather than by assigning null
		// here.
		setComponentAbsent(0);
	}		 	  
	/**
	 * Helper method to get field 'serialNumber'.
	 */
	public CertificateSerialNumber getSerialNumber() {
		// Mandatory fields have no presence check or fallback: the raw slot is cast and returned,
		// and it is null if never set.
		return (CertificateSerialNumber) mComponents[1];
	}			
		 	  
	/**
	 * Helper method to set field 'serialNumber'.
	 */
	public void setSerialNumber(CertificateSerialNumber serialNumber) {
		// The reference is stored directly, with no null or value check beyond the parameter type.
		mComponents[1] = serialNumber;
	}		 	  
	/**
	 * Helper method to get field 'signature'.
	 */
	public AlgorithmIdentifier getSignature() {
		return (AlgorithmIdentifier) mComponents[2];
	}			
		 	  
	/**
	 * Helper method to set field 'signature'.
	 */
	public void setSignature(AlgorithmIdentifier signature) {
		mComponents[2] = signature;
	}		 	  
	/**
	 * Helper method to get field 'issuer'.
	 */
	public Name getIssuer() {
		return (Name) mComponents[3];
	}			
		 	  
	/**
	 * Helper method to set field 'issuer'.
	 */
	public void setIssuer(Name issuer) {
		mComponents[3] = issuer;
	}		 	  
	/**
	 * Helper method to get field 'validity'.
	 */
	public Validity getValidity() {
		return (Validity) mComponents[4];
	}			
		 	  
	/**
	 * Helper method to set field 'validity'.
	 */
	public void setValidity(Validity validity) {
		mComponents[4] = validity;
	}		 	  
	/**
	 * Helper method to get field 'subject'.
	 */
	public Name getSubject() {
		return (Name) mComponents[5];
	}			
		 	  
	/**
	 * Helper method to set field 'subject'.
	 */
	public void setSubject(Name subject) {
		mComponents[5] = subject;
	}		 	  
	/**
	 * Helper method to get field 'subjectPublicKeyInfo'.
	 */
	public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
		return (SubjectPublicKeyInfo) mComponents[6];
	}			
		 	  
	/**
	 * Helper method to set field 'subjectPublicKeyInfo'.
	 */
	public void setSubjectPublicKeyInfo(SubjectPublicKeyInfo subjectPublicKeyInfo) {
		mComponents[6] = subjectPublicKeyInfo;
	}		 	  
	/**
	 * Helper method to get field 'issuerUniqueID'.
	 */
	public UniqueIdentifier getIssuerUniqueID() {
		// Returns the raw slot without consulting hasIssuerUniqueID, so a caller needing to know
		// presence must ask first.
		return (UniqueIdentifier) mComponents[7];
	}			
		 	  
	/**
	 * Helper method to set field 'issuerUniqueID'.
	 */
	public void setIssuerUniqueID(UniqueIdentifier issuerUniqueID) {
		mComponents[7] = issuerUniqueID;
	}
	   public boolean hasIssuerUniqueID() {
		// Only version, the two unique identifiers and extensions have has and delete methods, the
		// same four fields c_typeinfo marks with 3.
		return componentIsPresent(7);
	}
	public void deleteIssuerUniqueID() {
		setComponentAbsent(7);
	}		 	  
	/**
	 * Helper method to get field 'subjectUniqueID'.
	 */
	public UniqueIdentifier getSubjectUniqueID() {
		return (UniqueIdentifier) mComponents[8];
	}			
		 	  
	/**
	 * Helper method to set field 'subjectUniqueID'.
	 */
	public void setSubjectUniqueID(UniqueIdentifier subjectUniqueID) {
		mComponents[8] = subjectUniqueID;
	}
	   public boolean hasSubjectUniqueID() {
		return componentIsPresent(8);
	}
	public void deleteSubjectUniqueID() {
		setComponentAbsent(8);
	}		 	  
	/**
	 * Helper method to get field 'extensions'.
	 */
	public Extensions getExtensions() {
		return (Extensions) mComponents[9];
	}			
		 	  
	/**
	 * Helper method to set field 'extensions'.
	 */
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
	 * Every instance reports the one static metadata object; getStaticTypeInfo gives the same
	 * object without needing an instance.
	 */
	public TypeInfo getTypeInfo(){ return getStaticTypeInfo(); }
	
	public static TypeInfo getStaticTypeInfo(){ return c_typeinfo; }
	/**
	 * Returns true, flagging TBSCertificate as a PDU type.
	 */
	public boolean isPDU(){ return true; }}
