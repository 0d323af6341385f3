package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * SEQUENCE OF TeletexDomainDefinedAttribute, allowed to hold 1..4 elements. The typed methods are
 * synchronized on this instance.
 */
public class TeletexDomainDefinedAttributes extends SequenceOf {
	
 	/**
 	 * Constructs a TeletexDomainDefinedAttributes.
 	 **/
 	public TeletexDomainDefinedAttributes() {
 	}

	/**
 	 *  Constructs a TeletexDomainDefinedAttributes and adds all of the TeletexDomainDefinedAttribute from the specified array to the 
	 *  new TeletexDomainDefinedAttributes.
 	 **/
	public TeletexDomainDefinedAttributes(TeletexDomainDefinedAttribute[] array){
		super(array);
	}
		
	/**
	 * Adds the element to the end of the collection, thus increasing its size.
	**/
	public synchronized void add(TeletexDomainDefinedAttribute element){
		super.addElement(element);
	}
	
	/**
	 * Sets an element at the specified index of this collection with the specified value.
	 * @param index The element at that index is replaced with the new element.
	**/
	public synchronized void set(TeletexDomainDefinedAttribute element, int index){
		// Replaces the element at the index; it does not insert.
		super.setElement(element, index);	
	}
	
	/**
	 * Returns the element at the specified index of this collection.
	**/
	public synchronized TeletexDomainDefinedAttribute get(int index){
		// Casts whatever the index holds to TeletexDomainDefinedAttribute.
		return (TeletexDomainDefinedAttribute)super.getElement(index);	
	}
	
	/**
	 * Inserts the specified element into the specified position of this collection. 
	 * @param index Array elements at and after that position are shifted to the right.
	**/
	public synchronized void insert(TeletexDomainDefinedAttribute element, int index){
		// Elements at and after the index move one place right, so four elements plus an insert
		// give five, above the 1..4 limit.
		super.insertElement(element,index);
	}
	
	/**
	 * Removes the first occurence of the specified element from this collection, if it is present.
	**/
	public synchronized void remove(TeletexDomainDefinedAttribute element){
		// Only the first match is removed; later duplicates stay.
		super.removeElement(element);
	}
	
	/**
	 * Size constraint and Bounds both state 1..4, with element type TeletexDomainDefinedAttribute;
	 * keep them equal.
	 */
	private static final ContainerInfo c_typeinfo = new ContainerInfo( new Tags( (new short[]{(short)0x0010}) ,  new XTags(0,null,"TeletexDomainDefinedAttributes",null)),
 				  new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexDomainDefinedAttributes"), new QName("PKIX1Explicit88","TeletexDomainDefinedAttributes"),
 				  18,
				  new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(4), 0))),
				  new Bounds(1l , 4l),
				  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","TeletexDomainDefinedAttribute")));

	/**
	 * Builds each new element of the collection as an empty TeletexDomainDefinedAttribute.
	 */
	public AbstractData createInstance() { return new TeletexDomainDefinedAttribute(); }

	public TypeInfo getTypeInfo(){
		return c_typeinfo;
	}
	public static TypeInfo getStaticTypeInfo(){
		return c_typeinfo;
	}
	public boolean  isPDU(){ return true; }}
