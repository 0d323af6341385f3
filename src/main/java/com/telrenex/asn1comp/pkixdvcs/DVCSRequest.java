/*
 * Holds a three-field SEQUENCE value in slots 0, 1 and 2 of the inherited mComponents array:
 * request information, data and a transaction identifier, with only the last flagged 0x0003. The
 * setters write slots directly, createInstance and initComponents build empty values per slot, and
 * c_typeinfo gives the same order with tags and a decoder table. Unlike the other two sequence
 * classes here, it overrides isPDU to report true.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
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

public class DVCSRequest extends Sequence {

	/**
	 * Leaves all three slots null until they are set or initComponents runs.
	 */
	public DVCSRequest() {
		mComponents = new AbstractData[3];
	}

	public DVCSRequest(
		DVCSRequestInformation requestInformation,
		Data data,
		GeneralName transactionIdentifier
	) {
		mComponents = new AbstractData[3];
		setRequestInformation(requestInformation);
		setData(data);
		setTransactionIdentifier(transactionIdentifier);
	}

	/**
	 * Leaves slot 2 null, giving a request with no transaction identifier set.
	 */
	public DVCSRequest(
		DVCSRequestInformation requestInformation,
		Data data
	) {
		mComponents = new AbstractData[3];
		setRequestInformation(requestInformation);
		setData(data);
	}

	/**
	 * Overwrites all three slots with fresh empty values, the transaction identifier included.
	 */
	public void initComponents() {
		mComponents[0] = new DVCSRequestInformation();
		mComponents[1] = new Data();
		mComponents[2] = new GeneralName();
	}

	/**
	 * Follows the slot order of c_typeinfo; for example, fieldno 1 gives an empty Data, and any
	 * index outside 0 to 2 raises InternalError.
	 */
	public AbstractData createInstance(int fieldno) {
		AbstractData ret = null;

		switch (fieldno) {
			case 0:
				ret = new DVCSRequestInformation();
				break;
			case 1:
				ret = new Data();
				break;
			case 2:
				ret = new GeneralName();
				break;
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return ret;
	}

	public DVCSRequestInformation getRequestInformation() {
		return (DVCSRequestInformation)mComponents[0];
	}

	public void setRequestInformation(DVCSRequestInformation requestInformation) {
		mComponents[0] = requestInformation;
	}

	public Data getData() {
		return (Data)mComponents[1];
	}

	public void setData(Data data) {
		mComponents[1] = data;
	}

	public GeneralName getTransactionIdentifier() {
		return (GeneralName)mComponents[2];
	}

	public void setTransactionIdentifier(GeneralName transactionIdentifier) {
		mComponents[2] = transactionIdentifier;
	}

	/**
	 * Only slot 2, flagged 0x0003 in c_typeinfo, has has/delete methods, and presence is tracked
	 * by the base class.
	 */
	public boolean hasTransactionIdentifier() {
		return componentIsPresent(2);
	}

	public void deleteTransactionIdentifier() {
		setComponentAbsent(2);
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Constant true; neither DVCSCertInfo nor DVCSErrorNotice overrides this method.
	 */
	public boolean isPDU() {
		return true;
	}

	/**
	 * Decoder entry 1 maps both 0x4 and 0x10 to field 1, so either tag selects data. Entry 2 maps
	 * nine tags, 0x8000 through 0x8008, all to field 2, the last field.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(
			new short[] {
				(short)0x0010,
			},
			new XTags(
				0x0000,
				null,
				"DVCSRequest",
				null
			)
		),
		new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSRequest"),
		new QName("PKIXDVCS", "DVCSRequest"),
		0x0012,
		null,
		new Fields(
			new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","DVCSRequestInformation")),
					"requestInformation",
					0,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs","Data")),
					"data",
					1,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),
					"transactionIdentifier",
					2,
					0x0003,
					null
				),
			}
		),
		0x0000,
		new TagDecoders(
			new TagDecoder[] {
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x10, 0),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x4, 1),
						new TagDecoderElement((short) 0x10, 1),
					}
				),
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement((short) 0x8000, 2),
						new TagDecoderElement((short) 0x8001, 2),
						new TagDecoderElement((short) 0x8002, 2),
						new TagDecoderElement((short) 0x8003, 2),
						new TagDecoderElement((short) 0x8004, 2),
						new TagDecoderElement((short) 0x8005, 2),
						new TagDecoderElement((short) 0x8006, 2),
						new TagDecoderElement((short) 0x8007, 2),
						new TagDecoderElement((short) 0x8008, 2),
					}
				),
			}
		),
		0x0000,
		null,
		null
	);
}
