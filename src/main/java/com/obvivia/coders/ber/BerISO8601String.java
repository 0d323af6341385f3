package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TimeSettings;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.IOException;
import java.io.OutputStream;

//--------------------------------------------------------------------------
/**
 *  Basic ISO8601String type encoder and decoder.
 *  /TIME class String
 *  /DateTime basic ISO8601String
 *  /Date           basic ISO8601String
 *  /TimeOfDay      basic ISO8601String
 *  /Duration       basic ISO8601String
 */
//--------------------------------------------------------------------------
public class BerISO8601String extends BerPrimitive { 

  public static final int UNDEFINED = Integer.MIN_VALUE;
  static BerISO8601String c_primitive = new BerISO8601String();
  
//--------------------------------------------------------------------------
/**
 * Encode generated ISO8601String.
 *
 * <p>Traces and debugs the encoding and
 * invokes the abstract syntax value encoder to
 * get the ISO8601String  and then encodes its octets.
 *
 * @param encoder BerCoder object
 * @param abstractValue generated ISO8601String value object
 * @param info metadata structure for this ISO8601String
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
  ISO8601String val = (ISO8601String) abstractValue;
  try {
    if (encoder.constraintsEnabled()) {
      validateTime(val);
    }
    // The string value is formatted according to the structure of the 
    // time value and offered to the calling function.
    // The string value is a sequence of the following characters:
    // the ISO time string, prefixed by: 
    // the prefix R, the number of recurrence digits (including none for no recurrence), and the slash character.
 
    String strValue = formatTime(val);
    return encodeTime(encoder, strValue, os);
  } 
  catch (BadTimeValueException ex) {
    throw new EncoderException(ExceptionDescriptor._bad_time, (String)null, ex.getMessage());
  }
}

//--------------------------------------------------------------------------
/**
 * Encode ISO8601 time.
 *
 * <p>
 * @param encoder BerCoder object
 * @param strValue formatted time string
 * @param os OutputStream
 * @return count of octets
 * @exception EncoderException
 * @exception IOException
 */
//--------------------------------------------------------------------------
protected long encodeTime(BerCoder encoder, String strValue, OutputStream os) throws EncoderException, IOException {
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
      // definite length: characters are written in reverse order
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
 * Decode the ISO8601String time.
 *
 * <p>Invokes the value decoder to get the
 * actual ISO8601String value.
 *
 * @param decoder BerCoder object
 * @param abstractValue generated ISO8601String value object
 * @param info metadata structure for this ISO8601String
 * @param is InputStream extended with mark/reset
 * @return abstract value decoded
 * @exception DecoderException
 * @exception IOException
 */
//--------------------------------------------------------------------------
public AbstractData 
  decode(BerCoder decoder, AbstractData abstractValue, TypeInfo info, DecoderInputStream is)
    throws DecoderException, IOException
{
  ISO8601String val = (ISO8601String) abstractValue;
  try {
    boolean isDefinite = true;

    abstractValue = parseTime(decoder.decodeChars(is, isDefinite), val);
    if (decoder.constraintsEnabled()) {
      validateTime((ISO8601String) abstractValue); 
    }
    return abstractValue;
  } 
  catch (BadTimeValueException ex) {
    throw new DecoderException(ExceptionDescriptor._bad_time, (String)null, ex.getMessage());
  } 
  catch (BadTimeFormatException ex) {
    throw new DecoderException(ExceptionDescriptor._inval_enc, (String)null, ex.getMessage());
  }
}

//--------------------------------------------------------------------------
/**
 * Validate time string
 *
 * @param val BAER time to validate.
 * @exception BadTimeValueException
 */
//--------------------------------------------------------------------------
boolean validateTime(ISO8601String val) throws BadTimeValueException
{

  String strValue = val.stringValue();
  if ( strValue.length() > 1 && strValue.charAt(0) == 'R' && strValue.charAt(1) == '0') 
    throw new BadTimeValueException("The number identifying the recurrence digits after 'R' must be " +
      "1, 2, 3, etc or empty in the time value " +  strValue);
 
  //  Create the abstract value object to know its structure.
  GenericISO8601Value genericValue = null;
  try {
    genericValue = new GenericISO8601Value(strValue);
  } catch(BadTimeFormatException e) {
    throw new BadTimeValueException(e.toString());
  }

  TimeSettings ts = genericValue.getTimeSettings();
  if ((ts.isBasicInterval()) || (ts.isBasicRecurrentInterval())) {
    ISO8601TimeInterface time1 = genericValue.getTime1();
    ISO8601TimeInterface time2 = genericValue.getTime2();
    if (ts.isIntervalTypeStartEnd()) {
      TimeSettings ts1 = time1.getTimeSettings();
      TimeSettings ts2 = time2.getTimeSettings();
      if (!ts1.compareInstantSetting(ts2))
        throw new BadTimeValueException(
          "the start and end points of the interval value shall have the same time properties");
      
      validateDateTime(time1, ts1);
      validateDateTime(time2, ts2);
    } else if (ts.isIntervalTypeStartDuration()) {
      validateDateTime(time1, time1.getTimeSettings());
    } else if (ts.isIntervalTypeDurationEnd()) {
      validateDateTime(time2, time2.getTimeSettings());
    }
  } else { 
    validateDateTime(genericValue.getTime1(), ts);
  }
  return true;
}

boolean validateDateTime(ISO8601TimeInterface time, TimeSettings ts) throws BadTimeValueException {
  if (ts.isBasicDateTime()) {
    if (!ts.isDateYearWeekDay() && !ts.isDateYearMonthDay() && !ts.isDateYearDay())
        throw new BadTimeValueException("A time of day component shall be absent because a day " + 
          "is not specified in the date component in the time value");
    validateDate(time);
    validateTimeValue(time);
  } else
  if (ts.isBasicDate())
    validateDate(time);
  else
  if (ts.isBasicTime())
    validateTimeValue(time);

  return true;
}


//--------------------------------------------------------------------------
/**
 * Validate date  
 *
 * @param val  The date value is absent or present in the following format: YYYY-MM-DD.
 * @exception BadTimeValueException
 */
//--------------------------------------------------------------------------
boolean validateDate(ISO8601TimeInterface val) throws BadTimeValueException 
{
  int[] days = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

  // component indexes of ISO8601TimeInterface.get: 2 month, 3 week,
  // 4 day of month, 5 day of year, 6 day of week
  int month = val.get(2);
  // Validate the month value.
  if (month != UNDEFINED && (month < 1 || month > 12))
    throw new BadTimeValueException("The month component shall be between 1 and 12");

  int week = val.get(3);
  // Validate the week value.
  if (week != UNDEFINED && (week < 1 || week > 53))
    throw new BadTimeValueException("The week component shall be between 1 and 53");

  int day = val.get(5);
  // Validate the day of year value.
  if (day != UNDEFINED && (day < 1 || day > 366))
    throw new BadTimeValueException("The day of year component shall be between 1 and 366");

  int dayofWeek = val.get(6);
  // Validate the day of week value.
  if (dayofWeek != UNDEFINED && (dayofWeek < 1 || dayofWeek > 7))
    throw new BadTimeValueException("The day of week component shall be between 1 and 7");

  int date = val.get(4);
  // Validate the day of month value.
  if (date != UNDEFINED) {
    if (month == UNDEFINED) {
      if (date < 1 || date > 31)
        throw new BadTimeValueException("The day of month component shall be between 1 and 31");
    } else if (date < 1 || date > days[month-1])
      throw new BadTimeValueException("the day of the month " +
        month + " shall be between 1 and " + days[--month]);
  }

  return true;
}

//--------------------------------------------------------------------------
/**
 * Validate time of day  
 *
 * @param val  Corresponds to the time part of the date time 
 * @exception BadTimeValueException
 */
//--------------------------------------------------------------------------
boolean validateTimeValue(ISO8601TimeInterface val) throws BadTimeValueException {

  // component indexes of ISO8601TimeInterface.get: 7 hour, 8 minute,
  // 9 second, 11 fraction, 12 UTC offset in minutes
  int hour = val.get(7);
  // Validate the hour value.
  if (hour != UNDEFINED) {
    if (hour < 0 || hour > 24)
      throw new BadTimeValueException("The hour component of the time value shall be between 00 and 24");
  }

  int min = val.get(8);
  // Validate the minute value.
  if (min != UNDEFINED) {
    if (min < 0 || min > 59)
      throw new BadTimeValueException("The minute component of the time value  shall be between 00 and 59");
    if (hour == 24 && min > 0)
      throw new BadTimeValueException("The minutes in the value representing the end of a calendar day " +
        "shall contain only zeros");
  }

  int sec = val.get(9);
  // Validate the second value.
  if (sec != UNDEFINED) {
    if (sec < 0 || sec > 60)
      throw new BadTimeValueException("The second component of the time value  shall be between 00 and 60");
    if (hour == 24 && sec > 0)
      throw new BadTimeValueException("The seconds in the value representing the end of a calendar day " +
        "shall contain only zeros");
  }
  int msec = val.get(11);
  if (hour == 24 && msec > 0)
    throw new BadTimeValueException("The decimal fraction in the value representing the end of a calendar day " +
      "shall contain only zeros");

  int offset = val.get(12);
  if (offset != UNDEFINED && offset < -15 * 60 ||  offset > 15 * 60)
    throw new BadTimeValueException("Time differences from UTC in the range -15 to +15 hours are only supported");

  return true;
}

//--------------------------------------------------------------------------
/**
 * This method may be overridden if ISO8601Value class has a different structure.
 * Format ISO8601String value structure.
 *
 * @param absString The string value to put in the BAER. 
 * @exception BadTimeValueException
 */
//--------------------------------------------------------------------------
String formatTime(ISO8601String absString) throws BadTimeValueException {
  return ISO8601TimeFormat.formatISO8601String(absString);
}

//--------------------------------------------------------------------------
/**
 * Parses the string value placed in the BAER.
 *
 * @param absString String value which decoded from BAER
 * @return abstract value
 * @exception BadTimeFormatException
 */
//--------------------------------------------------------------------------
ISO8601String parseTime(String absString, ISO8601String isoTime) throws BadTimeFormatException {
   isoTime.setValue(absString);
   return isoTime;
}

}
