package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**This class provides coding/decoding for the ASN.1 HugeBitString type.
 * Most users should not need to access these facilities directly
 * via the methods made available in this class.
 */
public class BerHugeBitString extends BerPrimitive
{   
    /** 
     * This field is used to avoid allocating a new object each time an
     * access to a primitive is needed.
     */
    public static BerHugeBitString c_primitive = new BerHugeBitString();

    /**
     * Default protected constructor since all access should be made using
     * BerHugeBitString.c_primitive for maximum performance.
     *
     */
    protected BerHugeBitString()
    {
    }

    /**
     * Encode a huge bit string
     * @param coder the BER coder in use.
     * @param value the ASN.1 objectto encode
     * @param typeInfo metadata containing information about the type of the
     * object to be encoded, usually encoding tags.
     * @param ostream the stream to write the encoded bytes to
     * @return the number of bytes written to ostream
     * @throws EncoderException is encoding fails due to a data error
     * @throws IOException on write due to IO errors
     */
    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream ostream) throws EncoderException, IOException {
        // Plain encode always passes recursing as false to writeHugeBytes.
        return encode(coder, value, typeInfo, ostream, false);
    }
    
    /**
     * Encode a huge bit string
     * @param coder the BER coder in use.
     * @param value the ASN.1 objectto encode
     * @param typeInfo metadata containing information about the type of the
     * object to be encoded, usually encoding tags.
     * @param ostream the stream to write the encoded bytes to
     * @param recursing flag passed on to BerCoder.writeHugeBytes
     * @return the number of bytes written to ostream
     * @throws EncoderException is encoding fails due to a data error
     * @throws IOException on write due to IO errors
     */
    public long encode(BerCoder   coder
                     , AbstractData  value
                     , TypeInfo     typeInfo
                     , OutputStream ostream
                     , boolean recursing) throws EncoderException, IOException {
        long    written = 0;
        HugeBitString hugeBits = (HugeBitString) value;
        ByteStorage   storage  = hugeBits.byteStorageValue();
        long    numBits = hugeBits.getSize(); 
        
        // A negative size means the length is unknown. This matches isConstructed, which reports
        // such values as constructed.
        if (numBits < 0)
        {
            // Unknown size: use indefinite length encoding
            written = encodeIndefiniteBits(coder, storage, typeInfo, ostream);
        }
        else 
        {
            //
            // Determine how many bytes we shall use.

            int numBytes = (int)((numBits + 7L) >> 3);
            // The contents also carry one byte specifying how many
            // bits to drop off the end.
            byte unusedBits = (byte) ((8L - numBits) & 7);
        
            // Bytes needed is numBits rounded up to whole bytes, plus a pad count. For example, 10
            // bits gives 2 bytes with 6 unused bits; 16 bits gives 2 bytes with 0 unused; 0 bits
            // gives 0 bytes with 0 unused.
            if (!coder.usingDefiniteLength())
            {
                // The length counts the data bytes plus the leading unused-bits byte.
                written += coder.encodeLength(numBytes + 1, ostream);
                written += 1; // for the byte specifying how many bits dropped off end.
                // In this branch the unused-bits byte goes out before the data bytes.
                ostream.write(unusedBits);

                if (coder.tracingEnabled())
                    BerDebug.debugHugeBits(storage, 0, (int) numBits, numBytes, coder);
                    
                // An empty bit string carries only the unused-bits byte.
                if (numBytes > 0)
                {
                    written += coder.writeHugeBytes(storage, 0, numBytes, ostream, recursing);
                }
            }
            else
            {
                if (coder.tracingEnabled())
                    BerDebug.debugHugeBits(storage, 0, (int) numBits, numBytes, coder);
                if (numBytes > 0)
                {
                    written += coder.writeHugeBytes(storage, 0, numBytes, ostream, recursing);
                }
                // In definite-length mode the unused-bits byte is written after the data. This is
                // the mirror of the other branch's order, and the two branches must stay mirrored.
                ostream.write(unusedBits);
                written += 1; // for the byte specifying how many bits dropped off end.
            }
        }

        return written;
    }

    /**
     * Encode a huge bit string, using indefinite length encoding
     * @param coder the BER coder in use.
     * @param storage the ASN.1 ByteStorage to encode
     * @param typeInfo metadata containing information about the type of the
     * object to be encoded, usually encoding tags.
     * @param ostream the stream to write the encoded bytes to
     * @return the number of bytes written to ostream
     * @throws EncoderException is encoding fails due to a data error
     * @throws IOException on write due to IO errors
     */
    public long encodeIndefiniteBits(BerCoder coder, ByteStorage storage, TypeInfo typeInfo, OutputStream ostream) throws EncoderException, IOException
    {
        long    written = 0;

        // Indefinite-length output is impossible while the coder is in definite-length mode, so it
        // fails here.
        if (coder.usingDefiniteLength()) throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);

        InputStream istream = null;
        try
        {
            istream = storage.getReader();   // may throw StorageException

            int numBytes;
            byte[] buffer = null;
            // Each pass emits one segment holding whatever the reader reports as available, until
            // it reports 0.
            while ((numBytes = istream.available()) != 0)
            {
                // write a BIT STRING segment tag into the output stream
                if (coder.tracingEnabled())
                    coder.trace(new BerTraceBeginConstructed());
                // Tag 3 is the universal BIT STRING tag, written for every segment.
                written += coder.encodeTag((short)3, ostream, false);   // may throw IOException
                
                //
                // the length is the number of available bytes plus the
                // unused-bits byte.

                written += coder.encodeLength(numBytes + 1, ostream);
                // Segments always hold whole bytes, so their unused-bits byte is always 0.
                ostream.write(0);   // may throw IOException
                written += 1;

                if (coder.tracingEnabled())
                    coder.trace(new BerTraceContents("<ValueInFile>"));

                // The buffer is reused across segments and grows only when a larger chunk is
                // available.
                if (buffer == null || buffer.length < numBytes)
                    buffer = new byte[numBytes];

                istream.read(buffer, 0, numBytes);  // may throw IOException
                ostream.write(buffer, 0, numBytes);
                written += numBytes;
            }
        }
        catch (StorageException e)
        {
            throw EncoderException.wrapException(e);
        }
        finally
        {
            // The storage reader is closed on every path, including failures.
            if (istream != null)
                istream.close();
        }

        return written;
    }

    /**
     * Decode a huge bit string
     * @param coder the BER coder in use
     * @param value the ASN.1 object that will contain the decoded contents
     * @param typeInfo metadata containing information about the type of the
     * object to be decoded, usually encoding tags.
     * @param istream the stream where the encoded bytes are read from
     * @return the decoded value
     * @throws DecoderException is the decoding fails due to bad data
     * @throws IOException on read due to IO errors
     */
    public AbstractData decode(BerCoder coder, AbstractData value, TypeInfo typeInfo, DecoderInputStream istream) throws DecoderException, IOException 
    {
        HugeBitString hugeBits = (HugeBitString) value;
        ByteStorage   storage = null;
        try
        {
            storage = (ByteStorage)coder.allocate(value, 0);
        }
        catch (StorageException e)
        {
            throw DecoderException.wrapException(e);
        }
        long numBytes = 0;
        OutputStream ostream = null;
        try
        {
            // Without append, the decoded bytes replace any previous contents of the freshly
            // allocated storage.
            ostream = storage.getWriter(false); // no append
            numBytes = coder.decodeHugeBytes(istream, true, true, ostream);
        }
        catch (StorageException e)
        {
            throw DecoderException.wrapException(e);
        }
        finally
        {
            // The writer is closed before setValue hands the storage to the value, and also when
            // decoding fails.
            if (ostream != null)
            {
                ostream.close();
            }
        }
        // The bit count drops the unused bits recorded by the coder. For example, 3 bytes with 5
        // unused bits give 19 bits.
        long numBits = 8 * numBytes - coder.getUnused();
                                           
        hugeBits.setValue(storage, (int)numBits);
           
        return value;
    }
    
    /**
     * This routine is used by the encoder to determine whether or not
     * the encodings within this object are constructed, as defined by ASN.1 BER.
     *
     * Huge bitstrings are constructed if they are of indefinite length.
     *
     * @param value The HugeBitString value which is being checked to see if the
     * encoding of that value is constructed.
     * @return true if the encoding is constructed, false otherwise.
     */
    boolean isConstructed(AbstractData value)
    {
        long size = ((HugeBitString)value).getSize();

        // Only values of unknown size are encoded in segmented indefinite form.
        return (size < 0L);
    }
}
