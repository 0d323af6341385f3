package com.obvivia.coders.cer;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GeneralString;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.GraphicString;
import com.obvivia.asn1.HugeBMPString;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.asn1.HugeContainingBitString;
import com.obvivia.asn1.HugeContainingOctetString;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.asn1.HugeRelaySafeSequence;
import com.obvivia.asn1.HugeRelaySafeSet;
import com.obvivia.asn1.HugeSetOf;
import com.obvivia.asn1.HugeString;
import com.obvivia.asn1.HugeUTF8String16;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.ObjectDescriptor;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.RelaySafeSequence;
import com.obvivia.asn1.RelaySafeSet;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.SetOf;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTCTime;
import com.obvivia.asn1.UTF8String;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UTF8String32;
import com.obvivia.asn1.UniversalString;
import com.obvivia.asn1.VideotexString;
import com.obvivia.asn1.VisibleString;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.CanonicalISO8601String;
import com.obvivia.metadata.EncodedByCER;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Canonical Encoding Rules (CER) coder. This class is used to encode/decode Abstract Data Value objects, ASN.1 Type
 * objects and Type Information, to and from one or more byte arrays, using the CER scheme.
 * 
 * @see BerCoder
 */

public class CerCoder extends BerCoder {

	/**
	 * Get the name of this coder.
	 */
	public static final String CER_CODER = "Canonical Encoding Rules (CER) Coder";

	/**
	 * beginContent reopens this one instance on every call instead of creating a new writer, so
	 * content must be closed through endContent before the next beginContent.
	 */
	protected CerContentWriter m_ContentWriter;

	/**
	 * Construct a new CerCoder.
	 */
	public CerCoder() {
		super();
		// Each constructor creates its own writer, so two coders never share one.
		m_ContentWriter = new CerContentWriter();
	}

	/**
	 * Construct a new CerCoder using the specified project.
	 */
	public CerCoder(ASN1Project project) {
		super(project);
		m_ContentWriter = new CerContentWriter();
	}

	/**
	 * Construct a new CerCoder using the specified encoding rules' variant, mode and options.
	 */
	protected CerCoder(ASN1Project project, int variant, int mode, int options) {
		super(project, variant, mode, options);
		m_ContentWriter = new CerContentWriter();
	}

	// ------------------------------------------------------------------------------------------------
	// Implementation of BerCoder abstract methods. Each type is mapped to its canonical primitive.
	// ------------------------------------------------------------------------------------------------

	/**
	 * Not used for any of the library's types; always throws an InternalError.
	 * 
	 * @param value
	 *            An AbstractData object
	 * @return A primitive for encoding and decoding the specified data type
	 */
	protected Object getPrimitive(AbstractData value) {
		// Overloads are picked by the static argument type, so this one is reached only when the
		// caller holds the value as a plain AbstractData. Every concrete type below has its own
		// overload.
		throw new InternalError("This call should not be used!!!");
	}

	/**
	 * Get the BitStringPrimitive associated with this coder.
	 * 
	 * @param value
	 *            BitString instance to protect
	 */
	protected Object getPrimitive(BitString value) {
		return CerBitString.c_primitive;
	}

	/**
	 * Get the OctetStringPrimitive associated with this coder.
	 * 
	 * @param value
	 *            OctetString instance to protect
	 */
	protected Object getPrimitive(OctetString value) {
		return CerOctetString.c_primitive;
	}

	/**
	 * Get the CerString8Primitive associated with this coder.
	 * 
	 * @param value
	 *            ObjectDescriptor instance to protect
	 */
	protected Object getPrimitive(ObjectDescriptor value) {
		return CerString8.c_primitive;
	}

	/**
	 * Get the SequencePrimitive associated with this coder.
	 * 
	 * @param value
	 *            Sequence instance to protect
	 */
	protected Object getPrimitive(Sequence value) {
		return CerSequence.c_primitive;
	}

	/**
	 * Get the SetPrimitive associated with this coder.
	 * 
	 * @param value
	 *            Set instance to protect
	 */
	protected Object getPrimitive(Set value) {
		return CerSet.c_primitive;
	}

	/**
	 * Get the SetOfPrimitive associated with this coder.
	 * 
	 * @param value
	 *            SetOf instance to protect
	 */
	protected Object getPrimitive(SetOf value) {
		return (CerSetOf.c_primitive);
	}

