/*
 * Holds an ordered list of OPPMsg values as a SEQUENCE OF that is also marked as a PDU. Typed
 * methods cast to and from OPPMsg around the inherited element operations under the instance lock,
 * and createInstance supplies empty OPPMsg elements for the list.
 */
package com.telrenex.asn1comp.idnumber88;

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

public class OPPMsgs extends SequenceOf {
	
	public OPPMsgs(OPPMsg[] values) {
		super(values);
	}
	public OPPMsgs() { }
	public synchronized void add(OPPMsg o) {
		super.addElement(o);
	}
	public synchronized void set(OPPMsg v, int idx) {
		super.setElement(v, idx);
	}
	public synchronized OPPMsg get(int idx) {
		return (OPPMsg) super.getElement(idx);
	}
	public synchronized void insert(OPPMsg v, int idx) {
		super.insertElement(v, idx);
	}
	public synchronized void remove(OPPMsg v) {
		super.removeElement(v);
	}
	public AbstractData createInstance() {
		return (AbstractData) new OPPMsg();
	}
	public boolean isPDU() {
		return true;
	}
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	/**
	 * Records tag 16, the OPPMsg element type and a size constraint with lower bound 1 and no
	 * upper bound, so a list with zero elements falls outside the declared size.
	 */
	private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags( new short[]{ (short) 16 }, new XTags( (short) 0, null, "OPPMsgs", null)), new QName( "com.telrenex.asn1comp.idnumber88", "OPPMsgs"), new QName( "IDNumber88", "OPPMsgs"), (short) 18, new SizeConstraint( new ValueRangeConstraint( new AbstractBounds( new INTEGER( 1), null, (short) 0))), new Bounds( 1L, null), new TypeInfoRef( new QName( "com.telrenex.asn1comp.idnumber88", "OPPMsg")));
}
