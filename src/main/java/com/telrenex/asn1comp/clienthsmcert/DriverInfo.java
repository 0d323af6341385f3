/*
 * Models a six-field ASN.1 SEQUENCE whose values live in one mComponents array, indexed 0 to 5 in
 * the order supportedOSVersion, version, name, type, cp, info. Constructors and setters fill slots
 * directly, while initComponents and createInstance make empty values of the matching types. The
 * static c_typeinfo describes each field and maps incoming tags to slot indexes. Only info has
 * presence methods, and its field descriptor carries 3 where the other five carry 2.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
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

public class DriverInfo extends Sequence {

	public DriverInfo() {
		super();
		// Size 6 must match the field count in c_typeinfo and the indexes used by every accessor;
		// all slots stay null until set or until initComponents runs.
		mComponents = new AbstractData[6];
	}

	/**
	 * Leaves slot 5 (info) null, so this form builds a value without the info field.
	 */
	public DriverInfo(
		PrintableString supportedOSVersion,
		PrintableString version,
		GeneralName name,
		TokenType type,
		GeneralName cp) {

		super();
		mComponents = new AbstractData[6];
		setSupportedOSVersion(supportedOSVersion);
		setVersion(version);
		setName(name);
		setType(type);
		setCp(cp);
	}

	public DriverInfo(
		PrintableString supportedOSVersion,
		PrintableString version,
		GeneralName name,
		TokenType type,
		GeneralName cp,
		PrintableString info) {

		super();
		mComponents = new AbstractData[6];
		setSupportedOSVersion(supportedOSVersion);
		setVersion(version);
		setName(name);
		setType(type);
		setCp(cp);
		setInfo(info);
	}

	
	/**
	 * Replaces every slot with a fresh empty object, overwriting anything set earlier; the type at
	 * each index must agree with createInstance and the field descriptors.
	 */
	public void initComponents() {
		mComponents[0] = new PrintableString();
		mComponents[1] = new PrintableString();
		mComponents[2] = new GeneralName();
		mComponents[3] = new TokenType();
		mComponents[4] = new GeneralName();
		mComponents[5] = new PrintableString();
	}

	/**
	 * The argument is used as a component index, not a raw tag: for example, 2 and 4 both yield a
	 * GeneralName, matching the slot types in initComponents.
	 */
	public AbstractData createInstance(int tag) {
		AbstractData result;
		switch (tag) {
		case 0: result = new PrintableString(); break;
		case 1: result = new PrintableString(); break;
		case 2: result = new GeneralName(); break;
		case 3: result = new TokenType(); break;
		case 4: result = new GeneralName(); break;
		case 5: result = new PrintableString(); break;
		// Any index outside 0 to 5 throws InternalError, which is an Error rather than an
		// Exception.
		default: throw new InternalError("AbstractCollection.createInstance()");
		}
		return result;
	}
	
												
	public PrintableString getSupportedOSVersion() {
		return (PrintableString)mComponents[0];
	}

	/**
	 * Set the supportedOSVersion field.
	 * @param supportedOSVersion the new value for the supportedOSVersion field.
	 */
	public void setSupportedOSVersion(PrintableString supportedOSVersion) {
		// Stores the given object itself, so later changes to it show through this sequence;
		// passing null leaves the slot null.
		mComponents[0] = supportedOSVersion;
	}

							    
	public PrintableString getVersion() {
		return (PrintableString)mComponents[1];
	}

	/**
	 * Set the version field.
	 * @param version the new value for the version field.
	 */
	public void setVersion(PrintableString version) {
		mComponents[1] = version;
	}

							    
	public GeneralName getName() {
		return (GeneralName)mComponents[2];
	}

	/**
	 * Set the name field.
	 * @param name the new value for the name field.
	 */
	public void setName(GeneralName name) {
		mComponents[2] = name;
	}

							    
	public TokenType getType() {
		return (TokenType)mComponents[3];
	}

	/**
	 * Set the type field.
	 * @param type the new value for the type field.
	 */
	public void setType(TokenType type) {
		mComponents[3] = type;
	}

							    
	public GeneralName getCp() {
		return (GeneralName)mComponents[4];
	}

	/**
	 * Set the cp field.
	 * @param cp the new value for the cp field.
	 */
	public void setCp(GeneralName cp) {
		mComponents[4] = cp;
	}

							    
	public PrintableString getInfo() {
		return (PrintableString)mComponents[5];
	}

	/**
	 * Set the info field.
	 * @param info the new value for the info field.
	 */
	public void setInfo(PrintableString info) {
		mComponents[5] = info;
	}


	/**
	 * Check whether the info field is present.
	 * @return true the info field is present, false otherwise.
	 */
	public boolean hasInfo() {
		// Presence of slot 5 is decided by the base class, not by a null check here.
		return componentIsPresent(5);
	}


	/**
	 * Mark the info field as absent.
	 */
	public void deleteInfo() {
		setComponentAbsent(5);
	}


	
	/**
	 * Shared by all instances. Tag 16 is the universal SEQUENCE tag. The six TagDecoders map
	 * incoming tag values to slots. Tag 19, the universal PrintableString tag, leads to slots 0, 1
	 * and 5. Tag 2, the universal INTEGER tag, leads to slot 3, so TokenType arrives
	 * INTEGER-tagged. Nine tag values all lead to slot 2, and the same nine lead to slot 4, so any
	 * of them selects name or cp.
	 */
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(new short[] {
					16
				},
			new XTags(
				0,
				null,
				"DriverInfo",
				null)),

		new QName("com.telrenex.asn1comp.clienthsmcert", "DriverInfo"), 

		new QName("ClientHSMCert", "DriverInfo"),

		18,

		null,
		
		new Fields(new SequenceFieldInfo[] {
			/* 0 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "PrintableString")
				),
				"supportedOSVersion",
				0,
				2,
				null
			),
			/* 1 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "PrintableString")
				),
				"version",
				1,
				2,
				null
			),
			/* 2 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")
				),
				"name",
				2,
				2,
				null
			),
			/* 3 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.telrenex.asn1comp.clienthsmcert", "TokenType")
				),
				"type",
				3,
				2,
				null
			),
			/* 4 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")
				),
				"cp",
				4,
				2,
				null
			),
			/* 5 */
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "PrintableString")
				),
				"info",
				5,
				3,
				null
			)
		}),

		0,

		new TagDecoders(new TagDecoder[] {
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)19, 0)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)19, 1)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)-32768, 2),
			new TagDecoderElement((short)-32767, 2),
			new TagDecoderElement((short)-32766, 2),
			new TagDecoderElement((short)-32765, 2),
			new TagDecoderElement((short)-32764, 2),
			new TagDecoderElement((short)-32763, 2),
			new TagDecoderElement((short)-32762, 2),
			new TagDecoderElement((short)-32761, 2),
			new TagDecoderElement((short)-32760, 2)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)2, 3)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)-32768, 4),
			new TagDecoderElement((short)-32767, 4),
			new TagDecoderElement((short)-32766, 4),
			new TagDecoderElement((short)-32765, 4),
			new TagDecoderElement((short)-32764, 4),
			new TagDecoderElement((short)-32763, 4),
			new TagDecoderElement((short)-32762, 4),
			new TagDecoderElement((short)-32761, 4),
			new TagDecoderElement((short)-32760, 4)
			}
		),
			new TagDecoder (
				new TagDecoderElement[] {
				new TagDecoderElement((short)19, 5)
			}
		)
		}),

		0,
		
		null,
		
		null
	);

			
	/**
	 * The instance and static getters return the same object, so code holding only the class
	 * reaches the same metadata as code holding a value.
	 */
	public TypeInfo getTypeInfo() {
	    return c_typeinfo;
	}
    
   
    public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
   	}
		
}
