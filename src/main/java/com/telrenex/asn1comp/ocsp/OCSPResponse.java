/*
 * Models an OCSP response as a two-slot sequence: slot 0 is the mandatory OCSPResponseStatus and
 * slot 1 the optional ResponseBytes. The accessors read and write mComponents at those fixed
 * indices. Unlike its other slot, slot 0 is filled from a shared enumeration constant rather than
 * a fresh object. The constructors, createInstance and the static c_typeinfo metadata must agree
 * on this index order so that decoding places each value in the right slot.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OCSPResponse extends Sequence {

	public OCSPResponse ()
	{
		mComponents = new AbstractData[2];
	}

	public OCSPResponse (OCSPResponseStatus responseStatus, ResponseBytes responseBytes)
	{
		mComponents = new AbstractData[2];
		setResponseStatus(responseStatus);
		setResponseBytes(responseBytes);
	}

	/**
	 * Leaves slot 1 null, for a status sent without response bytes.
	 */
	public OCSPResponse (OCSPResponseStatus responseStatus)
	{
		mComponents = new AbstractData[2];
		setResponseStatus(responseStatus);
	}

	/**
	 * Slot 0 receives the shared successful constant itself, not a copy, so the default status is
	 * successful; slot 1 receives a new ResponseBytes.
	 */
	public void initComponents ()
	{
		mComponents[0] = OCSPResponseStatus.successful;
		mComponents[1] = new ResponseBytes();
	}

	/**
	 * For index 0 this returns the static successful constant rather than a new object, so every
	 * response built this way shares that one instance; index 1 gets a new ResponseBytes, and any
	 * other index throws InternalError.
	 */
	public AbstractData createInstance (int index)
	{
		AbstractData inst = null;
		switch (index) {
		case 0 : inst = OCSPResponseStatus.successful; break;
		case 1 : inst = new ResponseBytes(); break;
		default :
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return inst;
	}

	/**
	 * The cast assumes slot 0 holds an OCSPResponseStatus or null; it returns null on a
	 * default-built response until initComponents or a setter runs.
	 */
	public OCSPResponseStatus getResponseStatus ()
	{
		return ((OCSPResponseStatus)mComponents[0]);
	}

	public void setResponseStatus (OCSPResponseStatus value)
	{
		mComponents[0] = value;
	}

	public ResponseBytes getResponseBytes ()
	{
		return ((ResponseBytes)mComponents[1]);
	}

	public void setResponseBytes (ResponseBytes value)
	{
		mComponents[1] = value;
	}

	/**
	 * Slot 1 is the only optional field, so presence is asked of the base class for that index
	 * alone.
	 */
	public boolean hasResponseBytes ()
	{
		return componentIsPresent(1);
	}

	public void deleteResponseBytes ()
	{
		setComponentAbsent(1);
	}

	/**
	 * Returns true, as OCSPRequest does, so both messages are top-level types for the runtime.
	 */
	public boolean isPDU ()
	{
		return true;
	}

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
			new Tags(new short[]{16}, new XTags(0,null,"OCSPResponse",null)),
			new QName("com.telrenex.asn1comp.ocsp","OCSPResponse"), new QName("OCSP","OCSPResponse"), 18,
			null, new Fields(
				new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp","OCSPResponseStatus")),"responseStatus",0,2,null),
					new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{-32768, 16},new XTags(0,null,"ResponseBytes",null)),new QName("com.telrenex.asn1comp.ocsp","ResponseBytes"),new QName("OCSP","ResponseBytes"),18,null,new FieldsRef(new QName("com.telrenex.asn1comp.ocsp","ResponseBytes")),0,new TagDecodersRef(new QName("com.telrenex.asn1comp.ocsp","ResponseBytes")),0,null,null)),"responseBytes",1,3,null)}),
			0,
			new TagDecoders(
				new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)10,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768,1)})}),
			0,
			null, null);
}
