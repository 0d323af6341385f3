/*
 * Models a five-part ASN.1 SEQUENCE whose values live in the inherited mComponents array: slots 0
 * to 3 hold OctetString values for tid, random, ssn and reservedData, and slot 4 holds the nested
 * ExtData list of OctetString items. Typed getters and setters read and write those slots by fixed
 * index, and createInstance and initComponents build empty values for the same indexes. Each index
 * must therefore agree across the accessors, the factories and the field list in c_typeinfo.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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

public class LoginData extends Sequence {
	
	/**
	 * List type for the extData component; each typed method casts to or from OctetString and
	 * hands off to the SequenceOf element methods while holding the instance lock.
	 */
	public static class ExtData extends SequenceOf {
		public ExtData() { }
		public ExtData(OctetString[] values) {
			super(values);
		}
		public synchronized void add(OctetString o) {
			super.addElement(o);
		}
		public synchronized void set(OctetString v, int idx) {
			super.setElement(v, idx);
		}
		public synchronized OctetString get(int idx) {
			return (OctetString) super.getElement(idx);
		}
		public synchronized void insert(OctetString v, int idx) {
			super.insertElement(v, idx);
		}
		public synchronized void remove(OctetString v) {
			super.removeElement(v);
		}
		/**
		 * Element factory that returns a new empty OctetString, matching the element type named in
		 * c_typeinfo.
		 */
		public AbstractData createInstance() {
			return (AbstractData) new OctetString();
		}
		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		}
		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}
		/**
		 * Descriptor with universal tag 16 (SEQUENCE) and an element reference to OctetString;
		 * getTypeInfo and getStaticTypeInfo both return this one shared instance.
		 */
		private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags( new short[]{ (short) 16 }, new XTags( (short) 0, null, "SEQUENCE_OF", null)), new QName( "com.telrenex.asn1comp.idnumber88", "LoginData$ExtData"), new QName( "builtin", "SEQUENCE OF"), (short) 18, null, null, new TypeInfoRef(new QName( "com.obvivia.asn1", "OctetString")));
	}
	
	public LoginData(OctetString tid, OctetString random, OctetString ssn, OctetString reservedData, LoginData.ExtData extData) {
		mComponents = new AbstractData[5];
		setTid(tid);
		setRandom(random);
		setSsn(ssn);
		setReservedData(reservedData);
		setExtData(extData);
	}
	/**
	 * Leaves slot 4 null, so extData is not set by this constructor.
	 */
	public LoginData(OctetString tid, OctetString random, OctetString ssn, OctetString reservedData) {
		mComponents = new AbstractData[5];
		setTid(tid);
		setRandom(random);
		setSsn(ssn);
		setReservedData(reservedData);
	}
	/**
	 * All five slots start null; call initComponents or the setters before reading them, since the
	 * getters cast whatever the slot holds, null included.
	 */
	public LoginData() { 
		mComponents = new AbstractData[5];
	}
	public void initComponents() {
		mComponents[0] = new OctetString();
		mComponents[1] = new OctetString();
		mComponents[2] = new OctetString();
		mComponents[3] = new OctetString();
		mComponents[4] = new LoginData.ExtData();
	}
	/**
	 * Maps a component index to a fresh empty value of its type: 0 to 3 yield OctetString, 4
	 * yields ExtData, and any other index, such as 5 or -1, raises InternalError.
	 */
	public AbstractData createInstance( int idx) {
		AbstractData newData = null;
		switch (idx) {
			case 0:
				newData = (AbstractData) new OctetString();
				break;
			case 1:
				newData = (AbstractData) new OctetString();
				break;
			case 2:
				newData = (AbstractData) new OctetString();
				break;
			case 3:
				newData = (AbstractData) new OctetString();
				break;
			case 4:
				newData = (AbstractData) new LoginData.ExtData();
				break;
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return newData;
	}
	public OctetString getTid() {
		return (OctetString) mComponents[0];
	}
	public void setTid(OctetString newTid) {
		mComponents[0] = newTid;
	}
	public OctetString getRandom() {
		return (OctetString) mComponents[1];
	}
	public void setRandom(OctetString newRandom) {
		mComponents[1] = newRandom;
	}
	public OctetString getSsn() {
		return (OctetString) mComponents[2];
	}
	public void setSsn(OctetString newSsn) {
		mComponents[2] = newSsn;
	}
	public OctetString getReservedData() {
		return (OctetString) mComponents[3];
	}
	public void setReservedData(OctetString newReservedData) {
		mComponents[3] = newReservedData;
	}
	public LoginData.ExtData getExtData() {
		return (LoginData.ExtData) mComponents[4];
	}
	public void setExtData(LoginData.ExtData newExtData) {
		mComponents[4] = newExtData;
	}
	/**
	 * extData is the only component with presence and delete methods; both act on index 4 through
	 * the inherited Sequence helpers.
	 */
	public boolean hasExtData() {
		return componentIsPresent(4);
	}
	public void deleteExtData() {
		setComponentAbsent(4);
	}
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	public boolean isPDU() {
		return true;
	}
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	/**
	 * The field entries list the five components in slot order with indexes 0 to 4, and extData
	 * carries flag value 3 where the others carry 2. The decoder entries pair universal tag 4
	 * (OCTET STRING) with indexes 0 to 3 and tag 16 (SEQUENCE) with index 4.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags( new short[]{ (short) 16 }, new XTags( (short) 0, null, "LoginData", null)), new QName( "com.telrenex.asn1comp.idnumber88", "LoginData"), new QName( "IDNumber88", "LoginData"), (short) 18, null, new Fields( new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName( "com.obvivia.asn1", "OctetString")), "tid", (short) 0, (short) 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName( "com.obvivia.asn1", "OctetString")), "random", (short) 1, (short) 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName( "com.obvivia.asn1", "OctetString")), "ssn", (short) 2, (short) 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName( "com.obvivia.asn1", "OctetString")), "reservedData", (short) 3, (short) 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName( "com.telrenex.asn1comp.idnumber88", "LoginData$ExtData")), "extData", (short) 4, (short) 3, null)}), (short) 0, new TagDecoders( new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement( (short) 4, (short) 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement( (short) 4, (short) 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement( (short) 4, (short) 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement( (short) 4, (short) 3)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement( (short) 16, (short) 4)})}), (short) 0, null, null);
}
