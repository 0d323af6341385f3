/*
 * Encodes and decodes container values whose elements all share one element type. encode passes
 * each element to the coder, in reverse index order when definite length is in use, and sums the
 * byte counts. decode reads elements until the known content length is used up, measured by the
 * stream's byte count, or until an end-of-contents tag for indefinite length. Each element's tag
 * is checked against the element type's first tag unless the element is an untagged open type. A
 * single shared instance is exposed through c_primitive and createInstance.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BerCoder primitive for the Container realization classes.
 */
public class BerContainer extends BerPrimitive
{
    // singleton
    public static BerContainer c_primitive = new BerContainer();

    /**
     * @exclude
     * Construct the primitive.
     */
    protected BerContainer()
    {       
    } // BerContainer()

    /**
     * @exclude
     */
    public long encode(BerCoder coder, AbstractData aData, TypeInfo typeInfo, OutputStream ioStream) throws EncoderException, IOException
    {
        long len = 0;
        AbstractContainer container = (AbstractContainer)aData;
        ContainerInfo info = (ContainerInfo)typeInfo;
        
        try
        {
            int numComponents = container.getSize();
            TypeInfo elementTypeInfo = info.getElementType();

            for (int i=0; i<numComponents; i++)
            {
                int theIdx;
                // Definite-length mode visits elements last to first; with three elements the
                // order is 2, 1, 0.
                if(!coder.usingDefiniteLength())
                    theIdx = i;
                else
                    theIdx = numComponents - i - 1;
                
                // trace enter element
                if (!coder.usingDefiniteLength() && coder.tracingEnabled())
                    coder.trace(new BerTraceElement(theIdx));

                // No field info exists for elements, so null is passed and the element index
                // serves as the id.
                len += coder.encodeValue(container.getElement(theIdx), elementTypeInfo, 
                                              ioStream,
                                              null,
                                              theIdx);

                // trace leave element
                if (coder.usingDefiniteLength() && coder.tracingEnabled())
                    coder.trace(new BerTraceElement(theIdx));
            }
        }    
        catch(MetadataException me)
        {
            throw EncoderException.wrapException(me);
        }
        
        return len;
    } // encode()
    
    
    /**
     * @exclude
     */
    public AbstractData decode(BerCoder coder, AbstractData aData, TypeInfo typeInfo, DecoderInputStream ioStream) throws DecoderException, IOException
    {
        try
        {
            // A negative length marks indefinite length; any other value is the content byte
            // count.
            long bytesToRead = coder.getLength();
            boolean knownSize = bytesToRead >= 0;
            TypeInfo elementTypeInfo = ((ContainerInfo)typeInfo).getElementType();
            // get the element tag from its metadata
            Tags elementTags = elementTypeInfo.getTags(); // may be null, for Open Types
            AbstractContainer container = (AbstractContainer)aData;
            int index = 0;
            
            boolean isOpenType;

            try
            {
                // A throwaway element is created only to test for an open type; an untagged open
                // type may start with any tag, so the tag check below is skipped for it.
                isOpenType =  (elementTypeInfo.createInstance() instanceof OpenType) && 
                              (elementTags == null || elementTags.count() == 0);
            }
            catch(Exception e)
            {
                throw DecoderException.wrapException(e);
            }

            // The position is taken before any element is read, and each pass subtracts the bytes
            // consumed since the previous pass.
            long prevStreamCount = ioStream.count();
            // Container contents must be in constructed form.
            if (!coder.isConstructed())
                throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);

            // Holds the length read with the last tag; after the loop it is the end-of-contents
            // length.
            long length;
            while(true)
            {
                if (knownSize) 
                {
                    // Example: length 6 with two 3-byte elements. The first pass consumes 0,
                    // leaving 6; the second leaves 3; the third leaves 0 and returns. A length of
                    // 0 returns at once with no elements.
                    long newStreamCount = ioStream.count();
                    long nBytesRead = newStreamCount - prevStreamCount;
                    prevStreamCount = newStreamCount;
                    bytesToRead -= nBytesRead;
                    if (bytesToRead <= 0)
                        return aData;
                }

                coder.decodeTag(ioStream); // decode next tag
                short code = coder.getTag();
                coder.decodeLength(ioStream); // decode next length (for Open Type, this might be a count of the number of bytes in the Open Type)
                length = coder.getLength();

                // a zero tag ends an indefinite-length encoding
                if ((!knownSize) && (code == 0))
                    break;
                // In known-size mode, an end-of-contents pair (tag 0, length 0) is invalid where
                // an element should start.
                if (code == 0 && length == 0)  // end-of-contents where an element tag is expected
                    throw new DecoderException(ExceptionDescriptor._expect_tag, null);
            
                // check the tag
                if (!isOpenType)
                {
                    // The error message numbers elements from 1, so index 0 is reported as element
                    // #1.
                    if (elementTags!=null && elementTags.count()>0 && (code != elementTags.getTag(0)))
                    {
                           String msg = new StringBuffer().append("element #").append(index+1).toString();
                           throw new DecoderException(ExceptionDescriptor._tag_mismatch, msg, coder.formatTag(code));
                    }
                }

                // create a new instance of the element, add to the Container
                AbstractData theElement = container.createInstance();
            
                // trace enter element
                if (coder.tracingEnabled())
                    coder.trace(new BerTraceElement(index));
            
                // decode the element
                container.addElement(coder.decodeValue(theElement, elementTypeInfo,
                                                       ioStream,
                                                       null,
                                                       index,
                                                       true));
            
                // The index counts decoded elements and drives tracing and error messages.
                index++;
            } // while(true)

            // end-of-contents octets must have a zero length
            if (length != 0)
                throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
        
        } // try
        catch (Exception e)
        {
            // The DecoderExceptions thrown above also pass through wrapException.
            throw DecoderException.wrapException(e);
        }

        // Reached only after an indefinite-length end-of-contents whose length was zero;
        // known-size decoding returns inside the loop.
        return aData;
    } // decode()
    

    /**
     * @exclude
     */
    public boolean isConstructed(AbstractData aData)
    {
        return true;
    } // isConstructed()

    /**
     * @exclude
     */
    protected void trace(BerCoder coder, int index)
    {
        coder.trace(new BerTraceElement(index));
    } // trace()
    
    /**
     * @exclude
     */
    static BerPrimitive createInstance()
    {
        // Returns the shared singleton rather than a new primitive.
        return c_primitive;
    }
} // BerContainer
