package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.DecoderInputStream;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoders/decoders and related methods for the BitString built-in ASN.1 type, with support for containing an encoded
 * data type value.
 * 
 * @see com.obvivia.asn1.ContainingBitString
 */
public class CerContainingBitString extends CerBitString {

	/**
	 * Canonical ContainingBitString primitive object
	 */
	public static CerContainingBitString c_primitive = new CerContainingBitString();

	/**
	 * Protected constructor. Use static value instance instead.
	 */
	protected CerContainingBitString() {
		super();
	}

	/**
	 * @see com.obvivia.coders.ber.BerBitString#encode(BerCoder, AbstractData, TypeInfo, OutputStream)
	 * 
	 * @param coder
	 *            Instance of a <code>BerCoder</code> to use for encoding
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

		ContainingBitString cbString = (ContainingBitString) value;

		// This flag is set only after this method stores an encoding of its own. That way the
		// finally block never clears bits the caller supplied.
		boolean clearAfterEncodingDecodedValue = false;

		try {
			AbstractData decodedData = cbString.getDecodedValue();

			// The contained value is encoded only when no bits exist yet, a decoded value is
			// present and option 32 is set. Otherwise the existing bits are encoded as they stand.
			if ((cbString.byteArrayValue() == null) && (decodedData != null) && (coder.getOption(32))) {
				ContainingBitStringInfo cbsInfo = (ContainingBitStringInfo) typeInfo;

				// First look for a content type encoded in the ContainsInfo information
				TypeInfo ti = cbsInfo.getContainedType();
				if (ti == null) {
					// If ContainsInfo was not contained, get the type from the value
					ti = decodedData.getTypeInfo();
				}

				// First look for a content coder encoded in the ContainsInfo information
				EncodedBy eb = cbsInfo.getEncodedBy();
				if (eb == null) {
					// If ContainsInfo was not contained, use the default encoding rules
					eb = (EncodedBy) coder.getEncodingRules();
				}

				GenericCoder contentCoder = coder.getCoder(eb);

				// With no coder for these rules, the value reaches the base encoder unchanged.
				if (contentCoder != null) {
					if (coder.tracingEnabled()) {
						coder.configureChildTracer(contentCoder, false);
						coder.traceBeginContaining(null);
					}

					int bitsWritten;
					ByteArrayOutputStream encodedValue = new ByteArrayOutputStream();
					BitOutput bo = new BitOutput(encodedValue);

					contentCoder.encode(decodedData, bo, ti);
					// The bit count is read before close and becomes the string's size, so the
					// contained encoding keeps its exact length in bits.
					bitsWritten = bo.bitsWritten();
					bo.close();

					if (coder.tracingEnabled()) {
						coder.traceEndContaining(contentCoder, false);
					}

					// Set before setValue, so a failure in setValue, validation or the base
					// encoder still clears the temporary bits.
					clearAfterEncodingDecodedValue = true;

					cbString.setValue(encodedValue.toByteArray(), bitsWritten);

					if (coder.constraintsEnabled()) {
						// Constraints are checked against the freshly produced bits.
						coder.encValidate(cbString, typeInfo);
					}
				}
			}

			// Call the base class to encode the containing bit string
			long bytesWritten = super.encode(coder, cbString, typeInfo, out);

			return bytesWritten;

		} catch (Exception ex) {
			// Every exception, IOException included, is passed through
			// EncoderException.wrapException.
			throw EncoderException.wrapException(ex);
		} finally {
			if (clearAfterEncodingDecodedValue) {
				cbString.setValue(null, 0);
			}
		}
	}

	/**
	 * @see com.obvivia.coders.ber.BerBitString#decode(BerCoder, AbstractData, TypeInfo, DecoderInputStream)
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

		ContainingBitString cbString = (ContainingBitString) value;

		try {
			super.decode(coder, cbString, typeInfo, in);

			if (coder.getOption(32) == false) {
				return cbString;
			}

			ContainingBitStringInfo cbsInfo = (ContainingBitStringInfo) typeInfo;
			TypeInfo ti = cbsInfo.getContainedType();

			// On decode no value exists yet to supply a type, so without a declared contained type
			// the raw bits are kept.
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
					// Constraints are checked on the raw bits, before their contents are decoded.
					coder.decValidate(cbString, typeInfo);
				}

				AbstractData decodedData = contentCoder.decode(
						new BitInput(cbString.byteArrayValue(), cbString.getSize()), ti);

				if (coder.tracingEnabled()) {
					coder.traceEndContaining(contentCoder, false);
				}

				// This flag is set only after the content decode returns. On success the raw bits
				// are dropped and only the decoded value remains; if that decode throws, the bits
				// stay.
				clearAfterEncodingDecodedValue = true;
				cbString.setDecodedValue(decodedData);
			}
		} catch (Exception ex) {
			throw DecoderException.wrapException(ex);
		} finally {
			if (clearAfterEncodingDecodedValue) {
				cbString.setValue(null, 0);
			}
		}

		return cbString;
	}

	/**
	 * @see com.obvivia.coders.ber.BerBitString#getForm(BerCoder, AbstractData, TypeInfo)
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
		// Same fixed form as CerBitString.
		int formOfContents = 2;
		return formOfContents;
	}
}
