package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.asn1.HugeContainer;
import com.obvivia.asn1.ObjectReader;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.asn1.ObjectWriter;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**This class provides coding/decoding for the ASN.1 HugeContainer type.
* Most users should not need to access these facilities directly
* via the methods made available in this class.
*/
public class BerHugeContainer extends BerPrimitive
{
    /** 
     * This field is used to avoid allocating a new object each time an
     * access to a primitive is needed.
     */
    public static BerHugeContainer c_primitive = new BerHugeContainer();
    
    /**
     * Default protected constructor since all access should be made using
     * BerHugeContainer.c_primitive for maximum performance.
     *
     */
    protected BerHugeContainer()
    {
    }

    /**
     * Encode the value of a HugeContainer type onto the stream ostream.
     * @param coder The BER coder object being used for this encoding.
     * @param value The ASN.1 object that the contains the value to be encoded.
     * @param typeInfo Information about the type of the data.  This may be
     *   null.  If not null, information may be used about any tags assigned
     *   to the data.
     * @param ostream The output stream to write bytes onto.
     * @return The number of bytes written to ostream.
     * @throws EncoderException is encoding fails due to a data error
     * @throws IOException on write due to IO errors
     */
    public long encode(BerCoder     coder,
                       AbstractData value,
                       TypeInfo     typeInfo,
                       OutputStream ostream)  throws EncoderException, IOException
    {
        long count = 0;

        HugeContainer   hugeContainer  = (HugeContainer) value;
        ObjectStorage   oStorage       = hugeContainer.objectStorageValue();
        // typeInfo must be a ContainerInfo; it supplies the element type.
        ContainerInfo   containerInfo  = (ContainerInfo) typeInfo;

        ObjectReader    reader         = null;
        OutputStream    memStream      = null;

        try
        {
            int numElements = hugeContainer.getSize();
            // A negative size means the count is unknown. Elements are then read until the reader
            // runs out; otherwise exactly numElements are read.
            boolean useIndefiniteLength = (numElements < 0);
            // An unknown element count cannot be encoded in definite-length mode.
            if (coder.usingDefiniteLength() && useIndefiniteLength)
            {
                throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
            }
            
            reader = oStorage.getReader(); // may throw StorageException

            // get the type of data stored in the container and the value for each object

            TypeInfo        elementTypeInfo = containerInfo.getElementType();

            // then encode each element
        
            OutputStream currentStream = ostream;
            OSSRevOutputStream revStream = null;
            ByteStorage byteStorage = null;
            // In definite-length mode, elements go through a reverse stream into temporary
            // storage. The total byte count is therefore known before anything reaches ostream.
            if (coder.usingDefiniteLength())
            {
                byteStorage = (ByteStorage) coder.allocate(0);
                memStream = byteStorage.getWriter(false);
                revStream = new OSSRevOutputStream(memStream);
                currentStream = revStream;
            }

            int objectIndex = 0;
            while (useIndefiniteLength ? reader.hasMoreObjects() : objectIndex < numElements)
            {
                if (!coder.usingDefiniteLength() && coder.tracingEnabled())
                    coder.trace(new BerTraceElement(objectIndex));  // don't indent if counting bytes

                // count sums each element's encoding. In definite-length mode it is also the
                // number of bytes later copied from byteStorage.
                count += coder.encodeValue((AbstractData) reader.readObject(), elementTypeInfo, currentStream, null /* no fieldInfo */, objectIndex);

                if (coder.usingDefiniteLength())
                {
                    // Flushing and resetting after each element moves that element's bytes into
                    // memStream before the next element starts.
                    revStream.flush();
                    revStream.reset();
                }

                if (coder.usingDefiniteLength() && coder.tracingEnabled())
                    coder.trace(new BerTraceElement(objectIndex));  // indent after counting bytes

                objectIndex++;
            }

            if (coder.usingDefiniteLength())
            {
                // The memory stream is closed before copying, so all bytes are in byteStorage when
                // they are read back.
                memStream.close();
                memStream = null;

                // now, copy the added bytes in byteStorage into the ostream

                coder.writeHugeBytes(byteStorage, 0, count, ostream, true);
            }
        }
        catch (StorageException e)
        {
            throw EncoderException.wrapException(e);
        }
        catch (MetadataException e)
        {
            throw EncoderException.wrapException(e);
        }
        finally
        {
            // The temporary storage writer and the object reader are closed on every path,
            // including failures.
            if (memStream != null)
            {
                try
                {
                    memStream.close();
                }
                catch (IOException e)
                {
                    // keep the original exception
                }
            }
            if (reader != null)
                reader.close();
        }

        // The returned count is the element bytes only; the copy's own return value is not added
        // again.
        return count;
    }

