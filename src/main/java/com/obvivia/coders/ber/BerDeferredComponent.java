package com.obvivia.coders.ber;

import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;

/**
 * An Open Type which holds a single encodable element.
 *
 */

class BerDeferredComponent extends BerOpenType
{
	static BerDeferredComponent c_primitive = new BerDeferredComponent();

    protected BerDeferredComponent()
    {
        super();
    }

    /**
	 * This method encodes the deferred component into stream, using
	 * the type info for the component type when encoding a decoded value.
	 */
    public long encode(BerCoder coder, com.obvivia.asn1.AbstractData data,
                        com.obvivia.metadata.TypeInfo info,
                        java.io.OutputStream stream)
    throws com.obvivia.coders.EncoderException, java.io.IOException
    {
        com.obvivia.asn1.DeferredComponent deferredComp 
                        = (com.obvivia.asn1.DeferredComponent)data;
        com.obvivia.metadata.DeferredComponentInfo depCompInfo 
                        = (com.obvivia.metadata.DeferredComponentInfo)info;
        long returnLength = 0;
        
        // An explicitly tagged component is a complete encoding wrapped in the outer tag, so the
        // open type path handles it. Only the implicit case strips the saved header.
        if (!depCompInfo.hasImplicitTag())
        {
            //  The deferred component is explicit.  Encode as
            //  an open type.
            returnLength = super.encode(coder, data, info, stream);
        }
        else
        {
            //  Get the encoded value as a byte array.
            byte[] encVal = deferredComp.getEncodedValue();

            //  Get the decoded value.  This may be NULL.
            com.obvivia.asn1.AbstractData decVal = deferredComp.getDecodedValue();

            //  If encVal is null and decVal is set, encode from the
            //  decoded value.
            if ((encVal == null) && (decVal != null))
            {
                //  Encode the component's value.  Get the
                //  primitive type.
                com.obvivia.coders.ber.BerPrimitive prim = coder.primitive(decVal);
                
                //  Get the component's type info.
                com.obvivia.metadata.TypeInfo componentType = null;

                try
                {
                    componentType = depCompInfo.getComponentType();
                }
                catch (Exception e)
                {
                    throw com.obvivia.coders.EncoderException.wrapException(e);
                }

                // Encoded with the component type's info, not the deferred component's.
                returnLength += prim.encode(coder, decVal, componentType, stream);
            }
            else
            {
                //  Do not allow a zero-length encoding.
                int encvalLen = encVal == null ? 0 : encVal.length;
                // With no decoded value to fall back on, a null or empty saved encoding is
                // rejected.
                if (encvalLen == 0)
                {
                    throw new com.obvivia.coders.EncoderException(
                        com.obvivia.util.ExceptionDescriptor._zero_length_OpenType, null);
                }

                //  Pull the tag and length off the buffer.
                java.io.ByteArrayInputStream istream
                                = new java.io.ByteArrayInputStream(encVal);

                // decodeTag returns a negative count for a constructed tag. Only then may the
                // length be indefinite; for a primitive tag decodeLength throws.
                int tagBytes = decodeTag(istream);
                int lenBytes = decodeLength(istream, tagBytes < 0);

                if (   !coder.usingDefiniteLength()
                    && (lenBytes > 0)
                   )
                {
                    // In forward mode a definite length is not counted as prefix, so the written
                    // span starts at the length octets instead of the contents.
                    lenBytes = 0;
                }

                // Example: 0x30 0x82 0x01 0x00 followed by 256 content bytes is 260 bytes, prefix
                // 1 + 3 = 4, and 256 bytes are written.
                int prefixBytes = (tagBytes < 0 ? -tagBytes : tagBytes) + 
                                  (lenBytes < 0 ? -lenBytes : lenBytes); 
                int contentBytes = encvalLen - prefixBytes;
                
                // Example: 0x30 0x80 ... 0x00 0x00 has a prefix of 2, and the trailing two
                // end-of-contents octets are left out as well.
                if (lenBytes < 0)
                {
                    //  The tag and length were encoded using indefinite length.
                    //  Subtract out the end-of-content octets.
                    contentBytes -= 2;
                }
                // The trace shows the whole saved encoding, including the tag and length that are
                // not written.
                if (coder.tracingEnabled())
                {
                    if (encVal != null) 
                    {
                        BerDebug.debugOctets(encVal, 0, encVal.length, coder);
                    }
                }
                //  Write the bytes in encVal out to stream
                returnLength += coder.writeBytes(encVal, // the array
                                 prefixBytes, // start pos
                                 contentBytes, // length
                                 stream); // output stream
            }
        }
        //  Return the length of the encoding.

        return returnLength;
    }

    
    /**
	 * This method decodes the deferred component from stream, either
	 * into a typed value or into its saved encoding.
	 */
    public com.obvivia.asn1.AbstractData decode(BerCoder coder,
                                            com.obvivia.asn1.AbstractData data,
                                            com.obvivia.metadata.TypeInfo info,
                                            DecoderInputStream stream)
    throws com.obvivia.coders.DecoderException, java.io.IOException
    {
        com.obvivia.asn1.AbstractData dataObj = null;
        com.obvivia.asn1.DeferredComponent deferredComp 
                                = (com.obvivia.asn1.DeferredComponent)data;
        com.obvivia.metadata.DeferredComponentInfo depCompInfo 
                                = (com.obvivia.metadata.DeferredComponentInfo)info;
        dataObj = deferredComp;

        // Option bit 0x10 decodes the component into a typed value at once; otherwise its encoding
        // is kept.
        if ((coder.getOptions() & 0x10) != 0)
        {
            //  Get the deferred type.
            com.obvivia.asn1.AbstractData deferredData = null;
            
            try
            {
                 deferredData
                    = depCompInfo.getComponentType().createInstance();
    
                //  Trace the field.
                if (coder.tracingEnabled())
                    coder.trace(new BerTraceField("") );
    
                deferredData = coder.decodeValue(
                    deferredData, depCompInfo.getComponentType(), stream,
                    null, -1, true);
            }
            catch (Exception e)
            {
                throw com.obvivia.coders.DecoderException.wrapException(e);
            }

            //  Set the value.
            deferredComp.setDecodedValue(deferredData);
        }
        else 
        { 
            //  Decode as normal, saving the encoding to the encodedValue
            //  field of the object.

            //  If the deferred component is explicit, then we can decode
            //  as an open type.
            if (!depCompInfo.hasImplicitTag())
            {
                dataObj = super.decode(coder, data, info, stream);
            }
            else
            {
                //  The deferred component has an implicit tag.  In this
                //  case, we have to add the tag back in to the stream.

                //  First wrap the stream in an OpenTypeStream.
                com.obvivia.coders.ber.OpenTypeDecoderStream oStream
                        = new com.obvivia.coders.ber.OpenTypeDecoderStream(stream);

                // Read before skipContents moves the stream on; both describe the header the coder
                // has already consumed.
                boolean constructed = coder.isConstructed();
                boolean indefiniteLength = coder.getLength() < 0;

                //  We must have a tag value in the BerCoder object.
                if (coder.getTag() == 0)
                    throw new com.obvivia.coders.DecoderException(
                                com.obvivia.util.ExceptionDescriptor._expect_tag, null);
            
                //  Skip the contents of the component.  (The tagless
                //  component has only the contents.)
                coder.skipContents(oStream);
                // Only the contents were saved, because the header was already read, so a tag and
                // length are rebuilt below.
                byte[] contents = oStream.getSavedBytes();

                //  Initialize a stream.
                java.io.ByteArrayOutputStream fullBuf
                    = new java.io.ByteArrayOutputStream(contents.length+8);

                //  Encode the tag value to the buffer.
                TypeInfo taglessComptype;
                short tagByte;

                try
                {
                    taglessComptype = depCompInfo.getComponentType();
                }
                catch (Exception e)
                {
                    throw com.obvivia.coders.DecoderException.wrapException(e);
                }
                // The saved encoding carries the component type's own first tag in place of the
                // implicit one.
                tagByte = taglessComptype.getTags().getTag(0);  
                
                // The constructed bit is copied from the header that was received.
                encodeTag(tagByte, fullBuf, constructed);

                //  Encode the length.  If we did an indefiniteLengthContents
                //  then we need to force indefinite length.
                if (indefiniteLength)
                {
                    // A single 0x80 octet marks indefinite length ahead of the saved contents.
                    fullBuf.write((byte)0x80);
                }
                else
                {
                    // Definite length is recomputed from the saved byte count. Example: 300 bytes
                    // give 0x82 0x01 0x2C.
                    encodeLength(contents.length, fullBuf);
                }

                //  Write the contents to the fullBuf stream.
                fullBuf.write(contents);
            
                //  Set the encoded value.
                byte [] encodedValue = fullBuf.toByteArray();

                if (coder.tracingEnabled())
                {
                    if (encodedValue != null) 
                    {
                        BerDebug.debugOctets(encodedValue, 0,
                                             encodedValue.length, coder);
                    }
                }
                // The saved form is a full tag-length-contents encoding; encode strips the tag and
                // length again for an implicit tag.
                deferredComp.setEncodedValue(encodedValue);
            }
        }
        return dataObj;
    }  //  decode



