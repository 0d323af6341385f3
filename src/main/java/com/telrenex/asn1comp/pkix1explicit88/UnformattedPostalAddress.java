/*
 * Models a two-member ASN.1 SET, marked as a PDU, whose members are a bounded list of
 * PrintableString lines and a TeletexString, held by index in the inherited mComponents array
 * (slot 0 and slot 1). The static SetInfo gives the runtime the SET tag 17, each field's name and
 * type, and a tag decoder that maps an incoming tag 16 to slot 0 and tag 20 to slot 1, so a member
 * is placed by its tag rather than by its position. During decode the runtime asks createInstance
 * for an empty object per slot, and the nested Printable_address likewise supplies empty
 * PrintableString elements.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class UnformattedPostalAddress extends Set {

	// --------------------------------- Printable_address nested class
	// --------------------------------------
	public static class Printable_address extends SequenceOf {
		/**
		 * Starts as an empty list; elements are added through add or insert, or created through
		 * createInstance while decoding.
		 */
		public Printable_address() {
		}

		/**
		 * Wraps the given array through SequenceOf; the bound of 1 to 6 elements is recorded in
		 * the type info, and this constructor adds no check of its own.
		 */
		public Printable_address(PrintableString[] values) {
			super(values);
		}

		/**
		 * The add, set, get, insert and remove methods are all synchronized on this list, so calls
		 * from different threads on one instance run one at a time; each narrows an inherited
		 * element operation to PrintableString.
		 */
		public synchronized void add(PrintableString aPrintableString) {
			super.addElement(aPrintableString);
		}
		
		public synchronized void set(PrintableString aPrintableString, int index) {
			super.setElement(aPrintableString, index);
		}

		public synchronized PrintableString get(int index) {
			return (PrintableString)super.getElement(index);
		}

		public synchronized void insert(PrintableString aPrintableString, int index) {
			super.insertElement(aPrintableString, index);
		}

		public synchronized void remove(PrintableString aPrintableString) {
			super.removeElement(aPrintableString);
		}

		/**
		 * Supplies a fresh PrintableString for every element; unlike the outer class it takes no
		 * index, because all elements share one type.
		 */
		public AbstractData createInstance() {
			return new PrintableString();
		}

		public TypeInfo getTypeInfo() {
			// Instance and static accessors return the same shared ContainerInfo, which describes
			// a SEQUENCE OF (tag 16) holding 1 to 6 PrintableStrings, each 1 to 30 characters long
			// and limited to the PrintableString alphabet.
			return c_typeinfo;
		}

		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

		// Static type information.
		private final static ContainerInfo c_typeinfo = new ContainerInfo(
				new Tags(new short[] { 16 },
						new XTags(0, null, "SEQUENCE_OF", null)), new QName(
						"com.telrenex.asn1comp.pkix1explicit88",
						"UnformattedPostalAddress$Printable_address"),
				new QName("builtin", "SEQUENCE OF"), 18, new SizeConstraint(
						new ValueRangeConstraint(new AbstractBounds(
								new INTEGER(1), new INTEGER(6), (byte) (0)))),
				new Bounds(new Long(1), new Long(6)), new TypeInfoRef(
						new KMCStringInfo(
								new Tags(
										new short[] { 19 },
										new XTags(0, null, "PrintableString",
												null)), new QName(
										"com.obvivia.asn1", "PrintableString"),
								new QName("builtin", "PrintableString"), 18,
								new Intersection(new SizeConstraint(
										new ValueRangeConstraint(
												new AbstractBounds(new INTEGER(
														1), new INTEGER(30),
														(byte) (0)))),
										new PermittedAlphabetConstraint(
												PrintableStringPAInfo.pa)),
								new Bounds(new Long(1), new Long(30)),
								PrintableStringPAInfo.paInfo)));
	}

	// --------------------------------- end nested class
	// -------------------------------------

	// --------------------------------- Representation of the UnformattedPostalAddress
	// structure --------------------------------------
	public UnformattedPostalAddress() {
		super();
		// Both slots start null; call initComponents or the setters before reading members through
		// the getters, which would otherwise return null.
		mComponents = new AbstractData[2];
	}

	public UnformattedPostalAddress(Printable_address aPrintable_address,
			TeletexString aTeletex_string) {
		// Stores the given objects by reference without copying; a null argument leaves that slot
		// null.
		mComponents = new AbstractData[2];
		setPrintable_address(aPrintable_address);
		setTeletex_string(aTeletex_string);
	}

	// Component initialization method
	public void initComponents() {
		// Replaces both slots with new empty objects, discarding any values set before.
		mComponents[0] = new Printable_address();
		mComponents[1] = new TeletexString();
	}

	// Component instantiator (used during decode)
	public AbstractData createInstance(int compIndex) {
		// The cases must match the field order in c_typeinfo and the slots used by the accessors;
		// any index other than 0 or 1 throws InternalError.
		switch (compIndex) {
		case 0:
			return new Printable_address();
		case 1:
			return new TeletexString();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/** Gets the printable_address component. */
	public Printable_address getPrintable_address() {
		// Casts slot 0, so this returns null if the slot was never set or initialized.
		return (Printable_address)mComponents[0];
	}

	/** Sets the printable_address component. */
	public void setPrintable_address(Printable_address aPrintable_address) {
		mComponents[0] = aPrintable_address;
	}

	/** Check for the printable_address component. */
	public boolean hasPrintable_address() {
		// Presence of slot 0 is decided by the inherited componentIsPresent, not by this class.
		return componentIsPresent(0);
	}

	/** Deletes the printable_address component. */
	public void deletePrintable_address() {
		setComponentAbsent(0);
	}

	/** Gets the teletex_string component. */
	public TeletexString getTeletex_string() {
		return (TeletexString)mComponents[1];
	}

	/** Sets the teletex_string component. */
	public void setTeletex_string(TeletexString aTeletex_string) {
		mComponents[1] = aTeletex_string;
	}

	/** Check for the teletex_string component. */
	public boolean hasTeletex_string() {
		return componentIsPresent(1);
	}

	/** Deletes the teletex_string component. */
	public void deleteTeletex_string() {
		setComponentAbsent(1);
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		// Returns the shared SetInfo, which has tag 17, a printable-address field backed by the
		// nested class and a teletex-string field limited to 1 to 180 characters; its tag decoder
		// entries for 16 and 20 must stay aligned with slots 0 and 1.
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Returning true marks this type as one that can be encoded or decoded on its own, at top
	 * level.
	 */
	public boolean isPDU() {
		return true;
	}

	// Static type information.
	private final static SetInfo c_typeinfo = new SetInfo(new Tags(new short[] { 17 }, new XTags(0, null, "UnformattedPostalAddress", null)), new QName("com.telrenex.asn1comp.pkix1explicit88",
			"UnformattedPostalAddress"), new QName("PKIX1Explicit88",
			"UnformattedPostalAddress"), 131090, null, new Fields(
			new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							"com.telrenex.asn1comp.pkix1explicit88",
							"UnformattedPostalAddress$Printable_address")),
							"printable-address", 0, 3, null),
					new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(
							new Tags(new short[] { 20 }, new XTags(0, null,
									"TeletexString", null)), new QName(
									"com.obvivia.asn1", "TeletexString"), new QName(
									"builtin", "TeletexString"), 18,
							new SizeConstraint(new ValueRangeConstraint(
									new AbstractBounds(new INTEGER(1),
											new INTEGER(180), (byte) (0)))),
							new Bounds(new Long(1), new Long(180)))),
							"teletex-string", 1, 3, null) }), 0,
			new TagDecoder(new TagDecoderElement[] {
					new TagDecoderElement((short) (16), 0),
					new TagDecoderElement((short) (20), 1) }), null, null);
}
// --------------------------------- end structure
// -------------------------------------------