    /**
     * Decode a huge container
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
        short headerTag;
        
        ObjectStorage   objectStorage = null;
        ObjectWriter    objectWriter = null;
    
        try
        {
            // A negative decoded length marks indefinite-length contents.
            boolean     useIndefiniteLength = (coder.getLength() < 0);
            long        remainingBytes = coder.getLength();

            ContainerInfo   containerInfo   = (ContainerInfo) typeInfo;
            TypeInfo        elementTypeInfo = containerInfo.getElementType();
            Tags            containedNamedTags = elementTypeInfo.getTags();
            HugeContainer   hugeContainer = (HugeContainer)value;

            int numElements = 0;
            AbstractData tmpValue = elementTypeInfo.createInstance();
    
            // An open-type element without named tags is accepted under any tag; otherwise each
            // element's tag is checked.
            boolean openTypeWithoutNamedTags = (tmpValue instanceof OpenType) && 
                                                (containedNamedTags == null || containedNamedTags.count() == 0);
            boolean deferredWithoutNamedTags = ((tmpValue instanceof DeferredComponent) && 
                                                containedNamedTags != null && containedNamedTags.count() == 0);
            
            objectStorage = (ObjectStorage)coder.allocate(value, 2);
            objectWriter  = objectStorage.getWriter(false);
    
            //
            // Getting this far means that the Tag matched, so someone (our caller who created us) must
            // think we're constructed. We still have to double check that our encoding is indeed
            // constructed.
            //
    
            long prevCount = istream.count();
    
            // The tag matched, but a primitive encoding is still rejected.
            if (!coder.isConstructed())
            {
                throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);
            }

            while (useIndefiniteLength ? true : remainingBytes > 0)
            {
                if (!useIndefiniteLength)
                {
                    // remainingBytes shrinks by what the previous element consumed. The first pass
                    // subtracts 0. For example, a length of 10 with elements of 6 and 4 bytes
                    // stops after the second element.
                    long curCount = istream.count();
                    remainingBytes -= (curCount - prevCount);
                    prevCount = curCount;
                    if (remainingBytes <= 0)
                        break;
                }

                //
                // Decide if we have run out of stuff, or if we
                //  have hit the end of contents.
                //

                coder.decodeTag(istream);
         
                headerTag = coder.getTag();
    
                coder.decodeLength(istream);
            
                long length = coder.getLength();
    
                // Only in indefinite mode does tag 0 end the contents, and then its length must be
                // 0. In definite mode, a tag 0 is decoded as an element.
                if (useIndefiniteLength && (headerTag == 0))
                {
                    // End of contents terminates an indefinite length encoding.
                    //
                    if (length != 0)
                    {
                        throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
                    }

                    break;
                }

                if (!openTypeWithoutNamedTags)
                {
                    if ((containedNamedTags != null) && (containedNamedTags.count() > 0))
                    {
                        // Only the first named tag is compared with each element's outer tag.
                        if (headerTag != containedNamedTags.getTag(0))
                        {
                            // Element numbers in the error text are 1-based.
                            String context = "element #" + (numElements + 1);
                            throw new DecoderException(ExceptionDescriptor._tag_mismatch, context, BerCoder.formatTag(headerTag));
                        }
                    }
                }
    
                // Allocate an instance of the type
                //
    
                AbstractData objectElement;
                try
                {
                    // Any failure creating the element instance is wrapped as a decoder error.
                    objectElement = hugeContainer.createInstance();
                }
                catch (Exception e)
                {
                    throw DecoderException.wrapException(e);
                }
    
                if (coder.tracingEnabled())
                    coder.trace(new BerTraceElement(numElements));

                // Decode the element, it will leave our stream
                // positioned just past the data, not the end of
                // contents.
                //
                AbstractData obj = coder.decodeValue(objectElement,
                                                                    elementTypeInfo, istream, null, numElements, 
                                                                    true /* we've already skipped the tag/length so ignore it */);
    
                // now add the object to the output storage

                objectWriter.writeObject(obj);
        
                numElements++;
            }

            try
            {
                // The writer is closed before setValue so every element is stored. It is nulled
                // even if close throws, so the catch block does not close it again.
                objectWriter.close();
            }
            finally
            {
                objectWriter = null;
            }

            // put the values from storage into the hugecontainer

            hugeContainer.setValue(objectStorage);

            return value;

        }
        catch (Exception e)
        {
            if (objectWriter != null)
            {
                try 
                {
                    objectWriter.close();
                }
                catch (Exception e1)
                {
                    // If closing the writer during cleanup fails, that failure replaces the
                    // original exception.
                    e = e1;
                }
            }
            throw DecoderException.wrapException(e);
        }
    }
    
    /**
     * This routine is used by the encoder to determine whether or not
     * the encodings within this object are constructed, as defined by ASN.1 BER.
     *
     * @param value The AbstractData value which is being checked to see if the
     * encoding of that value is constructed.
     * @return true if the encoding is constructed, false otherwise.
     */
    public boolean isConstructed(AbstractData value)
    {
        // This container always encodes as constructed, whatever its size.
        return true;
    }
    
    protected void trace(BerCoder coder, int index)
    {
            coder.trace(new BerTraceElement(index));
    }
}
