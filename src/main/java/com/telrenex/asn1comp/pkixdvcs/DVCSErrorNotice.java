/*
 * Holds a two-field SEQUENCE value in the inherited mComponents array: a status in slot 0, flagged
 * 0x0002, and a transaction identifier in slot 1, flagged 0x0003. The static c_typeinfo describes
 * both fields in the same order, and createInstance and initComponents build empty values per slot
 * using that order.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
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

public class DVCSErrorNotice extends Sequence {

	/**
	 * Leaves both slots null until they are set or initComponents runs.
	 */
	public DVCSErrorNotice() {
		mComponents = new AbstractData[2];
	}

	public DVCSErrorNotice(
		PKIStatusInfo transactionStatus,
		GeneralName transactionIdentifier
	) {
		mComponents = new AbstractData[2];
		setTransactionStatus(transactionStatus);
		setTransactionIdentifier(transactionIdentifier);
	}

	/**
	 * Sets only the status, so slot 1 stays null.
	 */
	public DVCSErrorNotice(
		PKIStatusInfo transactionStatus
	) {
		mComponents = new AbstractData[2];
		setTransactionStatus(transactionStatus);
	}

	/**
	 * Overwrites both slots with fresh empty values, discarding anything already set.
	 */
	public void initComponents() {
		mComponents[0] = new PKIStatusInfo();
		mComponents[1] = new GeneralName();
	}

	/**
	 * Maps slot 0 to PKIStatusInfo and slot 1 to GeneralName, in the same order as initComponents
	 * and c_typeinfo; any other index raises InternalError.
	 */
	public AbstractData createInstance(int fieldno) {
		AbstractData ret = null;

		switch (fieldno) {
			case 0:
				ret = new PKIStatusInfo();
				break;
			case 1:
				ret = new GeneralName();
				break;
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return ret;
	}

	public PKIStatusInfo getTransactionStatus() {
		return (PKIStatusInfo)mComponents[0];
	}

	public void setTransactionStatus(PKIStatusInfo transactionStatus) {
		mComponents[0] = transactionStatus;
	}

	public GeneralName getTransactionIdentifier() {
		return (GeneralName)mComponents[1];
	}

	public void setTransactionIdentifier(GeneralName transactionIdentifier) {
		mComponents[1] = transactionIdentifier;
	}

	/**
	 * Presence is tracked by the base class, not here. Only slot 1 has has/delete methods, which
	 * matches its 0x0003 flag.
	 */
	public boolean hasTransactionIdentifier() {
		return componentIsPresent(1);
	}

	public void deleteTransactionIdentifier() {
		setComponentAbsent(1);
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Decoder entry 0 accepts only 0x10, for the status, and lists no other field because the
	 * status is flagged 0x0002. Entry 1 maps nine tags, 0x8000 through 0x8008, all to field 1, so
	 * any of them selects transactionIdentifier.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(
			new short[] {
				(short)0x0010,
			},
			new XTags(
				0x0000,
				null,
				"DVCSErrorNotice",
				null
			)
		),
		new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice"),
		new QName("PKIXDVCS", "DVCSErrorNotice"),
		0x0012,
		null,
		new Fields(
			new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp","PKIStatusInfo")),
					"transactionStatus",
					0,
					0x0002,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),
					"transactionIdentifier",
					1,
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
						new TagDecoderElement((short) 0x8000, 1),
						new TagDecoderElement((short) 0x8001, 1),
						new TagDecoderElement((short) 0x8002, 1),
						new TagDecoderElement((short) 0x8003, 1),
						new TagDecoderElement((short) 0x8004, 1),
						new TagDecoderElement((short) 0x8005, 1),
						new TagDecoderElement((short) 0x8006, 1),
						new TagDecoderElement((short) 0x8007, 1),
						new TagDecoderElement((short) 0x8008, 1),
					}
				),
			}
		),
		0x0000,
		null,
		null
	);
}
