/*
 * Encodes and decodes an open type whose value is held either as stored BER bytes or as a decoded
 * object. encode writes a decoded-only value through coder.encodeValue with its own type info, and
 * otherwise copies the stored bytes unchanged. decode resolves the actual type when option 8 is on
 * and the resolver returns one, and otherwise copies the whole tag, length and value into newly
 * allocated storage. getDataTag takes the tag from the type info, from the decoded value, or from
 * the first stored octets.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeOpenType;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoder/encoder for HugeOpenType class.
 */
class BerHugeOpenType extends BerPrimitive {

	/** static instance */
	static BerHugeOpenType c_primitive = new BerHugeOpenType();

	/**
	 * Constructor
	 */
	protected BerHugeOpenType() {
		super();
	}

	/**
	 * @see BerPrimitive#encode(BerCoder, AbstractData, TypeInfo, OutputStream)
	 */
	public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo,
			OutputStream os) throws EncoderException, IOException {
		HugeOpenType hvif = (HugeOpenType )data;
		ByteStorage encodedValue = hvif.getEncodedValue();
		AbstractData decodedValue = hvif.getDecodedValue();
		long result = 0;
		
		// A decoded-only value needs option 8 unless ignoreAutoEncDecOption is overridden to
		// return true.
		if (encodedValue == null && decodedValue != null) {
			if (!coder.getOption(8)
					&& !ignoreAutoEncDecOption())
				throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
			TypeInfo	ti;
			
			try {
				ti = decodedValue.getTypeInfo();
			} catch (Exception e) {
				throw EncoderException.wrapException(e);
			}
			if (!coder.usingDefiniteLength() && coder.tracingEnabled()) {
				coder.trace(new BerTraceField("")); //$NON-NLS-1$
			}
			result += coder.encodeValue(decodedValue, ti, os, null, -1);
			if (coder.usingDefiniteLength() && coder.tracingEnabled()) {
				coder.trace(new BerTraceField("")); //$NON-NLS-1$
			}
		} else {
			// Missing storage counts as size 0, so absent, empty and indefinite-sized stored
			// values are all rejected.
			long size = encodedValue == null? 0: encodedValue.getSize();
			if (size < 0) { // indefinite-length code in the class VIF
				throw new EncoderException(ExceptionDescriptor._indef_len_VIF,null);
			} else if (size == 0) {
				throw new EncoderException(ExceptionDescriptor._zero_length_OpenType,null);
			} else {
				if (coder.tracingEnabled() && encodedValue != null) {
					coder.trace(new BerTraceContents("<ValueInFile>")); //$NON-NLS-1$
				}
				result = coder.writeHugeBytes(encodedValue, 0, size, os);
			}
		}
		
		return result;
	}

	/**
	 * Decodes the value either by resolving its actual type or by copying
	 * its encoding into a byte storage.
	 */
	public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo,
		DecoderInputStream is) throws DecoderException, IOException {
		OutputStream os = null;
		HugeOpenType hvif = (HugeOpenType )data;

		// Resolution is tried only with option 8 and an OpenTypeInfo. A null result from the
		// resolver falls through to the byte copy below.
		if ((coder.getOption(8))
				&& (typeInfo instanceof OpenTypeInfo)) {
			try {
				TypeInfo ti = coder.getResolver().resolve(hvif, (OpenTypeInfo )typeInfo);
				if (ti != null) {
					boolean taglessData = coder.isTagDecoded();
					Tags tis = ti.getTags();
					// When the tag has already been decoded, it must match the resolved type's
					// first tag.
					if (taglessData && tis!=null && tis.count()>0 && coder.getTag() != tis.getTag(0) )
						throw new DecoderException(ExceptionDescriptor._tag_mismatch, null, BerCoder.formatTag(coder.getTag()));
					AbstractData msgObj = ti.createInstance();
					if (coder.tracingEnabled()) {
						coder.trace(new BerTraceField("")); //$NON-NLS-1$
					}
					msgObj = coder.decodeValue(msgObj, ti, is, null, -1, taglessData);
					hvif.setDecodedValue( msgObj );
					// The stored bytes are cleared so that a later encode takes the decoded path.
					hvif.setEncodedValue( null );
					return hvif;
				}
			} catch (Exception e) {
				throw DecoderException.wrapException(e);
			}
		}
		 
		ByteStorage storage;
		try {
			// copy of hvif
			storage = (ByteStorage )coder.allocate(data, 0);
			os = storage.getWriter(false);
			HugeOpenTypeDecoderStream	hins = new HugeOpenTypeDecoderStream(is,os);
			
			// A tag and length already read are re-encoded twice: first into a scratch buffer to
			// measure them, so the position correction goes back by that many octets times 8 bits,
			// and then into the storage. Otherwise they are read through the copying stream, which
			// also copies them into the storage.
			if(coder.isTagDecoded()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				coder.reencodeTagAndLength(baos);
				coder.setPositionCorrection(-baos.size()*8);
				coder.reencodeTagAndLength(os);
			} else {
				coder.decodeTag(hins);
				coder.decodeLength(hins);
			}
			
			if (coder.getTag() == 0) {
				throw new DecoderException(ExceptionDescriptor._expect_tag, null);
			}
			// Skipping the contents through hins copies them into the storage after the header.
			coder.skipContents(hins);
		} catch(StorageException e) {
			throw DecoderException.wrapException(e);
		} finally {
			// The writer is closed even on failure, and the storage is attached only after the
			// copy succeeds.
			if (os != null) os.close();
		}
		
		if (coder.tracingEnabled()) {
			coder.trace(new BerTraceContents("<ValueInFile>")); //$NON-NLS-1$
		}
		hvif.setEncodedValue(storage);
		return hvif;
	}
	
	/**
	 * Subclasses return true to encode decoded-only values whether or not option 8 is on.
	 */
	public boolean ignoreAutoEncDecOption() {
		return false;
	}

	@Override
	public boolean isConstructed(AbstractData data) {
		return true;
	}

	@Override
	boolean isTagless() {
		return true;
	}

	@Override
	public short getDataTag(BerCoder coder, AbstractData data, TypeInfo typeInfo)
			throws MetadataException {
		// When the type info has no tags, the tag comes from the decoded value or from the first
		// stored octets. A decode failure or empty storage leaves it at 0.
		Tags tags = typeInfo.getTags();
		short tag = 0;
		if(tags==null || tags.count()==0) {
			HugeOpenType hvif = (HugeOpenType )data;
			ByteStorage encodedValue = hvif.getEncodedValue();
			AbstractData decodedValue = hvif.getDecodedValue();
			InputStream is = null;
			
			if (encodedValue == null && decodedValue != null)
				tag = coder.getDataTag(decodedValue, decodedValue.getTypeInfo());
			else {
				long size = encodedValue == null? 0: encodedValue.getSize();
				if(size!=0) {
					try {
						is = encodedValue.getReader();
						DecoderInputStream dis = new DecoderInputStream(is);
						coder.decodeTag(dis);
						tag = coder.getTag();
					} catch (Exception e) {
						// the tag stays unknown
					} finally {
						if (is != null) try { is.close(); } catch(Exception e1) {}
					}
				}
			}
		} else {
			tag = tags.getTag(0);
		}
		
		return tag;
	}
}
