/*
 * Encodes a HugeInteger as the two's-complement octets from BigInteger.toByteArray and decodes
 * them back with new BigInteger(byte[]). encode writes the length octets itself only when the
 * coder is not using definite length. decode checks the length and form decoded by the coder
 * before reading the contents in chunks.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * HugeInteger encoder/decoder.
 */
public class BerHugeInteger extends BerPrimitive {
	
	/** static instance */
	public static BerHugeInteger c_primitive = new BerHugeInteger();

	protected BerHugeInteger() {
	}
	
	/** 
	 * Encoder
	 * @see com.obvivia.coders.ber.BerPrimitive#encode(BerCoder, AbstractData, TypeInfo, OutputStream)
	 */
	public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo,
			OutputStream os) throws EncoderException, IOException {
		long count = 0;
		HugeInteger	hin = (HugeInteger )data;
		int		blen;
		byte[]	bval;

		// toByteArray gives the minimal two's-complement form, so 255 becomes 00 FF and blen is 2.
		bval = hin.bigIntegerValue().toByteArray();
		blen = bval.length;
		if (!coder.usingDefiniteLength())
			count += coder.encodeLength(blen,os);
		if (coder.tracingEnabled()) {
			BerDebug.debugOctets(bval, coder);
		}
		count+=coder.writeBytes(bval, blen, os);

		return count;
	}

	/** 
	 * Decoder
	 * @see com.obvivia.coders.ber.BerPrimitive#decode(BerCoder, AbstractData, TypeInfo, DecoderInputStream)
	 */
	public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream is)
		throws DecoderException, IOException {

		// Indefinite lengths, lengths above Integer.MAX_VALUE, zero lengths and the constructed
		// form are all rejected before any contents are read.
		long len = coder.getLength();
		HugeInteger	hin = (HugeInteger )data;
		if (len < 0) {
			throw new DecoderException(ExceptionDescriptor._indef_len_prim, null);
		} else if (len > Integer.MAX_VALUE) {
			throw new DecoderException(ExceptionDescriptor._length_too_long, null, Long.valueOf(len));
		} else if (len == 0) {
			throw new DecoderException(ExceptionDescriptor._inval_enc, null);
		}
		
		if (coder.isConstructed()) {
			throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
		}

		byte[] buf = readContents(is, len);
		if (coder.tracingEnabled()) {
			BerDebug.debugOctets(buf, coder);
		}
		// The octets are read as big-endian two's complement, so 00 FF gives 255 and FF gives -1.
		hin.setValue(new BigInteger(buf));
		return hin;
	}

	/**
	 * Reads the contents octets in pieces, so that memory grows only with
	 * the octets actually present in the input.
	 */
	private static byte[] readContents(DecoderInputStream is, long len)
		throws DecoderException, IOException {
		// Both the buffer and the chunk start at no more than 8192 octets. For a length of 10000,
		// full reads take 8192 octets and then 1808.
		final int chunkSize = 8192;
		ByteArrayOutputStream collected = new ByteArrayOutputStream((int)Math.min(len, chunkSize));
		byte[] chunk = new byte[(int)Math.min(len, chunkSize)];
		long remaining = len;
		while (remaining > 0) {
			// The last chunk is resized so that reading never takes more than len octets.
			if (remaining < chunk.length)
				chunk = new byte[(int)remaining];
			int n = is.read(chunk);
			// An end of stream before len octets have arrived is reported as an invalid encoding.
			if (n <= 0)
				throw new DecoderException(ExceptionDescriptor._inval_enc, null);
			collected.write(chunk, 0, n);
			remaining -= n;
		}
		return collected.toByteArray();
	}
}
