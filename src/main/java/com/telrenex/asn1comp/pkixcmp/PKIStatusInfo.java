/*
 * Holds a status record as a SEQUENCE of three slots in mComponents: a required status at 0, an
 * optional statusString at 1 and an optional failInfo at 2. Constructors and setters store
 * references, and getters cast them back. The has/delete pairs cover only the two optional slots.
 * c_typeinfo supplies field names and per-position tag decoders, and its second position accepts
 * either optional field.
 */
package com.telrenex.asn1comp.pkixcmp;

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

public class PKIStatusInfo extends Sequence {

	/**
	 * Leaves all three slots null until initComponents or a setter fills them.
	 */
	public PKIStatusInfo() {
		mComponents = new AbstractData[3];
	}

	/**
	 * Stores the three references as given; a null argument leaves the matching slot null.
	 */
	public PKIStatusInfo(PKIStatus status,
			PKIFreeText statusString,
			PKIFailureInfo failInfo) {
		mComponents = new AbstractData[3];
		setStatus(status);
		setStatusString(statusString);
		setFailInfo(failInfo);
	}

	/**
	 * Sets only status, leaving statusString and failInfo null.
	 */
	public PKIStatusInfo(PKIStatus status) {
		mComponents = new AbstractData[3];
		setStatus(status);
	}

	/**
	 * Fills every slot with a new empty instance, including the optional ones, and replaces
	 * earlier contents.
	 */
	public void initComponents() {
		mComponents[0] = new PKIStatus();
		mComponents[1] = new PKIFreeText();
		mComponents[2] = new PKIFailureInfo();
	}

	/**
	 * Uses the same 0 to 2 numbering as the getters; any other index throws InternalError.
	 */
	public AbstractData createInstance(int zIndex) {
		switch (zIndex) {
		case 0: return new PKIStatus();
		case 1: return new PKIFreeText();
		case 2: return new PKIFailureInfo();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	public PKIStatus getStatus() {
		return (PKIStatus)(mComponents[0]);
	}

	public void setStatus(PKIStatus value) {
		mComponents[0] = value;
	}

	public PKIFreeText getStatusString() {
		return (PKIFreeText)(mComponents[1]);
	}

	public void setStatusString(PKIFreeText value) {
		mComponents[1] = value;
	}

	public boolean hasStatusString() {
		return componentIsPresent(1);
	}

	public void deleteStatusString() {
		setComponentAbsent(1);
	}

	public PKIFailureInfo getFailInfo() {
		return (PKIFailureInfo)(mComponents[2]);
	}

	public void setFailInfo(PKIFailureInfo value) {
		mComponents[2] = value;
	}

	public boolean hasFailInfo() {
		return componentIsPresent(2);
	}

	public void deleteFailInfo() {
		setComponentAbsent(2);
	}

	/**
	 * status is marked 2 and the two optional fields 3. The decoders, one per position, map tag 2
	 * to index 0, then tag 3 to index 2 or tag 16 to index 1, then only tag 3 to index 2. So right
	 * after status, a tag 3 element is read as failInfo with statusString skipped, and only
	 * failInfo may follow statusString.
	 */
	private static final SequenceInfo c_typeinfo =
		new SequenceInfo(new Tags(new short [] { 16 }, new XTags(0, null, "PKIStatusInfo", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo"),
		new QName("PKIXCMP", "PKIStatusInfo"),
		18,
		null,
		new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatus")), "status", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText")), "statusString", 1, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIFailureInfo")), "failInfo", 2, 3, null) }),
		0,
		new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) } ), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)3, 2), new TagDecoderElement((short)16, 1) } ), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)3, 2) } ) } ),
		0,
		null,
		null);

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}
}