    /**
     ** Parses sufficient data from an input stream to read the next tag from the BER
     ** encoding of an ASN.1 value in that stream.  Only the tag information is
     ** parsed; no other elements of the ASN.1 value are parsed.
     ** Returns the number of tag octets, negative for a constructed tag.
     **/

    int decodeTag(InputStream in) 
        throws com.obvivia.coders.EncoderException, 
               java.io.IOException
    {
        int length = 1;
        int t = in.read();
        int n;
            
        int tclass = t & 0xC0;
        boolean u =  (t & 0x20) != 0;
        int tnum = t & 0x1F;
                
        // Low 5 bits 0x1F mean the tag number continues in following octets, 7 bits each, with
        // 0x80 set on all but the last. Example: 0x1F 0x81 0x48 gives 200 and returns 3.
        if (tnum == 0x1F)
        {
            //  Determine the tag value from the following octets
            n = 0;
            tnum = 0;
            do {
                n = in.read(); length++;
                // The check runs before the next 7 bits are added, so a third number octet is
                // accepted only while the number so far is below 128.
                if ((tnum & ~0x7F) != 0) // (tnum & ~((2**7)-1)) != 0
                {
                    //  Tag too long
                    throw new com.obvivia.coders.EncoderException(
                        com.obvivia.util.ExceptionDescriptor._tag_too_long, null);
                }
                tnum = (tnum<<7) + (n & 0x7F);
            } while((n & 0x80) != 0);
        }
        
        //  Set tclass in the high byte, tnum in the low byte
        tnum |=  tclass << 8;
        
        // The sign carries the constructed bit. Example: 0x30 returns -1 and 0x04 returns 1.
        return u ? -length : length;
    } //decodeTag


