package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

//----------------------------------------------------------------------------
/**
 * ASN1 NULL type encoder and decoder
 */
//---------------------------------------------------------------------------
/* package */ final class BerNull  extends BerPrimitive {
 
  static BerNull c_primitive = new BerNull();

  //--------------------------------------------------------------------------
  /**
   * Constructs BER BerNull instance.
   */
  //--------------------------------------------------------------------------
  protected BerNull(){
  }

  //--------------------------------------------------------------------------
  /**
   * Encodes NULL : merely a zero length.
   *
   * @param encoder BerCoder object
   * @param abstractValue abstract null value
   * @param info metadata structure for this String
   * @param os OutputStream we should write on
   * @return count of octets
   * @exception EncoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public long 
    encode(BerCoder encoder, AbstractData abstractValue, TypeInfo info, OutputStream os)
    throws EncoderException, IOException
  {
    // Accept any value for NULL --- it's the class that's important.
    long encodedLength = 0;
    if (!encoder.usingDefiniteLength()) {
        // Encode length of zero
        encodedLength =  encoder.encodeLength(0L, os);
    }
    if (encoder.tracingEnabled()) {
        encoder.trace(new BerTraceContents("NULL"));
    }
    return(encodedLength);
  }

  //--------------------------------------------------------------------------
  /**
   * Decodes NULL
   *
   * @param decoder BerCoder object
   * @param abstractValue abstract null value
   * @param info metadata structure for this String
   * @param is InputStream for NULL
   * @return AbstractData abstract value with the decoded value
   * @exception DecoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public AbstractData 
    decode(BerCoder decoder, AbstractData abstractValue, TypeInfo info, DecoderInputStream is)
    throws DecoderException, IOException
  {
      if (decoder.getLength() > 0L) {
          throw new DecoderException(ExceptionDescriptor._inval_enc, (String)null); 
      }
      if (decoder.isConstructed()) {
          throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, (String)null); 
      }
      if (decoder.tracingEnabled()) {
          decoder.trace(new BerTraceContents("NULL"));
      }
      return(abstractValue);
  }
}  // class Null
