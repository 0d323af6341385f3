/*
 * Models an elliptic-curve private key as a four-field ASN.1 sequence: version, privateKey octets,
 * then parameters and publicKey, the two fields that can be deleted. The static SequenceInfo gives
 * the runtime the field names, types and tag decoders. Each instance stores its values in
 * mComponents, whose slots 0 to 3 follow the same field order as that table, createInstance and
 * the accessors. The nested Version type narrows the integer to the single value 1. The nested
 * Parameters choice selects between implicitCA, a named curve identifier and a specified domain.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ECPrivateKey extends Sequence{
	/**
	 * Each field-table entry carries its slot index as the third argument. Parameters and
	 * publicKey, the only fields with has and delete accessors, are marked 3, while version and
	 * privateKey are marked 2. There is one tag decoder per position. The third decoder lists
	 * entries for both index 2 and index 3, so input at that position can match parameters or,
	 * when parameters is not there, publicKey. The tag value -32767 also appears in publicKey's
	 * BitStringInfo. Tag 16 is the universal SEQUENCE tag.
	 */
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(new short[] {
			16
		}, new XTags(0, null, "ECPrivateKey", null)), 
		new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey"), 
		new QName("SEC1-v1-9", "ECPrivateKey"), 
		18,
		null,
		new Fields(new SequenceFieldInfo[] {
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Version")),
				"version", 0, 2, null), 
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "OctetString")),
				"privateKey", 1, 2, null), 
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Parameters")),
				"parameters", 2, 3, null), 
			new SequenceFieldInfo(
				new TypeInfoRef(
					new BitStringInfo(
						new Tags(new short[] {
							-32767, 3
						}, new XTags(0, null, "BIT_STRING", null)), 
						new QName("com.obvivia.asn1", "BitString"), 
						new QName("builtin", "BIT STRING"), 
						18,
						null,
						null,
						null)),
				"publicKey", 3, 3, null)}),
		0,
		new TagDecoders(new TagDecoder[] {
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement(
					(short)2, 0)}), 
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement(
					(short)4, 1)}), 
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement(
					(short)-32768, 2), 
				new TagDecoderElement(
					(short)-32767, 3)}), 
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement(
					(short)-32767, 3)})}),
		0, null, null);

	/**
	 * INTEGER subtype for the version field. The metadata constraint, the 1..1 bounds and the
	 * named-number list each admit only the value 1, named ecPrivkeyVer1.
	 */
	public static class Version extends INTEGER {
		protected final static long cFirstNumber = 1L;
		protected final static boolean cLinearNumbers = false;

		public final static Version ecPrivkeyVer1 = new Version((long)1);

		/**
		 * Backs getNamedNumbers and holds the one shared ecPrivkeyVer1 instance; callers receive
		 * this array itself, not a copy.
		 */
		private final static Version[] cNamedNumbers = new Version[] {
			ecPrivkeyVer1
		};

		private final static IntegerInfo c_typeinfo = new IntegerInfo(
			new Tags(new short[] {
				2
			}, new XTags(0, null, "INTEGER", null)), 
			new QName("com.telrenex.asn1comp.sec1_v1_9", 
			"ECPrivateKey$Version"), 
			new QName("builtin", "INTEGER"), 
			18,
			new SingleValueConstraint(new Version((long)1)),
			new Bounds(new Long((long)1), new Long((long)1)),
			new MemberList(new MemberListElement[] {
				new MemberListElement("ecPrivkeyVer1", (long)1)}));

		public Version() {
			super();
		};

		public Version(short value) {
			super(value);
		};

		public Version(int value) {
			super(value);
		};

		public Version(long value) {
			super(value);
		};

		public INTEGER[] getNamedNumbers() {
			return cNamedNumbers;
		};

		/**
		 * Returns the literal false, which is the same value as cLinearNumbers.
		 */
		public boolean hasLinearNumbers() {
			return false;
		};

		/**
		 * Returns the literal 1, which matches cFirstNumber and the only named number.
		 */
		public long getFirstNumber() {
			return (long)1;
		};

		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		};

		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		};
	};

	/**
	 * CHOICE among three alternatives. The chosen flag runs from 1 to 3, while the field table
	 * indexes the same alternatives 0 to 2, so flag = index + 1. For example, named is field 1 and
	 * flag 2, and createInstance(2) builds an ObjectIdentifier. This copy carries its own tag,
	 * -32768, in the metadata, unlike the standalone EcPublicKeyType_PARMS.
	 */
	public static class Parameters extends Choice {
		public final static int implicitCA_chosen = 1;
		public final static int named_chosen = 2;
		public final static int specified_chosen = 3;
		
		/**
		 * The tag decoder picks the alternative from the incoming tag: NULL tag 5 goes to field 0,
		 * OBJECT IDENTIFIER tag 6 to field 1, and SEQUENCE tag 16 to field 2. The named OID is
		 * table-constrained by SEC1_v1_9.sECGCurveNames.
		 */
		private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
			new Tags(new short[] {
				-32768
			}, new XTags(0, null, "CHOICE", null)), 
			new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Parameters"), 
			new QName("builtin", "CHOICE"), 
			18,
			null,
			new Fields(new FieldInfo[] { 
				new FieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "Null")),
						"implicitCA", 0, 2), 
					new FieldInfo(
						new TypeInfoRef(
							new VectorInfo(
								new Tags(new short[] {
									6
								}, new XTags(0, null, "OBJECT_IDENTIFIER", null)), 
								new QName("com.obvivia.asn1", "ObjectIdentifier"), 
								new QName("builtin", "OBJECT IDENTIFIER"), 
								18,
								new TableConstraint(
									SEC1_v1_9.sECGCurveNames, 0),
								null)),
								"named", 1, 2), 
						new FieldInfo(
							new TypeInfoRef(
								new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain")),
							"specified", 2, 2)}),
			0,
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement((short)5, 0),
				new TagDecoderElement((short)6, 1), 
				new TagDecoderElement((short)16, 2)}),
			null);
		
		public Parameters() {
			super();
		};
		
		/**
		 * Factory that calls setImplicitCA on a fresh instance; the named and specified factories
		 * follow the same pattern.
		 */
		public static Parameters createParametersWithImplicitCA(Null implicitCA) {
			Parameters parameters = new Parameters();
			parameters.setImplicitCA(implicitCA);
			return parameters;
		};

		/**
		 * Compares the flag against the literal 1, which equals implicitCA_chosen; hasNamed and
		 * hasSpecified use 2 and 3 in the same way.
		 */
		public boolean hasImplicitCA() {
			return this.getChosenFlag() == 1;
		};
		
		/**
		 * Stores the value and then records flag 1, so hasImplicitCA reports true once this
		 * returns.
		 */
		public void setImplicitCA(Null implicitCA) {
			this.setChosenValue(implicitCA);
			this.setChosenFlag(1);
		};

		public static Parameters createParametersWithNamed(ObjectIdentifier named) {
			Parameters parameters = new Parameters();
			parameters.setNamed(named);
			return parameters;
		};

		public boolean hasNamed() {
			return this.getChosenFlag() == 2;
		};
		
		public void setNamed(ObjectIdentifier named) {
			this.setChosenValue(named);
			this.setChosenFlag(2);
		};

		public static Parameters createParametersWithSpecified(SpecifiedECDomain specified) {
			Parameters parameters = new Parameters();
			parameters.setSpecified(specified);
			return parameters;
		};

		public boolean hasSpecified() {
			return this.getChosenFlag() == 3;
		};
		
		public void setSpecified(SpecifiedECDomain specified) {
			this.setChosenValue(specified);
			this.setChosenFlag(3);
		};
		
		/**
		 * Takes a chosen flag from 1 to 3, not a field index; any other value, including 0, throws
		 * InternalError.
		 */
		public AbstractData createInstance(int index) {
			switch(index) {
		        case 1: {
		            return new Null();
		        }

		        case 2: {
		            return new ObjectIdentifier();
		        }
		        case 3: {
		            return new SpecifiedECDomain();
		        }
		        default : {
		            throw new InternalError("Choice.createInstance()");
		        }
		    }
		};

		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		};

		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		};
	};

	/**
	 * Allocates four slots and leaves each one null, so every getter returns null until a setter
	 * or initComponents fills it.
	 */
	public ECPrivateKey() {
		super();
		mComponents = new AbstractData[4];
	};

	/**
	 * Stores all four arguments as given; passing null for parameters or publicKey leaves that
	 * slot null.
	 */
	public ECPrivateKey(Version version, OctetString privateKey, Parameters parameters,
			BitString publicKey) {
		super();
		mComponents = new AbstractData[4];
		setVersion(version);
		setPrivateKey(privateKey);
		setParameters(parameters);
		setPublicKey(publicKey);
	};
	
	/**
	 * Fills only version and privateKey; slots 2 and 3 stay null.
	 */
	public ECPrivateKey(Version version, OctetString privateKey ) {
		super();
		mComponents = new AbstractData[4];
		setVersion(version);
		setPrivateKey(privateKey);
	};

	/**
	 * Replaces all four slots with fresh default instances and discards any values set earlier.
	 */
	public void initComponents() {
		mComponents[0] = new Version();
		mComponents[1] = new OctetString();
		mComponents[2] = new Parameters();
		mComponents[3] = new BitString();
	};

	/**
	 * Builds an empty value for a field slot. Indices follow the field table from 0 to 3, and any
	 * other index throws InternalError.
	 */
	public AbstractData createInstance(int index) {
		switch(index) {
	        case 0: {
	            return new Version();
	        }
	        case 1: {
	            return new OctetString();
	        }
	        case 2: {
	            return new Parameters();
	        }
	        case 3: {
	            return new BitString();
	        }
	        default : {
	            throw new InternalError("AbstractCollection.createInstance()");
	        }
	    }
	};

	/**
	 * Each getter casts its slot and returns null if the slot was never filled.
	 */
	public Version getVersion() {
		return (Version)mComponents[0];
	};

	/**
	 * Each setter stores the reference directly, with no copy and no validation in this class.
	 */
	public void setVersion(Version value) {
		mComponents[0] = value;
	};

	public OctetString getPrivateKey() {
		return (OctetString)mComponents[1];
	};

	public void setPrivateKey(OctetString value) {
		mComponents[1] = value;
	};

	public Parameters getParameters() {
		return (Parameters)mComponents[2];
	};

	public void setParameters(Parameters value) {
		mComponents[2] = value;
	};

	/**
	 * Presence of the two deletable fields goes through the inherited componentIsPresent and
	 * setComponentAbsent on slots 2 and 3, not through a null test in this class.
	 */
	public boolean hasParameters() {
		return componentIsPresent(2);
	};

	public void deleteParameters() {
		setComponentAbsent(2);
	};

	public BitString getPublicKey() {
		return (BitString)mComponents[3];
	};

	public void setPublicKey(BitString value) {
		mComponents[3] = value;
	};

	public boolean hasPublicKey() {
		return componentIsPresent(3);
	};

	public void deletePublicKey() {
		setComponentAbsent(3);
	};

	/**
	 * Returns true for this type; the nested Version and Parameters types do not override it.
	 */
	public boolean isPDU() {
		return true;
	};

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
