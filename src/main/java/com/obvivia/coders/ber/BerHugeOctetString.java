package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/** HugeOctetString encoder/decoder. 
*/
public class BerHugeOctetString extends BerPrimitive {
	
	/** static instance */
	public static BerHugeOctetString c_primitive = new BerHugeOctetString();

	protected BerHugeOctetString() {
	}
	
	/**
	 * Encoder. 
	 * @see com.obvivia.coders.ber.BerPrimitive#encode(BerCoder, AbstractData, TypeInfo, OutputStream)
	 */
	public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo,
			OutputStream os) throws EncoderException, IOException {
		return encode(coder, data, typeInfo, os, false);
	}

	public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo,
			OutputStream os, boolean twoBytesAtOnce) throws EncoderException, IOException {
		long count = 0;
		HugeOctetString	hos = (HugeOctetString) data;
		ByteStorage storage = hos.byteStorageValue();
		int	blen = hos.getSize();

		// A negative size marks a value held in indefinite, constructed form; isConstructed
		// reports the same condition.
		if (blen < 0) { // indefinite form encoding
			count += coder.encodeIndefiniteOctets(storage, os);
		} else {
			if (!coder.usingDefiniteLength())
				count += coder.encodeLength(blen, os);
			if (coder.tracingEnabled()) {
				BerDebug.debugHugeOctets(storage, 0, blen, coder);
			}
			long nbytes;
			// A zero-length value writes nothing after its length.
			if(blen > 0) {
				nbytes = coder.writeHugeBytes(storage, 0, blen, os, twoBytesAtOnce);
			} else
				nbytes = 0;
			count+=nbytes;
		}
		return count;
	}

	/**
	* Decoder. 
	* @see com.obvivia.coders.ber.BerPrimitive#decode(BerCoder, AbstractData, TypeInfo, DecoderInputStream)
	*/
	public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream is)
		throws DecoderException, IOException {

		HugeOctetString	hos = (HugeOctetString )data;

		OutputStream os = null;
		
		try {
			ByteStorage storage = (ByteStorage )coder.allocate(data, 0);
			// The contents are streamed into storage rather than held in memory.
			os = storage.getWriter(false);
			coder.decodeHugeBytes(is, false, true, os);
			// The writer is closed and cleared before setValue, so the finally block only closes
			// it when a failure occurs.
			os.close(); os = null;
			hos.setValue(storage);
		} catch(StorageException e) {
			throw DecoderException.wrapException(e);
		} finally {
			if (os != null) os.close();
		}
		return hos;
	}
	
	/**
	 * This method returns TRUE if the encoding of the given datum is either:
	 * 1. a constructed type, or
	 * 2. a primitive type (or an open type containing a primitive type) which
	 *      happens to be encoded using the constructed
	 *    encoding form. 
	 * @see com.obvivia.coders.ber.BerPrimitive#isConstructed(com.obvivia.asn1.AbstractData)
	 */
	@Override
	boolean isConstructed(AbstractData data) {
		return ((HugeOctetString)data).getSize() < 0;
	}
}
