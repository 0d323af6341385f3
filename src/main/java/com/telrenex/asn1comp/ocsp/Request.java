/*
 * Models one entry of an OCSP request as a two-slot sequence: slot 0 is the mandatory CertID and
 * slot 1 the optional extensions from the pkix1explicit88 package. The accessors read and write
 * mComponents at those fixed indices, and createInstance, initComponents and the static c_typeinfo
 * must keep the same order. The metadata for the extensions field carries a size constraint whose
 * lower bound is 1 and whose upper bound is null, and it names Extension as the element type.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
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
import com.obvivia.metadata.XTags;

public class Request extends Sequence {

	public Request ()
	{
		mComponents = new AbstractData[2];
	}

	/**
	 * The extensions argument is stored as given, null included; the one-argument constructor
	 * leaves slot 1 unset instead.
	 */
	public Request (CertID reqCert, com.telrenex.asn1comp.pkix1explicit88.Extensions singleRequestExtensions)
	{
		mComponents = new AbstractData[2];
		setReqCert(reqCert);
		setSingleRequestExtensions(singleRequestExtensions);
	}

	public Request (CertID reqCert)
	{
		mComponents = new AbstractData[2];
		setReqCert(reqCert);
	}

	/**
	 * Fills both slots, so slot 1 holds a new default Extensions object even though the field is
	 * optional; call deleteSingleRequestExtensions afterwards if it should be absent.
	 */
	public void initComponents ()
	{
		mComponents[0] = new CertID();
		mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
	}

	/**
	 * Indices follow c_typeinfo: 0 builds a CertID and 1 an Extensions from the other package,
	 * while any other index throws InternalError.
	 */
	public AbstractData createInstance (int index)
	{
		AbstractData inst = null;
		switch (index) {
		case 0 : inst = new CertID(); break;
		case 1 : inst = new com.telrenex.asn1comp.pkix1explicit88.Extensions(); break;
		default :
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return inst;
	}

	public CertID getReqCert ()
	{
		return ((CertID)mComponents[0]);
	}

	public void setReqCert (CertID value)
	{
		mComponents[0] = value;
	}

	/**
	 * Returns null when slot 1 was never set, as after the one-argument constructor.
	 */
	public com.telrenex.asn1comp.pkix1explicit88.Extensions getSingleRequestExtensions ()
	{
		return ((com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[1]);
	}

	public void setSingleRequestExtensions (com.telrenex.asn1comp.pkix1explicit88.Extensions value)
	{
		mComponents[1] = value;
	}

	/**
	 * Slot 1 is the only optional field, so presence is asked of the base class for that index
	 * alone.
	 */
	public boolean hasSingleRequestExtensions ()
	{
		return componentIsPresent(1);
	}

	public void deleteSingleRequestExtensions ()
	{
		setComponentAbsent(1);
	}

	/**
	 * Returns the static c_typeinfo shared by all instances, with no per-object metadata.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	// sequence type information
	private static final SequenceInfo c_typeinfo =
		new SequenceInfo(
			new Tags(new short[]{16}, new XTags(0,null,"Request",null)),
			new QName("com.telrenex.asn1comp.ocsp","Request"), new QName("OCSP","Request"), 18,
			null, new Fields(
				new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp","CertID")),"reqCert",0,2,null),
					new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32768, 16},new XTags(0,null,"Extensions",null)),new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions"),new QName("PKIX1Explicit88","Extensions"),18,new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),null,0))),new Bounds(new Long(1),null),new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","Extension")))),"singleRequestExtensions",1,3,null)}),
			0,
			new TagDecoders(
				new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768,1)})}),
			0,
			null, null);
}
