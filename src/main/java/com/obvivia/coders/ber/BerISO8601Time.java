package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.IOException;
import java.io.OutputStream;

//----------------------------------------------------------------------------
/**
 * Basic ISO8601 time type encoder and decoder.
 *
 * <p>treated as Visible/GraphicString class , the module name
 *    is TIME.
 * /DateTime basic ISO8601String 
 * /Date           basic ISO8601String
 * /TimeOfDay      basic ISO8601String
 * /Duration       basic ISO8601String  

 */
// ---------------------------------------------------------------------------
public class BerISO8601Time extends BerPrimitive { 
  static BerISO8601Time c_primitive = new BerISO8601Time();
  
  //--------------------------------------------------------------------------
  /**
   * BAER product extension. Validates the time value.
   * /Time TIME.Time
   * @param val BAER time to validate.
   * @exception BadTimeValueException
   */
  //--------------------------------------------------------------------------
  final boolean validateTime(AbstractISO8601Time val) throws BadTimeValueException {

    TypeInfo adTypeInfo = val == null ? null: val.getBuiltinTypeInfo();
    short tag = adTypeInfo != null ? adTypeInfo.getTags().getTag(0) : 0;
    // Validate the almost correct format only; durations (tag 34) are not checked.
    if (tag != 34) {
      // component indexes of ISO8601TimeInterface.get: 1 year, 2 month,
      // 4 day of month, 7 hour, 8 minute, 9 second
      int year = val.get(1);
      if (year != Integer.MIN_VALUE && (year < 1582 || year > 9999))
          throw new BadTimeValueException("The year component of the time value shall be between 1582 and 9999");
      int month = val.get(2);
      if (month != Integer.MIN_VALUE) {
        if (month < 1 || month > 12)
          throw new BadTimeValueException("The month component of the time value shall be between 01 and 12");
      }
      int day = val.get(4);
      if (day != Integer.MIN_VALUE) {
        if (day < 1 || day > 31)
          throw new BadTimeValueException("The day component of the time value shall be between 01 and 31");
      }
      int hour = val.get(7);
      if (hour != Integer.MIN_VALUE) {
        if (hour < 0 || hour > 24)
            throw new BadTimeValueException("The hour component of the time value shall be between 00 and 24");
      }
      int min = val.get(8);
      if (min != Integer.MIN_VALUE) {
        if (min < 0 || min > 59)
            throw new BadTimeValueException("The minute component of the time value shall be between 00 and 59");
      }
      int sec = val.get(9);
      if (sec != Integer.MIN_VALUE) {
        if (sec < 0 || sec > 60)
            throw new BadTimeValueException("The second component of the time value shall be between 00 and 60");
      }
    }
    return true;
  }

  final String formatTime(AbstractISO8601Time absISO8601Time) throws BadTimeValueException {
     return ISO8601TimeFormat.formatAbstractISO8601Time(absISO8601Time, true);
  }
  
  protected ISO8601TimeInterface parseTime(String strValue, AbstractISO8601Time absISO8601Time)
    throws BadTimeFormatException, DecoderException {
    ISO8601TimeInterface val = null;

    TypeInfo adTypeInfo = absISO8601Time == null ? null: absISO8601Time.getBuiltinTypeInfo();
    short tag = adTypeInfo != null ? adTypeInfo.getTags().getTag(0) : 0;
    switch (tag) {
    case 33: // DATE-TIME
      val = ISO8601TimeFormat.parseISO8601DateTime(strValue, absISO8601Time, true);
      break;
    case 31: // DATE
      val = ISO8601TimeFormat.parseISO8601Date(strValue, absISO8601Time, true);
      break;
    case 32: // TIME-OF-DAY
      val = ISO8601TimeFormat.parseISO8601TimeOfDay(strValue, absISO8601Time, true);
      break;
    case 34: // DURATION
      val = ISO8601TimeFormat.parseISO8601Duration(strValue, absISO8601Time, true);
      break;
    default:
      throw new DecoderException(ExceptionDescriptor._tag_mismatch, strValue, BerCoder.formatTag(tag));
    }
    return val;
  }

  //--------------------------------------------------------------------------
  /**
   * Encodes AbstractISO8601Time value into BER.
   *
   * <p>Generates a call to the value encoder and then invokes the encoding.
   *
   * @param encoder BerCoder object
   * @param abstractValue AbstractISO8601Time
   * @param info metadata structure for this String
   * @param os OutputStream being encoded into
   * @return count of octets
   * @exception EncoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public long 
    encode(BerCoder encoder, AbstractData abstractValue, TypeInfo info, OutputStream os)
    throws EncoderException, IOException
  {
    
      AbstractISO8601Time val = (AbstractISO8601Time) abstractValue;
    try {
      if (encoder.constraintsEnabled()) {
        validateTime(val);
      }
      String strValue = formatTime(val);
      return encodeTime(encoder, strValue, info, os);
    } 
    catch (BadTimeValueException ex) {
      throw new EncoderException(ExceptionDescriptor._bad_time, (String)null, ex.getMessage());
    }
  }

  //--------------------------------------------------------------------------
  /**
   * Encode ISO8601 time value  into BER.
   *
   * <p>
   * @param encoder BerCoder object
   * @param strValue format string value
   * @param os OutputStream
   * @return count of octets
   * @exception EncoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  protected long encodeTime(BerCoder encoder, String strValue, TypeInfo adTypeInfo, OutputStream os) throws EncoderException, IOException {
    long lengthEncVal;
    int len = strValue.length();
    if (!encoder.usingDefiniteLength()) {
        // encode the length
      lengthEncVal = encoder.encodeLength(len, os);
      if (encoder.tracingEnabled()) {
          BerDebug.debugString(strValue, encoder);
      }
      for (int i = 0; i < len; i++) {
        os.write( (byte) strValue.charAt(i));
        lengthEncVal += 1;
      }
    } else {
        if (encoder.tracingEnabled()) {
            BerDebug.debugString(strValue, encoder);
        }
        lengthEncVal = 0;
        for (int i = len-1; i >=0; i--) {
          os.write( (byte) strValue.charAt(i));
          lengthEncVal += 1;
        }
    }
    return (lengthEncVal);
  }

  //--------------------------------------------------------------------------
  /**
   * Decode AbstractISO8601Time value from BER.
   *
   * @param decoder BerCoder object
   * @param abstractData AbstractISO8601Time 
   * @param info metadata structure for this String
   * @param is InputStream extended with mark/reset
   * @return decoded string abstract value
   * @exception DecoderException
   * @exception IOException
   */
  //--------------------------------------------------------------------------
  public AbstractData 
    decode(BerCoder decoder, AbstractData abstractData, TypeInfo info, DecoderInputStream is)
    throws DecoderException, IOException
  {
      AbstractISO8601Time val = (AbstractISO8601Time) abstractData;
    try {
      final boolean isDefinite = true;

      AbstractISO8601Time value = 
        (AbstractISO8601Time) parseTime(decoder.decodeChars(is, isDefinite), val);
      if (decoder.constraintsEnabled()) {
        validateTime(value); 
      }
      return value;
    } 
    catch (BadTimeValueException ex) {
      throw new DecoderException(ExceptionDescriptor._bad_time, (String)null, ex.getMessage());
    } 
    catch (BadTimeFormatException ex) {
      throw new DecoderException(ExceptionDescriptor._inval_enc, (String)null, ex.getMessage());
    }
  }
}
