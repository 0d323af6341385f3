/*
 * Holds an OCSP response body as a two-field sequence: slot 0 is an ObjectIdentifier giving the
 * response type and slot 1 an OctetString carrying the response itself. Both fields are mandatory
 * here, so the class has no has or delete methods and no one-argument constructor. The accessors
 * use fixed indices that createInstance, initComponents and the static c_typeinfo must keep in the
 * same order.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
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

public class ResponseBytes extends Sequence {

	/**
	 * Leaves both slots null; call initComponents or both setters before use.
	 */
	public ResponseBytes ()
	{
		mComponents = new AbstractData[2];
	}

	public ResponseBytes (ObjectIdentifier responseType, OctetString response)
	{
		mComponents = new AbstractData[2];
		setResponseType(responseType);
		setResponse(response);
	}

	/**
	 * Both slots get new default objects, overwriting anything set earlier.
	 */
	public void initComponents ()
	{
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new OctetString();
	}

	/**
	 * Index 0 builds an ObjectIdentifier and 1 an OctetString, following c_typeinfo; any other
	 * index throws InternalError.
	 */
	public AbstractData createInstance (int index)
	{
		AbstractData inst = null;
		switch (index) {
		case 0 : inst = new ObjectIdentifier(); break;
		case 1 : inst = new OctetString(); break;
		default :
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return inst;
	}

	public ObjectIdentifier getResponseType ()
	{
		return ((ObjectIdentifier)mComponents[0]);
	}

	public void setResponseType (ObjectIdentifier value)
	{
		mComponents[0] = value;
	}

	/**
	 * The response is held as an opaque OctetString, and this class does not decode its contents.
	 */
	public OctetString getResponse ()
	{
		return ((OctetString)mComponents[1]);
	}

	public void setResponse (OctetString value)
	{
		mComponents[1] = value;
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
			new Tags(new short[]{16}, new XTags(0,null,"ResponseBytes",null)),
			new QName("com.telrenex.asn1comp.ocsp","ResponseBytes"), new QName("OCSP","ResponseBytes"), 18,
			null, new Fields(
				new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","ObjectIdentifier")),"responseType",0,2,null),
					new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","OctetString")),"response",1,2,null)}),
			0,
			new TagDecoders(
				new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4,1)})}),
			0,
			null, null);
}
