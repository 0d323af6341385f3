package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.DecoderInputStream;
import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoders/decoders and related methods for the OctetString built-in ASN.1 type, with support for containing an encoded
 * data type value.
 * 
 * @see com.obvivia.asn1.ContainingOctetString
 */
public class CerContainingOctetString extends CerOctetString {

	/**
	 * Canonical ContainingOctetString primitive object
	 */
	public static CerContainingOctetString c_primitive = new CerContainingOctetString();

	/**
	 * Protected constructor. Use static value instead.
	 */
	protected CerContainingOctetString() {
		super();
	}

	/**
	 * Encode this ContainingOctetString into a byte array.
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
	 * @throws EncoderException
	 * @throws IOException
	 */
	public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream out)
			throws EncoderException, IOException {
		// This flag is set only once this method stores its own encoding, so octets supplied by
		// the caller are never cleared.
		boolean clearAfterEncodingDecodedValue = false;

		ContainingOctetString cbString = (ContainingOctetString) value;
		try {
			AbstractData decodedData = cbString.getDecodedValue();

			// The contained value is encoded only when no octets exist yet, a decoded value is
			// present and option 32 is set.
			if ((cbString.byteArrayValue() == null) && (decodedData != null) && (coder.getOption(32))) {
				ContainingOctetStringInfo cbsInfo = (ContainingOctetStringInfo) typeInfo;
				EncodedBy eb;

				// First look for a content type encoded in the ContainsInfo information
				TypeInfo ti = cbsInfo.getContainedType();
				if (ti == null) {
					// If ContainsInfo was not contained, get the type from the value
					ti = decodedData.getTypeInfo();
				}

				// First look for a content coder encoded in the ContainsInfo information
				eb = cbsInfo.getEncodedBy();
				if (eb == null) {
					// If ContainsInfo was not contained, use the default encoding rules
					eb = (EncodedBy) coder.getEncodingRules();
				}

				GenericCoder contentCoder = coder.getCoder(eb);

				// With no coder for these rules, the value goes to the base encoder unchanged.
				if (contentCoder != null) {
					if (coder.tracingEnabled()) {
						coder.configureChildTracer(contentCoder, false);
						coder.traceBeginContaining(null);
					}

					ByteArrayOutputStream encodedValue = new ByteArrayOutputStream();

					// Unlike the bit string case, the content goes to a plain byte stream and is
					// stored with no bit count.
					contentCoder.encode(decodedData, encodedValue, ti);

					if (coder.tracingEnabled()) {
						coder.traceEndContaining(contentCoder, false);
					}

					// Set before setValue, so a failure there, in validation or in the base
					// encoder still clears the temporary octets.
					clearAfterEncodingDecodedValue = true;
					cbString.setValue(encodedValue.toByteArray());

					if (coder.constraintsEnabled()) {
						coder.encValidate(cbString, typeInfo);
					}
				}
			}

			return super.encode(coder, cbString, typeInfo, out);

		} catch (Exception ex) {
			// Every exception, IOException included, is passed through
			// EncoderException.wrapException.
			throw EncoderException.wrapException(ex);
		} finally {
			if (clearAfterEncodingDecodedValue) {
				cbString.setValue(null);
			}
		}
	}

	/**
	 * Decode this ContainingOctetString from a byte array. If option 32 of the <code>BerCoder</code> is set and a
	 * contained type is known, the contents are decoded and stored as the decoded value.
	 * 
	 * @param coder
	 *            Instance of a <code>BerCoder</code> to use for decoding
	 * @param value
	 *            An AbstractData object to update
	 * @param typeInfo
	 *            TypeInfo about this type that may be needed by the decoder
	 * @param in
	 *            Decoder input stream
	 * @return The decoded data as an AbstractData object
	 * @throws DecoderException
	 * @throws IOException
	 */
	public AbstractData decode(BerCoder coder, AbstractData value, TypeInfo typeInfo, DecoderInputStream in)
			throws DecoderException, IOException {

		boolean clearAfterEncodingDecodedValue = false;

		ContainingOctetString cbString = (ContainingOctetString) value;

		try {
			super.decode(coder, cbString, typeInfo, in);

			if (coder.getOption(32) == false) {
				return cbString;
			}

			ContainingOctetStringInfo cbsInfo = (ContainingOctetStringInfo) typeInfo;

			TypeInfo ti = cbsInfo.getContainedType();
			// A decode has no value to take a type from, so the raw octets are kept when no
			// contained type is declared.
			if (ti == null) {
				return cbString;
			}

			// First look for a content coder encoded in the ContainsInfo information
			EncodedBy eb = cbsInfo.getEncodedBy();
			if (eb == null) {
				// If ContainsInfo was not contained, use the default encoding rules
				eb = (EncodedBy) coder.getEncodingRules();
			}

			GenericCoder contentCoder = coder.getCoder(eb);
			if (contentCoder != null) {

				if (coder.tracingEnabled()) {
					coder.configureChildTracer(contentCoder, false);
					coder.traceBeginContaining(null);
				}

				if (coder.constraintsEnabled()) {
					// Constraints apply to the raw octets, before their contents are decoded.
					coder.decValidate(cbString, typeInfo);
				}

				AbstractData decodedData = contentCoder
						.decode(new ByteArrayInputStream(cbString.byteArrayValue()), ti);

				if (coder.tracingEnabled()) {
					coder.traceEndContaining(contentCoder, false);
				}

				// Set only after the content decode returns. On success the value keeps only the
				// decoded form; on failure the raw octets stay.
				clearAfterEncodingDecodedValue = true;
				cbString.setDecodedValue(decodedData);
			}
		} catch (Exception ex) {
			throw DecoderException.wrapException(ex);
		} finally {
			if (clearAfterEncodingDecodedValue) {
				cbString.setValue(null);
			}
		}

		return cbString;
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
	 * @return An integer with one of the <code>BerCoder.CONTENT_XXX</code> values set.
	 * @throws IOException
	 */
	public int getForm(BerCoder coder, AbstractData value, TypeInfo typeInfo) throws IOException {
		// Same fixed form as CerBitString and CerContainingBitString.
		int formOfContents = 2;
		return formOfContents;
	}
}
