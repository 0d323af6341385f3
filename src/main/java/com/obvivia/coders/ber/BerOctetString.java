package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

//----------------------------------------------------------------------------
/**
 * Basic OCTET STRING type encoder and decoder.
 */
//----------------------------------------------------------------------------
public class BerOctetString extends BerPrimitive {

  public static BerOctetString c_primitive = new BerOctetString();
  //--------------------------------------------------------------------------
  /**
   * Constructs BER BerOctetString instance.
   */
  //--------------------------------------------------------------------------
protected BerOctetString () {
  }

  //--------------------------------------------------------------------------
  /**
   * Encodes OctetString. 
   *
   * <p>Puts out the octets of the encoding of the string
   * proper and encodes it with an initial byte and length octets.
   *
   * @param encoder BerCoder object
   * @param abstractValue AbstractString to encode
   * @param info metadata structure for this String
   * @param os OutputStream being encoded into
   * @return count of octets encoded
   * @exception EncoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
    public long 
    encode(BerCoder encoder, AbstractData abstractValue, TypeInfo info, OutputStream os)
    throws EncoderException, IOException
  {
    long encodedLength = 0L;
    OctetString absVal = (OctetString) abstractValue;
    int len = absVal.getSize();
    if (!encoder.usingDefiniteLength()) {
        // encode the length
      encodedLength = encoder.encodeLength(len, os);
    }
    // encode the contents
    if (encoder.tracingEnabled()) {
        BerDebug.debugOctets(absVal.byteArrayValue(), 0, len, encoder);
    }
    return (len > 0) ? encodedLength + encoder.writeBytes(absVal.byteArrayValue(), len, os) : 
                       encodedLength;
  }

  //--------------------------------------------------------------------------
  /**
   * Decodes Octet String. 
   *
   * <p>Calls on the value decoder to get the values and build
   * them into the constructed OctetString value
   * for this BER String codec.
   *
   * @param decoder BerCoder object
   * @param abstractValue AbstractString to decode
   * @param info metadata structure for this String
   * @param is InputStream extended with mark/reset
   * @return decoded string
   * @exception DecoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public AbstractData 
    decode(BerCoder decoder, AbstractData abstractValue, TypeInfo info, DecoderInputStream is)
    throws DecoderException, IOException
  {
      OctetString val = (OctetString)abstractValue;
    final boolean isDefinite = true;

    val.setValue(decoder.decodeBytes(is, false, isDefinite));
    return(val);
  }

} // class OctetString