    /**
     ** Reads a length from the stream and returns the number of
     ** length octets, negative for the indefinite form.
     **/

    int decodeLength(InputStream in, boolean acceptEOC)
       throws com.obvivia.coders.EncoderException, 
              java.io.IOException
    {
        int  firstbyte;
        int  lenbytes;
        int  len;
        
        // Examples: 0x05 returns 1, 0x82 0x01 0x00 returns 3 (length 256), and 0x80 returns -1.
        firstbyte = in.read();
        lenbytes = 1;
        
        if ((firstbyte & 0x80) != 0) // Long form
        {
          // Check the special case of the indefinite form length.
          //
          if (firstbyte == 0x80) // 0x80
          {
            len = -1;  // indefinite form length is signified by value -1.
          }
          else 
          {
            len = 0;
            int b = firstbyte & ~0x80;

            while (b > 0)
            {
              // Throw an exception if the length is too long.
              //

              if ((len & 0xFF00000000000000L) != 0) 
              {
                throw new com.obvivia.coders.EncoderException(
                    com.obvivia.util.ExceptionDescriptor._length_too_long, null);
              }
              // Length octets are big-endian, most significant first.
              len = (len << 8) + in.read();
              b--; lenbytes++;
            }
            
          }
        }
        else // Short Form
        {
          len = firstbyte;
        }
    
        // Throw an exception if the length is negative and it's defined in 
        // a context where it cannot be negative.
        // 
        if (!acceptEOC && len < 0)
        {
            throw new com.obvivia.coders.EncoderException(
                com.obvivia.util.ExceptionDescriptor._indef_len_prim, null);
        }

        // Only the octet count is returned, negated for the indefinite form; the length value
        // itself is dropped.
        return (len < 0) ? -lenbytes : lenbytes;
    }
    


    /**
     ** encodeTag writes the encoded form of a tag to the stream.
     **
     ** @param tag    tag value to be encoded and written
     ** @param os     the output stream to which the tag is to be encoded
     ** @param u      whether the tag is for a constructed encoding
     **/

    public long encodeTag(short tag, java.io.OutputStream os, boolean u) 
    	throws java.io.IOException
    {
        long n = 0;
        // Class bits come from the top two bits of the high byte, and the tag number from the low
        // 14 bits. Example: 0x8005 gives class 0x80 and number 5, written as 0x85, or 0xA5 if
        // constructed.
        byte C = (byte)((tag >> 8) & 0xC0);
        if (u) C |= (byte)0x20;
        
        short tnum = (short)(tag & 0x3FFF);
        
        if (tnum < 31) // fits in 5 bits
        {
            os.write( (byte) (C | tnum));
        }
        else
        {
            C |= 0x1F;
            byte[] arr = new byte[3];
            // 14 bits fit in two 7-bit octets. Example: 200 gives 0x81 0x48, since 1*128 + 72 =
            // 200.
            if (tnum > 127)
            {
                //  Tag number takes two subsequent octets.
                arr[2] = (byte) (tnum & 0x7F);
                arr[1] = (byte) ((tnum >> 7) | 0x80);
                n = 2;
            }
            else
            {
                arr[1] = (byte) (tnum & 0x7F);
                n = 1;
            }
            arr[0] = C;
            os.write(arr, 0, (int)n+1);
        }
        
        // Returns the octets written: 1, 2 or 3.
        return n+1;
    } //encodeTag




