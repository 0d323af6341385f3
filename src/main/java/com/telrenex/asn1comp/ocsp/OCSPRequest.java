/*
 * Models an OCSP request as a two-slot sequence: slot 0 holds the TBSRequest and slot 1 the
 * optional Signature. Every getter and setter reads or writes mComponents directly at those fixed
 * indices. The constructors only allocate the array and fill the values they are given, so a
 * default-built object holds nulls until initComponents or the setters run. The runtime builds and
 * decodes the slots by index through createInstance and the static c_typeinfo metadata, so all
 * three must keep the same field order.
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

public class OCSPRequest extends Sequence {

	public OCSPRequest ()
	{
		mComponents = new AbstractData[2];
	}

	/**
	 * optionalSignature is stored as passed, null included, so a null here leaves slot 1 as unset
	 * as the one-argument constructor does.
	 */
	public OCSPRequest (TBSRequest tbsRequest, Signature optionalSignature)
	{
		mComponents = new AbstractData[2];
		setTbsRequest(tbsRequest);
		setOptionalSignature(optionalSignature);
	}

	public OCSPRequest (TBSRequest tbsRequest)
	{
		mComponents = new AbstractData[2];
		setTbsRequest(tbsRequest);
	}

	/**
	 * Replaces both slots with fresh default objects and discards any earlier values, so the
	 * optional signature is filled too; call deleteOptionalSignature afterwards if it should be
	 * absent.
	 */
	public void initComponents ()
	{
		mComponents[0] = new TBSRequest();
		mComponents[1] = new Signature();
	}

	/**
	 * Index 0 yields a TBSRequest and 1 a Signature, matching the field order in c_typeinfo; any
	 * other index throws InternalError, since the sequence has exactly two fields.
	 */
	public AbstractData createInstance (int index)
	{
		AbstractData inst = null;
		switch (index) {
		case 0 : inst = new TBSRequest(); break;
		case 1 : inst = new Signature(); break;
		default :
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return inst;
	}

	/**
	 * The cast does not guard against null: a default-built request returns null here until slot 0
	 * is set.
	 */
	public TBSRequest getTbsRequest ()
	{
		return ((TBSRequest)mComponents[0]);
	}

	public void setTbsRequest (TBSRequest value)
	{
		mComponents[0] = value;
	}

	public Signature getOptionalSignature ()
	{
		return ((Signature)mComponents[1]);
	}

	public void setOptionalSignature (Signature value)
	{
		mComponents[1] = value;
	}

	/**
	 * Slot 1 is the only optional field, so presence is asked of the base class for that index
	 * alone.
	 */
	public boolean hasOptionalSignature ()
	{
		return componentIsPresent(1);
	}

	public void deleteOptionalSignature ()
	{
		setComponentAbsent(1);
	}

	/**
	 * Returning true marks this sequence as a top-level message type for the runtime, unlike the
	 * nested types it contains.
	 */
	public boolean isPDU ()
	{
		return true;
	}

	/**
	 * The instance and static accessors return the same shared c_typeinfo object, so metadata is
	 * never built per instance.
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
			new Tags(new short[]{16}, new XTags(0,null,"OCSPRequest",null)),
			new QName("com.telrenex.asn1comp.ocsp","OCSPRequest"), new QName("OCSP","OCSPRequest"), 18,
			null, new Fields(
				new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp","TBSRequest")),"tbsRequest",0,2,null),
					new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{-32768, 16},new XTags(0,null,"Signature",null)),new QName("com.telrenex.asn1comp.ocsp","Signature"),new QName("OCSP","Signature"),18,null,new FieldsRef(new QName("com.telrenex.asn1comp.ocsp","Signature")),0,new TagDecodersRef(new QName("com.telrenex.asn1comp.ocsp","Signature")),0,null,null)),"optionalSignature",1,3,null)}),
			0,
			new TagDecoders(
				new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768,1)})}),
			0,
			null, null);
}
