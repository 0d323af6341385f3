package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

//----------------------------------------------------------------------------
/**
 * OBJECT IDENTIFIER (ABSOLUTE-OID) and RELATIVE-OID encoder and decoder.
 *
 */
//----------------------------------------------------------------------------
public class BerObjectIdentifier extends BerPrimitive {

  public static BerObjectIdentifier c_primitive = new BerObjectIdentifier();
  //--------------------------------------------------------------------------
  /**
   * Constructs BER BerObjectIdentifier instance.
   */
  //--------------------------------------------------------------------------
protected BerObjectIdentifier(){
  }


  //--------------------------------------------------------------------------
  /**
   * Encodes Object Identifier.
   *
   * <p>Puts out the octets of the encoding of the Object Identifier
   * proper and encodes it with an initial byte and length octets.
   *
   * @param encoder BerCoder object
   * @param abstractValue AbstractObjectIdentifier being encoded
   * @param info metadata structure for this String
   * @param os OutputStream to be encoded into.
   * @return count of the octets encoded
   * @exception EncoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public long 
    encode(BerCoder encoder, AbstractData abstractValue, TypeInfo info, OutputStream os)
    throws EncoderException, IOException
  {
    long encodedLength = 0;

    AbstractObjectIdentifier val = (AbstractObjectIdentifier) abstractValue;
    int len = val.byteArrayValue().length;
    if (!encoder.usingDefiniteLength()) {
        // encode the length
      encodedLength = encoder.encodeLength(len, os);
    }
    if (encoder.tracingEnabled()) {
        BerDebug.debugObjid(val.byteArrayValue(), val instanceof RelativeObjectIdentifier, encoder);
    }
    return (len > 0) ? encodedLength + encoder.writeBytes(val.byteArrayValue(), len, os) : 
                       encodedLength;
  }

  //--------------------------------------------------------------------------
  /**
   * Decodes Object Identifier.
   *
   * <p>The actual object identifers decoding follows X.690.
   *
   * @param decoder BerCoder object
   * @param abstractValue AbstractObjectIdentifier 
   * @param info metadata structure for this String
   * @param is InputStream positioned after the length octets
   * @return AbstractObjectIdentifier decoded object identifier
   * @exception DecoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public AbstractData 
    decode(BerCoder decoder, AbstractData abstractValue, TypeInfo info, DecoderInputStream is)
    throws DecoderException, IOException
  {
      long len = decoder.getLength();
      AbstractObjectIdentifier val = (AbstractObjectIdentifier)abstractValue;
    if (len < 0) {
        throw new DecoderException(ExceptionDescriptor._indef_len_prim, (String)null); 
    }
    if (len > Integer.MAX_VALUE) {
        throw new DecoderException(ExceptionDescriptor._length_too_long, (String)null, len); 
    }
    if (!decoder.relaxedDecodingEnabled() && len == 0) {
        throw new DecoderException(ExceptionDescriptor._inval_enc, (String)null); 
    }
    if (decoder.isConstructed()) {
        throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, (String)null); 
    }
    byte[] content = new byte[(int) len];

    is.read(content);
    // The last byte must be less than 128(0x80) because the high order bit is the 'more bits'
    // indicator.
    if (content.length > 0 && ((content[content.length-1]) & 0x80) != 0) {
        throw new DecoderException(ExceptionDescriptor._inval_enc, (String)null);
    }
    val.setValue(content);
    if (decoder.tracingEnabled()) {
      BerDebug.debugObjid(val.byteArrayValue(), val instanceof RelativeObjectIdentifier, decoder);
    }
    return(val);
  }
} //ObjectIdentifier