    /**
     ** This method is used to encode an BER length 
     ** to a byte stream.  The length is encoded in the proper form (long form
     ** or short form) as specified in the BER rules.
     **
     ** @param length the length to encode
     ** @param os the output stream to which the length is to be encoded
     **/

    long encodeLength(long length, java.io.OutputStream os) 
        throws java.io.IOException
    {
        long n = 0;
    
        // Lengths of 127 and above use the long form. Example: 300 needs 2 octets and is written
        // 0x82 0x01 0x2C, returning 3.
        if (length < 127)
        {
          os.write((int) length);
          n = 1;
        }
        else
        {
          // Determine the minimum number of octets required to represent this length.
        
          n = 0;
          long c = length;
        
          while (c != 0)
          {
            c = c >> 8;  // c /= 256;
            n++;
          }
        
          long mask = n & 0xFF;
          os.write((byte)(0x80|mask));
          
          writeInt(os, (byte)(n & 0xFF), length);
          n += 1;
        }
        
        return n;
      }
      

    /**
     * Writes the low nbytes octets of value, most significant first; nbytes must be at least 1.
     * Example: 300 with nbytes 2 gives 0x01 0x2C.
     */
    void writeInt(java.io.OutputStream os, byte nbytes, long value) 
        throws java.io.IOException
    {
        do
        {
          nbytes--; // index of the next octet, most significant first
          os.write( (int) (0xFFL & (value >> (nbytes * 8))));
        } 
        while (nbytes>0);
    }
    

    //-------------------- PUBLIC MISCELLANEOUS METHODS ---------------------

    /** {@inheritDoc} */
    public boolean isConstructed(BerCoder coder, com.obvivia.asn1.AbstractData o,
                                 com.obvivia.metadata.TypeInfo mDesc)
    throws java.io.IOException
    {
        // Explicitly tagged components always report constructed, because the explicit tag wraps a
        // complete encoding.
        boolean isConstructedVal = true;
        com.obvivia.asn1.DeferredComponent deferredComp 
                        = (com.obvivia.asn1.DeferredComponent)o;

        //  Unless this is implicit, say that it is constructed.
        com.obvivia.metadata.DeferredComponentInfo depCompInfo 
                        = (com.obvivia.metadata.DeferredComponentInfo)mDesc;
        if (depCompInfo.hasImplicitTag())
        {
            //  For implicit components, determine if the tag
            //  is constructed.  Get the encoded value as a
            //  byte array.
            byte[] encVal = deferredComp.getEncodedValue();

            //  Check if the value is constructed.  The first byte
            //  will have the 0x20 bit set if the value is
            //  constructed.
            if ( (encVal != null) && (encVal.length > 0) )
            {
                // Bit 0x20 of the first identifier octet marks a constructed encoding.
                if ((encVal[0] & 0x20) != 0)
                {
                    isConstructedVal = true;
                }
                else
                {
                    isConstructedVal = false;
                }
            }
            else
            {
                //  No encoded value.  Get the decoded value.
                com.obvivia.asn1.AbstractData decVal = deferredComp.getDecodedValue();
                // With neither a saved encoding nor a decoded value, the result stays true.
                if (decVal != null)
                    isConstructedVal 
                        = coder.primitive(decVal).isConstructed(decVal);
            }
        }
        return isConstructedVal;
    } //  end isConstructed
    
    boolean isTagless()
    {
        return false;
    } 
    
    //  Override to always automatically encode and decode.
    public boolean ignoreAutoEncDecOption()
    {
        return true;
    }
    
    /**
     *  Get the tag that this DeferredCoder should use during
     *  the encoding.  
     */
    public short getDataTag(com.obvivia.coders.ber.BerCoder coder, 
                    com.obvivia.asn1.AbstractData data,
                    com.obvivia.metadata.TypeInfo info)
    throws com.obvivia.metadata.MetadataException
    {
        short result;
        com.obvivia.metadata.DeferredComponentInfo depCompInfo 
                        = (com.obvivia.metadata.DeferredComponentInfo)info;
                        
        // An implicit tag replaces the open type's tag with the first tag listed in the metadata.
        if (depCompInfo.hasImplicitTag())
        {
            //  Get the tag from the info object.
            result = info.getTags().getTag(0);
        }
        else
        {
            //  Explicit: use the open type's tag.
            result = super.getDataTag(coder, data, info);
        }
        return result;
    } //getDataTag
}
