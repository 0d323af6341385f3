/*
 * Represents a DVCS response as a CHOICE between a certificate-info body and an error notice. The
 * Choice base class holds the active branch as a value plus an integer flag. Each setter stores
 * the value and then the flag, the has methods compare that flag, and the static factories create
 * an empty choice and call the matching setter. c_typeinfo lists the two alternatives and maps an
 * incoming tag to one of them; its field indices 0 and 1 sit one below the chosen flags 1 and 2.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

@SuppressWarnings("serial")
public class DVCSResponse extends Choice
{
	/**
	 * The setters store these flag values, and createInstance uses them as its case labels; any
	 * other number makes createInstance throw InternalError.
	 */
	public static final int dvCertInfo_chosen = 1;
	public static final int dvErrorNote_chosen = 2;

	public static DVCSResponse createDVCSResponseWithDvCertInfo(DVCSCertInfo value)
	{
		DVCSResponse ret = new DVCSResponse();
		ret.setDvCertInfo(value);
		return ret;
	}

	public boolean hasDvCertInfo()
	{
		return getChosenFlag() == dvCertInfo_chosen;
	}

	public void setDvCertInfo(DVCSCertInfo value)
	{
		setChosenValue(value);
		setChosenFlag(dvCertInfo_chosen);
	}

	public static DVCSResponse createDVCSResponseWithDvErrorNote(DVCSErrorNotice value)
	{
		DVCSResponse ret = new DVCSResponse();
		ret.setDvErrorNote(value);
		return ret;
	}

	public boolean hasDvErrorNote()
	{
		return getChosenFlag() == dvErrorNote_chosen;
	}

	public void setDvErrorNote(DVCSErrorNotice value)
	{
		setChosenValue(value);
		setChosenFlag(dvErrorNote_chosen);
	}

	/**
	 * Answers true unconditionally; none of the other classes shown override this method.
	 */
	public boolean isPDU()
	{
		return true;
	}

	// Returns a new instance of the alternative with the given chosen flag.
	public AbstractData createInstance(int n)
	{
		switch (n)
		{
			case dvCertInfo_chosen:
				return new DVCSCertInfo();

			case dvErrorNote_chosen:
				return new DVCSErrorNotice();

			default:
				throw new InternalError("Choice.createInstance()");
		}
	}

	/**
	 * Tag 16 selects field 0, which is dvCertInfo, and the tag on the inline DVCSErrorNotice entry
	 * selects field 1. That entry pulls its fields and decoders from DVCSErrorNotice by name.
	 */
	private static final ChoiceInfo c_typeinfo = 
		new ChoiceInfo(
			new Tags(null, new XTags(0, null, "DVCSResponse", null)),
			new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSResponse"),
			new QName("PKIXDVCS", "DVCSResponse"),
			18,
			null,
			new Fields(
				new FieldInfo[] {
					new FieldInfo(
						new TypeInfoRef(
							new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo")),
						"dvCertInfo",
						0,
						2),
					new FieldInfo(
						new TypeInfoRef(
							new SequenceInfo(
								new Tags(
									new short[] {-32768},
									new XTags(0, null, "DVCSErrorNotice", null)), 
								new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice"),
								new QName("PKIXDVCS", "DVCSErrorNotice"),
								18,
								null,
								new FieldsRef(
									new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice")),
								0,
								new TagDecodersRef(
									new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice")),
								0,
								null,
								null)),
						"dvErrorNote",
						1,
						2)
				}),
			0,
			new TagDecoder(
				new TagDecoderElement[] {
					new TagDecoderElement((short)-32768, 1),
					new TagDecoderElement((short)16, 0)
				}),
			null);

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
}
