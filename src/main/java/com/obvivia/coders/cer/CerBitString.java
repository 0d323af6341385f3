package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerBitString;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitTool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoders/decoders and related methods for the Bit String built-in ASN.1 type.
 */
public class CerBitString extends BerBitString {

	/**
	 * Canonical BitString primitive object
	 */
	public static CerBitString c_primitive = new CerBitString();

	/**
	 * Protected constructor. Use static value instead.
	 */
	protected CerBitString() {
		super();
	}

	/**
	 * Encode this BitString into a byte array.
	 * 
	 * @param coder
	 *            Instance of the <code>BerCoder</code> to use for encoding
	 * @param value
	 *            An AbstractData object to encode
	 * @param typeInfo
	 *            TypeInfo about this type that may be needed by the encoder
	 * @param out
	 *            Encoder output stream
	 * @return The number of bytes written to the stream
	 * @see com.obvivia.coders.ber.BerBitString#encode(BerCoder, AbstractData, TypeInfo, OutputStream)
	 * @throws EncoderException
	 * @throws IOException
	 */
	public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
			throws EncoderException, IOException {
		// All three casts assume the caller pairs this primitive with a BitString value, a
		// CerCoder and BitStringInfo; any other pairing throws ClassCastException.
		BitString bitString = (BitString) value;
		CerCoder cerCoder = (CerCoder) coder;
		BitStringInfo bitStringInfo = (BitStringInfo) typeInfo;

		// numBits is the stored length. effSize is the length actually encoded, and it differs
		// from numBits only for types with named bits.
		long numBits = bitString.getSize();
		long effSize = numBits;

		/* do not encode trailing zero bits or pad out to a known size for named-bit string types */
		if (bitStringInfo.hasNamedBits()) {
			if (bitStringInfo.isBounded()) {
				effSize = BitTool.padOrTruncate(bitString, bitStringInfo);
			} else {
				effSize = BitTool.truncateTrailingZeroes(bitString);
			}
		}

		// The encoded bit length is handed to the writer before any content octet is written.
		CerContentWriter contentWriter = cerCoder.beginContent(out, cerCoder.getInnermostTag(typeInfo), effSize, 0);

		/* do this if we're encoding beyond the last octet containing the trailing bits */
		if (effSize > numBits && (!(numBits > 0) || !(((effSize - 1) >> 3) == ((numBits - 1) >> 3)))) {
			// With numBits = 10 and effSize = 24 this gives 2 source octets and 6 unused bits in
			// the last one. That leaves 24 - 10 - 6 = 8 zero bits, one zero octet, so 3 octets in
			// all.
			int numFullBytes = (int) (numBits + 7 >> 3);
			// (8 - n) & 7 is 0 when n is a multiple of 8, so the mask then leaves the last octet
			// whole.
			byte trailingBits = (byte) (int) (8 - numBits & 7);
			long zeroBits = effSize - numBits - trailingBits;

			/* write the full bytes, then the last octet with its unused bits cleared */
			if (numFullBytes > 0) {
				coder.writeBytes(bitString.byteArrayValue(), numFullBytes - 1, contentWriter);
				contentWriter.write(bitString.byteArrayValue()[--numFullBytes] & 255 << trailingBits);
			}

			/* write the remaining octets that consist of all zeroes */
			int numZeroBytes = (int) (zeroBits + 7 >> 3);
			for (int i = 0; i < numZeroBytes; i++) {
				contentWriter.write(0);
			}
		} else {
			/* write the full bytes, then the last octet with its unused bits cleared */
			int numFullBytes = (int) (effSize + 7 >> 3);
			byte trailingBits = (byte) (int) (8 - effSize & 7);
			// When effSize is 0, no content octet is written at all.
			if (numFullBytes > 0) {
				coder.writeBytes(bitString.byteArrayValue(), numFullBytes - 1, contentWriter);
				contentWriter.write(bitString.byteArrayValue()[--numFullBytes] & 255 << trailingBits);
			}
		}
		return cerCoder.endContent(contentWriter);
	}

	/**
	 * Get the form of the encoded contents.
	 * 
	 * @param coder
	 *            Instance of a <code>BerCoder</code> to use for encoding
	 * @param value
	 *            An AbstractData object to encode
	 * @param typeInfo
	 *            TypeInfo about this type that may be needed by the encoder
	 * @see com.obvivia.coders.ber.BerBitString#getForm(BerCoder, AbstractData, TypeInfo)
	 * @return An integer with one of the <code>BerCoder.CONTENT_XXX</code> values set.
	 * @throws IOException
	 */
	public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
		// Every bit string reports this same form, whatever its value or size.
		return 2;
	}
}
