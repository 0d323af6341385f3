package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

//--------------------------------------------------------------------------
/**
 * BER coder for mixed real values; encoding them is not supported.
 */
//--------------------------------------------------------------------------
public class BerMixedReal extends BerReal { 

  public static BerMixedReal c_primitive = new BerMixedReal();

  //--------------------------------------------------------------------------
  /**
   * Encodes mixed real.
   * Since the BER encoding of the abstract mixed real is implementation- or type-dependent
   * we throw an exception.
   *
   * @param encoder BerCoder object
   * @param abstractValue AbstractMixedReal being encoded.
   * @param info metadata structure for this primitive
   * @param os OutputStream being encoded into
   * @return count of octets of the content of the string encoding
   * @exception EncoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public long  encode(BerCoder encoder, AbstractData abstractValue, TypeInfo info, OutputStream os)
    throws EncoderException, IOException
  {
    throw new EncoderException(ExceptionDescriptor._inval_mixed_real, (String)null);
  }
}  // class MixedReal