	// ---- Character strings
	protected Object getPrimitive(NumericString value) {
		// All of these 8-bit character string types share the single CerString8 primitive.
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(PrintableString value) {
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(TeletexString value) {
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(VideotexString value) {
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(IA5String value) {
		return CerString8.c_primitive;
	}
	// ---- Time types

	protected Object getPrimitive(UTCTime value) {
		return CerUTCTime.c_primitive;
	}

	protected Object getPrimitive(GeneralizedTime value) {
		return CerGeneralizedTime.c_primitive;
	}

	protected Object getPrimitive(ISO8601String value) {
		// This is the only mapping here that uses a primitive from the BER package, not a Cer
		// class.
		return CanonicalISO8601String.c_primitive;
	}

	// ---- Restricted character strings
	protected Object getPrimitive(GraphicString value) {
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(VisibleString value) {
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(GeneralString value) {
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(UTF8String value) {
		// UTF8String shares the 8-bit string primitive, while UTF8String16 and UTF8String32 use
		// CerUTF8String instead.
		return CerString8.c_primitive;
	}

	protected Object getPrimitive(UTF8String16 value) {
		return CerUTF8String.c_primitive;
	}

	protected Object getPrimitive(UTF8String32 value) {
		return CerUTF8String.c_primitive;
	}

	protected Object getPrimitive(BMPString value) {
		return CerString16.c_primitive;
	}

	protected Object getPrimitive(UniversalString value) {
		return CerString32.c_primitive;
	}

	// Relay-safe types
	protected Object getPrimitive(RelaySafeSequence value) {
		return CerRelaySafeSequence.c_primitive;
	}

	protected Object getPrimitive(RelaySafeSet value) {
		return CerRelaySafeSet.c_primitive;
	}

	// ------------------------------------------------------------------------------------------------
	// Huge types. Except for HugeSetOf, these map to the unimplemented primitive.
	// ------------------------------------------------------------------------------------------------

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeBitString instance to protect
	 */
	protected Object getPrimitive(HugeBitString value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeOctetString instance to protect
	 */
	protected Object getPrimitive(HugeOctetString value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeString instance to protect
	 */
	protected Object getPrimitive(HugeString value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeBMPString instance to protect
	 */
	protected Object getPrimitive(HugeBMPString value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeUTF8String16 instance to protect
	 */
	protected Object getPrimitive(HugeUTF8String16 value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the CerHugeSetOfPrimitive associated with this coder.
	 * 
	 * @param value
	 *            HugeSetOf instance to protect
	 */
	protected Object getPrimitive(HugeSetOf value) {
		return (CerHugeSetOf.c_primitive);
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeRelaySafeSequence instance to protect
	 */
	protected Object getPrimitive(HugeRelaySafeSequence value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeRelaySafeSet instance to protect
	 */
	protected Object getPrimitive(HugeRelaySafeSet value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the ContainingBitStringPrimitive associated with this coder.
	 * 
	 * @param value
	 *            ContainingBitString instance to protect
	 */
	protected Object getPrimitive(ContainingBitString value) {
		// The containing variants subclass the bit and octet string primitives. They handle the
		// contained value and then delegate to the plain encoding.
		return CerContainingBitString.c_primitive;
	}

	/**
	 * Get the ContainingOctetStringPrimitive associated with this coder.
	 * 
	 * @param value
	 *            ContainingOctetString instance to protect
	 */
	protected Object getPrimitive(ContainingOctetString value) {
		return CerContainingOctetString.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeContainingBitString instance to protect
	 */
	protected Object getPrimitive(HugeContainingBitString value) {
		return CerUnimplemented.c_primitive;
	}

	/**
	 * Get the Unimplemented Primitive
	 * 
	 * @param value
	 *            HugeContainingOctetString instance to protect
	 */
	protected Object getPrimitive(HugeContainingOctetString value) {
		return CerUnimplemented.c_primitive;
	}

	// ---- Other methods
	/**
	 * Helper method to determine if a given variant is valid (only variant 1 is accepted)
	 * 
	 * @param variant
	 *            Variant to be tested
	 * @return true if the variant is valid otherwise false
	 */
	protected boolean isValidVariant(int variant) {
		// Any variant other than 1 is rejected.
		if ((variant == 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get whether this coder encodes in definite or indefinite length format.
	 * 
	 * @return true if this coder encodes in definite format
	 */
	protected boolean usingDefiniteLength() {
		// Returning false keeps this coder on the indefinite-length form, which CER requires for
		// constructed encodings.
		return false;
	}

	/**
	 * The length and flags pass through to the writer unchanged; CerBitString passes its length in
	 * bits.
	 */
	protected CerContentWriter beginContent(OutputStream out, short tag, long length, int flags) {
		m_ContentWriter.open(this, out, tag, length, flags);

		return (m_ContentWriter);
	}

	protected long endContent(CerContentWriter contentOut) throws IOException {
		// Whatever close_ returns is what the encode methods report as the number of bytes
		// written.
		return (contentOut.close_());
	}

	protected short getInnermostTag(TypeInfo typeInfo) {
		Tags tags = typeInfo.getTags();

		// The last entry in Tags is taken as the innermost tag. This assumes at least one tag,
		// since a count of 0 would ask for index -1.
		return (tags.getTag(tags.count() - 1));
	}

	/**
	 * Get the description of this coder.
	 * 
	 * @return the name of this coder
	 */
	public String toString() {
		return CER_CODER;
	}

	/**
	 * Get the EncodingRules instance representing the encoding scheme implemented by this coder.
	 * 
	 * @return the rules instance for this coder
	 */
	public EncodingRules getEncodingRules() {
		return EncodedByCER.rules;
	}
}
