/*
 * Encodes and decodes a deferred component whose value is held either as stored BER bytes in a
 * ByteStorage or as a decoded object, building on the open-type coder it extends. Without an
 * implicit tag, encode, decode and getDataTag hand the work to that open-type coder. With an
 * implicit tag, decode re-tags the copied contents with the component type's first tag, and encode
 * writes the stored bytes without their tag and length header. The package-level helpers parse and
 * write those headers for both paths, and isConstructed reads the constructed bit from the first
 * stored octet or asks the decoded value's coder.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeDeferredComponent;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoder/encoder for HugeDeferredComponent class.
 */
class BerHugeDeferredComponent extends BerHugeOpenType {

	/** static instance */
	static BerHugeDeferredComponent c_primitive = new BerHugeDeferredComponent();

	/**
	 * Constructor
	 */
	protected BerHugeDeferredComponent() {
		super();
	}

	/**
	 * @see BerPrimitive#encode(BerCoder, AbstractData, TypeInfo, OutputStream)
	 */
	@Override
	public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo,
			OutputStream os) throws EncoderException, IOException {
		// The caller must pass a HugeDeferredComponent and a DeferredComponentInfo; any other type
		// fails here with a ClassCastException.
		HugeDeferredComponent	hdc = (HugeDeferredComponent )data;
		DeferredComponentInfo	dci = (DeferredComponentInfo )typeInfo;
		long	result;
		
		// Without an implicit tag, the stored encoding carries its own tag, so the open-type path
		// writes it unchanged.
		if(!dci.hasImplicitTag()) {
			result = super.encode(coder, data, typeInfo, os);
		} else {
			ByteStorage encodedValue = hdc.getEncodedValue();
			AbstractData decodedValue = hdc.getDecodedValue();
			// A value held only in decoded form is encoded by its own primitive coder against the
			// component type, and a failure to get that type is wrapped as an EncoderException.
			if (encodedValue == null && decodedValue != null) {
				BerPrimitive dd = coder.primitive(decodedValue);
				TypeInfo ti;
				
				try {
					ti = dci.getComponentType();
				} catch (Exception e) {
					throw EncoderException.wrapException(e);
				}
				result = dd.encode(coder, decodedValue, ti, os);
			} else {
				// Missing storage counts as size 0, so both an absent and an indefinite-sized
				// stored value are rejected below.
				long size = encodedValue == null? 0: encodedValue.getSize();
				if (size < 0) {
					throw new EncoderException(ExceptionDescriptor._indef_len_VIF,null);
				} else if (size == 0) {
					throw new EncoderException(ExceptionDescriptor._zero_length_OpenType,null);
				} else {
					// The header is parsed from a fresh stream, which the finally block closes
					// even when parsing throws.
					InputStream is = hdc.getEncodedValueAsStream();
					int tagSize;
					int lenFieldSize;
					try {
						// decodeTag returns the number of tag octets, negated when the value is
						// constructed, and that sign tells decodeLength whether the indefinite
						// form 0x80 is allowed.
						tagSize= decodeTag(is);
						lenFieldSize = decodeLength(is, tagSize<0);
					} finally {
						is.close();
					}
					// When the coder is not using definite length, a definite length field is kept
					// in the output. For stored bytes A0 03 02 01 05 (size 5), definite length
					// gives a header of 2 and 3 content octets, and the other mode gives a header
					// of 1 and 4 octets.
					if(!coder.usingDefiniteLength() && lenFieldSize>0)
						lenFieldSize = 0;
					int headerSize = (tagSize<0? -tagSize : tagSize)+(lenFieldSize<0? -lenFieldSize : lenFieldSize);
					long contentSize = size - headerSize;
					// For indefinite length, the two end-of-contents octets are dropped as well.
					// For A0 80 02 01 05 00 00 (size 7), the header is 2 and the content is
					// 7-2-2=3.
					if(lenFieldSize<0) contentSize-=2;
					
					if (coder.tracingEnabled() && encodedValue != null) {
						coder.trace(new BerTraceContents("<ValueInFile>")); //$NON-NLS-1$
					}
					// The header size is passed as the start offset and the content size as the
					// byte count.
					result = coder.writeHugeBytes(encodedValue, headerSize, contentSize, os)+0;
				}
			}
		}

		return result;
	}
	
	/**
	 * @see BerPrimitive#decode(BerCoder, AbstractData, TypeInfo, DecoderInputStream)
	 */
	@Override
	public AbstractData decode(BerCoder coder, AbstractData data,
			TypeInfo typeInfo, DecoderInputStream is) throws DecoderException,
			IOException {
		HugeDeferredComponent	hdc = (HugeDeferredComponent )data;
		AbstractData res = hdc;
		InputStream	inp = null;
		ByteStorage	componentVal = null;
		DeferredComponentInfo	dci = (DeferredComponentInfo )typeInfo;
		OutputStream out = null;
	
		// When bit 0x10 of the coder options is set, the component is decoded fully as its
		// component type instead of being kept as bytes. Any failure is wrapped as a
		// DecoderException.
		if ((coder.getOptions() & 0x10) != 0) {
			AbstractData	msgObj;

			try {
				msgObj = dci.getComponentType().createInstance();
				if (coder.tracingEnabled()) {
					coder.trace(new BerTraceField("")); //$NON-NLS-1$
				}
				msgObj = coder.decodeValue(msgObj,
						dci.getComponentType(), is, null, -1, true);
			} catch (Exception e) {
				throw DecoderException.wrapException(e);
			}
			hdc.setDecodedValue( msgObj );
		} else { 
			// Without an implicit tag, the open-type decoder copies the whole tag, length and
			// value.
			if(!dci.hasImplicitTag())
				return super.decode(coder, data, typeInfo, is);
			else {
				// The form of the header that was already decoded is recorded, so that the rebuilt
				// header keeps the same constructed bit and length form.
				boolean copyAsConstructedType = coder.isConstructed();
				boolean copyAsIndefiniteLength = coder.getLength()<0;
				ByteStorage	newVal;
				try {
					// skipContents reads through a HugeOpenTypeDecoderStream, which copies the
					// contents into this temporary storage. The finally block frees that storage
					// on every path.
					componentVal = (ByteStorage )coder.allocate(0);
					out = componentVal.getWriter(false);
					HugeOpenTypeDecoderStream	hins = new HugeOpenTypeDecoderStream(is, out);
					if (coder.getTag() == 0)
						throw new DecoderException(ExceptionDescriptor._expect_tag, null);
					coder.skipContents(hins);
					out.close();
					out = null;
					TypeInfo	componentType;
					try {
						componentType = dci.getComponentType();
					} catch (Exception e) {
						throw DecoderException.wrapException(e);
					}
					Tags	tas = componentType.getTags();
					// A second storage receives the rewritten encoding: the component type's first
					// tag, then 0x80 or the definite length of the copied contents, then those
					// contents byte by byte.
					newVal = (ByteStorage )coder.allocate(data, 0);
					out = newVal.getWriter(false);
					// re-encode the contents with the component's own tag
					encodeTag(tas.getTag(0),out,copyAsConstructedType);
					long len = componentVal.getSize();
					if(copyAsIndefiniteLength)
						out.write((byte )0x80);
					else
						encodeLength(len,out);
					inp = componentVal.getReader();
					for(long i=0; i<len; ++i) out.write((byte )inp.read());
				} catch(StorageException e) {
					throw DecoderException.wrapException(e);
				} finally {
					// Both streams are closed and the temporary storage is freed whether or not
					// the copy succeeded; only newVal outlives this block.
					if (out != null)
						out.close();
					if (inp != null)
						inp.close();
					if (componentVal != null)
						componentVal.deallocate();
				}
				if (coder.tracingEnabled()) {
					coder.trace(new BerTraceContents("<ValueInFile>")); //$NON-NLS-1$
				}
				// The rewritten storage is attached only after the whole copy has completed.
				hdc.setEncodedValue(newVal);
			}
		}
		return res;
	}
	
	/**
	 * helper function
	 * @param is input
	 * @return tag size
	 * @throws EncoderException
	 * @throws IOException
	 */
	int decodeTag(InputStream is) throws EncoderException, IOException {
		// Reads one BER identifier and returns how many octets it used, negated when bit 0x20
		// (constructed) is set. For example, A0 gives -1, and 1F 81 05 gives 3.
		int byten=0;
		int oc = 0;
		int	ntags = 1;

		oc = is.read();

		int	clazz = (oc) & 0xC0; // mask for class values
		boolean constructed = (oc & 0x20) != 0;
		int	tag = (oc) & 0x1F;

		if(tag==0x1F) {
			do {
				tag = is.read();
				ntags++;
				// A further octet is refused once the number gathered so far exceeds 0x7F, which
				// limits tag numbers to 14 bits, the same range encodeTag masks with 0x3FFF.
				if((byten&~0x7F)!=0) {
					throw new EncoderException(ExceptionDescriptor._tag_too_long, null);
				}
				byten = (byten << 7) + (tag & 0x7F);
			} while((tag & 0x80)!=0);
			byten &= 0x7FFFFFFF;
			tag = byten;
		}
		if (clazz != 0) {  // not universal
			tag = (clazz << 8) + tag;
		}

		byten = ntags;
		return constructed? -byten : byten;
	}
	
	/**
	 * helper function
	 * @param is input
	 * @param constr constructed or not
	 * @return length size
	 * @throws EncoderException
	 * @throws IOException
	 */
	int decodeLength(InputStream is, boolean constr) throws EncoderException, IOException {
		// Returns the size of the length field: 1 for the short form or 0x80, and 1 plus n for the
		// long form. The result is negative for indefinite length, so 82 01 00 gives 3 and 80
		// gives -1.
		long byten = 0;
		
		int	beginPos = 1;
		int	tmp = is.read();

		if((tmp&0x80)==0)
			byten = tmp;
		else if(tmp==0x80)
			byten = -1;
		else {
			tmp = tmp&~0x80;
			while((tmp--)>0) {
				// Throws before a shift would push set bits out of the 64-bit value.
				if((byten&0xFF00000000000000L)!=0) {
					throw new EncoderException(ExceptionDescriptor._length_too_long, null);
				}
				byten = (byten << 8) + is.read();
				beginPos++;
			}
		}
		// An indefinite length is accepted only for a constructed encoding.
		if(byten<0L && !constr)
			throw new EncoderException(ExceptionDescriptor._indef_len_prim, null);
		
		return (byten<0L)? -beginPos : beginPos;
	}
	
	/**
	 * helper function
	 * @param tag tag
	 * @param out output
	 * @param constructed constructed flag
	 * @return tag size
	 * @throws IOException
	 */
	public long encodeTag(short tag, OutputStream out, boolean constructed) throws IOException {
		// The high byte of tag carries the class bits (0xC0) and the low 14 bits carry the number.
		// For example, 0x8003 with constructed set gives the single octet 0xA3 and returns 1, and
		// number 200 gives 0x1F|class, 0x81, 0x48 and returns 3.
		int	nbytes = 0;
		byte oc[]= new byte[3];
		byte ls;
		int clazz = tag >> 8 & 0xC0; // mask for class values
		byte tmp = (byte )clazz;
		if(constructed)
			tmp |= 0x20;
		tmp &= 0xFF;

		// The compound assignment also strips the class bits from tag for the branches below.
		if((tag &= 0x3FFF)<0x1F)
			out.write(((byte )tag & 0xFF) | tmp);
		else  {
			oc[0] = (byte )(tmp | 0x1F);
			if(tag>0x7F) {
				ls = (byte )tag;
				ls &= 0x7F;
				oc[2] = ls;
				ls = (byte )((tag>>7) | 0x80);
				oc[1] = ls;
				nbytes=2;
			} else {
				ls = (byte )tag;
				oc[1] = ls;
				nbytes=1;
			}
			writeBytes(oc,nbytes+1,out);
		}
		
		return nbytes+1;
	}
	
	/** 
	 * helper function
	 * @param oc bytes to write
	 * @param nbytes number of bytes
	 * @param out output stream
	 * @throws IOException
	 */
	void writeBytes(byte oc[], int nbytes, OutputStream out) throws IOException {
		int i=0;
		for(;i<nbytes;i++)
			out.write(oc[i]);
	}
	
	/** 
	 * helper function
	 * @param length length to encode
	 * @param out output
	 * @return number of bytes written
	 * @throws IOException
	 */
	long encodeLength(long length, OutputStream out) throws IOException {
		// The short form is used only below 0x7F, so 0x7F itself becomes 81 7F. For example, 300
		// becomes 82 01 2C and the method returns 3, while a short-form length returns 1.
		int i = 0;
		long tmp = length;
		if(length<0x7F)             // definite, short
			out.write((byte )length);
		else {             // definite, long
			i = 0;
			while(tmp!=0)
				{ tmp=(tmp >> 8); i++; }
			byte oc = (byte )(i&0xFF);
			oc |= 0x80;
			out.write(oc);
			oc = (byte )(i&0xFF);
			writeInt(out,oc,length);
		}
		return ++i;
	}
	
	/**
	 * helper function
	 * @param out output stream
	 * @param nbytes number of bytes
	 * @param toWrite value to write
	 * @throws IOException
	 */
	void writeInt(OutputStream out, byte nbytes, long toWrite) throws IOException {
		// Writes the low nbytes octets of toWrite, most significant first; the do-while always
		// writes at least one octet.
		do
			out.write((byte )((0xFF&(toWrite>>8*(--nbytes)))));
		while(nbytes>0);
	}
	
	/** 
	 * This method returns TRUE if the encoding of the given datum is either:
	 * 1. a constructed type, or
	 * 2. a primitive type (or an open type containing a primitive type) which
	 *      happens to be encoded using the constructed
	 *    encoding form. 
	 * @see BerPrimitive#isConstructed(BerCoder, AbstractData, TypeInfo)
	 */
	@Override
	public boolean isConstructed(BerCoder coder, AbstractData data,
			TypeInfo typeInfo) throws IOException {
		// With an implicit tag, the answer comes from bit 0x20 of the first stored octet, or from
		// the decoded value's coder when nothing is stored. Without an implicit tag, or with
		// neither form present, it is true.
		HugeDeferredComponent	hdc = (HugeDeferredComponent )data;
		DeferredComponentInfo	dci = (DeferredComponentInfo )typeInfo;
		boolean	cons = true;
		
		if (dci.hasImplicitTag()) {
			ByteStorage encodedValue = hdc.getEncodedValue();
			if (encodedValue == null || encodedValue.getSize() <= 0) {
				AbstractData decodedValue = hdc.getDecodedValue();
				if (decodedValue != null) {
					cons = coder.primitive(decodedValue).isConstructed(decodedValue);
				}
			} else {
				InputStream is = encodedValue.getReader();
				int oc = is.read();
				is.close();
				if((oc & 0x20)==0) cons = false;
			}
		}
		return cons;
	}

	/**
	 * Reports the value as not tagless, unlike the open-type coder, which reports true.
	 */
	@Override
	boolean isTagless() {
		return false;
	}

	/**
	 * This makes the inherited encode accept a value held only in decoded form even when option 8
	 * is off.
	 */
	@Override
	public boolean ignoreAutoEncDecOption() {
		return true;
	}

	/**
	 * With an implicit tag, the component's own first tag is used; otherwise the open-type lookup
	 * from the value applies.
	 */
	@Override
	public short getDataTag(BerCoder coder, AbstractData data, TypeInfo typeInfo) throws MetadataException {
		DeferredComponentInfo	dci = (DeferredComponentInfo )typeInfo;
		short	tag;
		
		if (dci.hasImplicitTag())
			tag = typeInfo.getTags().getTag(0);
		else
			tag = super.getDataTag(coder, data, typeInfo);
		
		return tag;
	}
}
