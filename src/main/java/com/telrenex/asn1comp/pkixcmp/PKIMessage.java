/*
 * Holds one message as an ASN.1 SEQUENCE of four components kept in the inherited mComponents
 * array at fixed slots: header 0, body 1, protection 2 and extraCerts 3. Constructors and setters
 * store references in those slots, and getters cast them back. The has/delete pairs exist only for
 * slots 2 and 3, which the type info marks differently from the two required fields. The static
 * c_typeinfo gives the ASN.1 runtime the tags, field names and per-position tag decoders, and
 * isPDU reports the type as a PDU.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BitStringInfo;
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

public class PKIMessage extends Sequence {

	/**
	 * Allocates the four slots but leaves them all null, so every getter returns null until
	 * initComponents or a setter fills its slot.
	 */
	public PKIMessage() {
		mComponents = new AbstractData[4];
	}

	/**
	 * Stores the four references as given, without copying; passing null for protection or
	 * extraCerts leaves that slot null.
	 */
	public PKIMessage(PKIHeader header,
			PKIBody body,
			PKIProtection protection,
			CMPCertificates extraCerts) {
		mComponents = new AbstractData[4];
		setHeader(header);
		setBody(body);
		setProtection(protection);
		setExtraCerts(extraCerts);
	}

	/**
	 * Sets only the two required fields; slots 2 and 3 stay null, so protection and extraCerts are
	 * left unset.
	 */
	public PKIMessage(PKIHeader header,
			PKIBody body) {
		mComponents = new AbstractData[4];
		setHeader(header);
		setBody(body);
	}

	/**
	 * Replaces every slot with a new empty instance, including the optional protection and
	 * extraCerts, and discards whatever was stored before.
	 */
	public void initComponents() {
		mComponents[0] = new PKIHeader();
		mComponents[1] = new PKIBody();
		mComponents[2] = new PKIProtection();
		mComponents[3] = new CMPCertificates();
	}

	/**
	 * Maps a component index to a fresh empty object of that slot's type, using the same 0 to 3
	 * numbering as the getters; any other index throws InternalError.
	 */
	public AbstractData createInstance(int zIndex) {
		switch (zIndex) {
		case 0: return new PKIHeader();
		case 1: return new PKIBody();
		case 2: return new PKIProtection();
		case 3: return new CMPCertificates();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	public PKIHeader getHeader() {
		return (PKIHeader)(mComponents[0]);
	}

	public void setHeader(PKIHeader value) {
		mComponents[0] = value;
	}

	public PKIBody getBody() {
		return (PKIBody)(mComponents[1]);
	}

	public void setBody(PKIBody value) {
		mComponents[1] = value;
	}

	public PKIProtection getProtection() {
		return (PKIProtection)(mComponents[2]);
	}

	public void setProtection(PKIProtection value) {
		mComponents[2] = value;
	}

	public boolean hasProtection() {
		return componentIsPresent(2);
	}

	/**
	 * Marks slot 2 absent through the inherited helper; only slots 2 and 3 have delete methods, so
	 * header and body cannot be removed this way.
	 */
	public void deleteProtection() {
		setComponentAbsent(2);
	}

	public CMPCertificates getExtraCerts() {
		return (CMPCertificates)(mComponents[3]);
	}

	public void setExtraCerts(CMPCertificates value) {
		mComponents[3] = value;
	}

	public boolean hasExtraCerts() {
		return componentIsPresent(3);
	}

	public void deleteExtraCerts() {
		setComponentAbsent(3);
	}

	/**
	 * In the field list, header and body carry 2, while the two fields with has/delete methods
	 * carry 3. The protection and extraCerts entries embed their own type info with an extra
	 * leading tag (-32768, -32767) ahead of the universal BIT STRING 3 and SEQUENCE 16 tags.
	 * extraCerts also has a size constraint with lower bound 1 and no upper bound. There is one
	 * decoder per position: tag 16 for index 0, then -32768 to -32742 for index 1, then -32768 for
	 * index 2 or -32767 for index 3, then only -32767 for index 3.
	 */
	private static final SequenceInfo c_typeinfo =
		new SequenceInfo(new Tags(new short [] { 16 }, new XTags(0, null, "PKIMessage", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage"),
		new QName("PKIXCMP", "PKIMessage"),
		18,
		null,
		new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader")), "header", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIBody")), "body", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(new Tags(new short [] { -32768, 3 }, new XTags(0, null, "PKIProtection", null) ), new QName("com.telrenex.asn1comp.pkixcmp", "PKIProtection"), new QName("PKIXCMP", "PKIProtection"), 18, null, null, null)), "protection", 2, 3, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short [] { -32767, 16 }, new XTags(0, null, "CMPCertificates", null) ), new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificates"), new QName("PKIXCMP", "CMPCertificates"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")))), "extraCerts", 3, 3, null) }),
		0,
		new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) } ), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 1), new TagDecoderElement((short)-32767, 1), new TagDecoderElement((short)-32766, 1), new TagDecoderElement((short)-32765, 1), new TagDecoderElement((short)-32764, 1), new TagDecoderElement((short)-32763, 1), new TagDecoderElement((short)-32762, 1), new TagDecoderElement((short)-32761, 1), new TagDecoderElement((short)-32760, 1), new TagDecoderElement((short)-32759, 1), new TagDecoderElement((short)-32758, 1), new TagDecoderElement((short)-32757, 1), new TagDecoderElement((short)-32756, 1), new TagDecoderElement((short)-32755, 1), new TagDecoderElement((short)-32754, 1), new TagDecoderElement((short)-32753, 1), new TagDecoderElement((short)-32752, 1), new TagDecoderElement((short)-32751, 1), new TagDecoderElement((short)-32750, 1), new TagDecoderElement((short)-32749, 1), new TagDecoderElement((short)-32748, 1), new TagDecoderElement((short)-32747, 1), new TagDecoderElement((short)-32746, 1), new TagDecoderElement((short)-32745, 1), new TagDecoderElement((short)-32744, 1), new TagDecoderElement((short)-32743, 1), new TagDecoderElement((short)-32742, 1) } ), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 2), new TagDecoderElement((short)-32767, 3) } ), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32767, 3) } ) } ),
		0,
		null,
		null);

	/**
	 * Returns the same static metadata object as getStaticTypeInfo, so instance and class lookups
	 * agree.
	 */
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
