/*
 * Holds one teletex domain-defined attribute as a two-slot ASN.1 sequence: slot 0 is type and slot
 * 1 is value, both plain TeletexString objects. The accessors read and write mComponents by those
 * indices, and c_typeinfo records the same order with a separate size limit for each slot.
 * createInstance and initComponents build empty strings for both slots.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class TeletexDomainDefinedAttribute extends Sequence {

	/**
	 *Constructs a TeletexDomainDefinedAttribute with default values. <p>
	 **/
	public TeletexDomainDefinedAttribute() {
		// Both slots start null, so getType and getValue return null until set or until
		// initComponents runs.
		mComponents = new AbstractData[2];
	}
	
	/**
	 *Constructs a TeletexDomainDefinedAttribute with initial field values.<p>
	 **/
	public TeletexDomainDefinedAttribute( TeletexString type ,  
							TeletexString value) {
		// Arguments are stored as given; no length check against the metadata limits happens here.
		mComponents = new AbstractData[2];
		setType(type);
		setValue(value);	}
	
	/**
	 * Both fields share the same TeletexString type and tag, so the decoder table matches them by
	 * position, each entry naming only its own slot. They differ only in size: type is limited to
	 * 1 to 8 characters and value to 1 to 128. Both carry flag 2, and the class has no has or
	 * delete methods, so neither field is treated as optional.
	 */
	private static final SequenceInfo c_typeinfo = 
					new SequenceInfo(
					new Tags((new short[]{(short)0x0010}), new XTags(0, null, "TeletexDomainDefinedAttribute", null)),
					new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexDomainDefinedAttribute"), new QName("PKIX1Explicit88","TeletexDomainDefinedAttribute"),18,
					null, 
					new Fields( new SequenceFieldInfo[]{
							new SequenceFieldInfo(new TypeInfoRef(
										new VectorInfo(
											new Tags((new short[]{(short)0x0014}), new XTags(0, null, "TeletexString", null)),
											new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin","TeletexString"),
											18,
											new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(8), 0))),
											new Bounds(1l,8l))
										),
									"type",0,2,null),
							new SequenceFieldInfo(new TypeInfoRef(
										new VectorInfo(
											new Tags((new short[]{(short)0x0014}), new XTags(0, null, "TeletexString", null)),
											new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin","TeletexString"),
											18,
											new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))),
											new Bounds(1l,128l))
										),
									"value",1,2,null)	}),
					0, new TagDecoders( new TagDecoder[]{
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0014,0)}),
											new TagDecoder( new TagDecoderElement[]{new TagDecoderElement((short)0x0014,1)})
																									 }), 0, null, null);	
	
 	/**
 	*Creates a new instance of the field at the given index.<p>
 	**/
	public AbstractData createInstance(int index){
	 	  // Either valid index yields an unconstrained TeletexString; the length limits exist only
	 	  // in c_typeinfo.
	 	  switch(index){
	 	  	case 0 : return new TeletexString();
	 	  	case 1 : return new TeletexString();
	 	  }
		 // Indices other than 0 and 1 throw InternalError.
		 throw(new java.lang.InternalError("AbstractCollection.createInstance()"));
	}
		
	/**
	* Assigns field values to newly allocated field instances.
	**/
	public void initComponents(){
		// Overwrites both slots with new empty strings, dropping any values already set.
		mComponents[0] = new TeletexString();
		mComponents[1] = new TeletexString();
	}	
		
	/**
	 * Helper method to get field 'type'.
	 */
	public TeletexString getType() {
		return (TeletexString) mComponents[0];
	}			
		 	  
	/**
	 * Helper method to set field 'type'.
	 */
	public void setType(TeletexString type) {
		mComponents[0] = type;
	}		 	  
	/**
	 * Helper method to get field 'value'.
	 */
	public TeletexString getValue() {
		return (TeletexString) mComponents[1];
	}			
		 	  
	/**
	 * Helper method to set field 'value'.
	 */
	public void setValue(TeletexString value) {
		mComponents[1] = value;
	}	
	  
	/**
	 * Returns the shared static metadata; this class declares no isPDU override of its own.
	 */
	public TypeInfo getTypeInfo(){ return getStaticTypeInfo(); }
	
	public static TypeInfo getStaticTypeInfo(){ return c_typeinfo; }
	}
