/*
 * Represents a three-way choice of elliptic-curve domain parameters: a NULL for implicitCA, a
 * named curve OBJECT IDENTIFIER, or a SpecifiedECDomain. It mirrors ECPrivateKey.Parameters, but
 * its metadata has no tag of its own, so decoding relies on the tags of the alternatives. A value
 * is held through the inherited chosen value and flag. Each setter stores both, each has method
 * tests the flag, and createInstance builds an empty alternative from a flag.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class EcPublicKeyType_PARMS extends Choice {
	/**
	 * Flag values 1 to 3 sit one above the field-table indices 0 to 2; for example, specified is
	 * field 2 and flag 3.
	 */
	public final static int implicitCA_chosen = 1;
	public final static int named_chosen = 2;
	public final static int specified_chosen = 3;
	
	/**
	 * Tags(null, ...) gives the choice no outer tag. The decoder maps tag 5 (NULL) to field 0, tag
	 * 6 (OBJECT IDENTIFIER) to field 1 and tag 16 (SEQUENCE) to field 2.
	 */
	private static final ChoiceInfo c_typeinfo = new ChoiceInfo(
		new Tags(null, new XTags(0, null, "CHOICE", null)), 
		new QName("com.telrenex.asn1comp.sec1_v1_9", "EcPublicKeyType_PARMS"), 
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
	
	public EcPublicKeyType_PARMS() {
		super();
	};
	
	public static EcPublicKeyType_PARMS createEcPublicKeyType_PARMSWithImplicitCA(Null implicitCA) {
		EcPublicKeyType_PARMS parms = new EcPublicKeyType_PARMS();
		parms.setImplicitCA(implicitCA);
		return parms;
	};

	/**
	 * Compares the flag to the literal 1, which equals implicitCA_chosen.
	 */
	public boolean hasImplicitCA() {
		return this.getChosenFlag() == 1;
	};
	
	/**
	 * Sets the value before the flag; each factory method calls the matching setter on a new
	 * instance.
	 */
	public void setImplicitCA(Null implicitCA) {
		this.setChosenValue(implicitCA);
		this.setChosenFlag(1);
	};

	public static EcPublicKeyType_PARMS createEcPublicKeyType_PARMSWithNamed(ObjectIdentifier named) {
		EcPublicKeyType_PARMS parms = new EcPublicKeyType_PARMS();
		parms.setNamed(named);
		return parms;
	};

	public boolean hasNamed() {
		return this.getChosenFlag() == 2;
	};
	
	public void setNamed(ObjectIdentifier named) {
		this.setChosenValue(named);
		this.setChosenFlag(2);
	};

	public static EcPublicKeyType_PARMS createEcPublicKeyType_PARMSWithSpecified(SpecifiedECDomain specified) {
		EcPublicKeyType_PARMS parms = new EcPublicKeyType_PARMS();
		parms.setSpecified(specified);
		return parms;
	};

	public boolean hasSpecified() {
		return this.getChosenFlag() == 3;
	};
	
	public void setSpecified(SpecifiedECDomain specified) {
		this.setChosenValue(specified);
		this.setChosenFlag(3);
	};
	
	/**
	 * Indexed by chosen flag from 1 to 3; 0 or any other value throws InternalError.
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
