/*
 * Represents a DVCS time value as a CHOICE between a time-stamp token carried in a CMS ContentInfo
 * and a GeneralizedTime. Each setter stores the value and then the flag, the has methods test that
 * flag, and createInstance builds an empty alternative from a flag. In c_typeinfo, tag 16 selects
 * field 0 and tag 24 selects field 1. These are the same two tags that DVCSRequestInformation
 * routes to its requestTime slot.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

//
//	Class DVCSTime.
//
@SuppressWarnings("serial")
public class DVCSTime extends Choice
{
	/**
	 * The flags are 1 and 2, while the matching field indices in c_typeinfo are 0 and 1; keep both
	 * in step when adding an alternative.
	 */
	public static final int timeStampToken_chosen = 1;
	public static final int genTime_chosen = 2;

	/**
	 * Creates an empty DVCSTime and selects timeStampToken through its setter.
	 */
	public static DVCSTime createDVCSTimeWithTimeStampToken(ContentInfo value)
	{
		DVCSTime ret = new DVCSTime();
		ret.setTimeStampToken(value);
		return ret;
	}

	public boolean hasTimeStampToken()
	{
		return getChosenFlag() == timeStampToken_chosen;
	}

	public void setTimeStampToken(ContentInfo value)
	{
		setChosenValue(value);
		setChosenFlag(timeStampToken_chosen);
	}

	public static DVCSTime createDVCSTimeWithGenTime(GeneralizedTime value)
	{
		DVCSTime ret = new DVCSTime();
		ret.setGenTime(value);
		return ret;
	}

	public boolean hasGenTime()
	{
		return getChosenFlag() == genTime_chosen;
	}

	public void setGenTime(GeneralizedTime value)
	{
		setChosenValue(value);
		setChosenFlag(genTime_chosen);
	}

	// Returns a new instance of the alternative with the given chosen flag.
	public AbstractData createInstance(int n)
	{
		// n is a chosen flag, not a field index: 1 gives an empty ContentInfo, 2 gives an empty
		// GeneralizedTime, and any other value throws InternalError.
		switch (n)
		{
			case timeStampToken_chosen:
				return new ContentInfo();

			case genTime_chosen:
				return new GeneralizedTime();

			default:
				throw new InternalError("Choice.createInstance()");
		}
	}

	private static final ChoiceInfo c_typeinfo = 
		new ChoiceInfo(
			new Tags(null, new XTags(0, null, "DVCSTime", null)),
			new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSTime"),
			new QName("PKIXDVCS", "DVCSTime"),
			18,
			null,
			new Fields(
				new FieldInfo[] {
					new FieldInfo(
						new TypeInfoRef(
							new QName("com.telrenex.asn1comp.cms", "ContentInfo")),
						"timeStampToken",
						0,
						2),
					new FieldInfo(
						new TypeInfoRef(
							new QName("com.obvivia.asn1", "GeneralizedTime")),
						"genTime",
						1,
						2)
				}),
			0,
			new TagDecoder(
				new TagDecoderElement[] {
					new TagDecoderElement((short)16, 0),
					new TagDecoderElement((short)24, 1)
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
