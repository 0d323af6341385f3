/*
 * Encodes ISO 8601 time values as character text for eXer and decodes them back. On encode the
 * value is optionally range-checked, formatted by ISO8601TimeFormat, traced and written. On decode
 * the text is read, parsed by a parser chosen from the first tag of the built-in type, traced, and
 * then optionally range-checked. Both paths turn BadTimeValueException into the bad-time
 * descriptor, and decode turns BadTimeFormatException into an invalid-encoding error.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.IOException;

public class EXerISO8601Time extends EXerPrimitive
{
  static EXerPrimitive c_primitive = new EXerISO8601Time();

  static EXerPrimitive getInstance()
  {
    return c_primitive;
  }

  protected void encode(EXerCoder coder, AbstractData ci,
                        TypeInfo typeInfo, EXerWriter xcs)
          throws EncoderException
  {
    try
    {
      AbstractISO8601Time value = (AbstractISO8601Time)ci;
      // Checking comes before formatting, so an out-of-range value is rejected before any text is
      // produced.
      if (coder.constraintsEnabled())
        validateTime(value);
      String encoding = formatTime(value);
      if (coder.tracingEnabled())
      {
        int traceLimit = coder.traceLimit();
        // The trace shows the formatted text cut to the coder's trace limit rather than the
        // separate fields.
        String data = Debug.debugChars(encoding, 0, encoding.length(), traceLimit);
        coder.trace(new EXerTraceContents(data));
      }
      xcs.characters(encoding, 65536);
    }
    catch (BadTimeValueException btve)
    {
      throw new EncoderException(ExceptionDescriptor._bad_time, null,
                                 btve.getMessage());
    }
    catch (Exception e)
    {
      // Any other failure, including a failed cast of ci, is wrapped by
      // EncoderException.wrapException.
      throw EncoderException.wrapException(e);
    }
  }

  /**
   * Returns true or throws. With tag 34 no field is checked; with no built-in type info the tag is
   * 0 and every check runs.
   */
  final boolean validateTime(AbstractISO8601Time value)
    throws BadTimeValueException
  {
    TypeInfo ti = (value == null ? null : value.getBuiltinTypeInfo());
    int baseTag = (ti != null ? ti.getTags().getTag(0) : 0);

    // durations (tag 34) are not range-checked
    if (baseTag != 34)
    {
      // Absent fields read as Integer.MIN_VALUE and are skipped, while present ones must fall in
      // the stated range; for example, year 1581 or month 13 throws. The day is checked only
      // against 31 whatever the month, and hour 24 is accepted here with any minutes or seconds.
      int year = value.get(1);
      if(year != Integer.MIN_VALUE && (year < 1582 || year > 9999))
      {
        throw new BadTimeValueException("The year component of the time value shall be between 1582 and 9999");
      }
      int month = value.get(2);
      if(month != Integer.MIN_VALUE && (month <1 || month > 12))
      {
        throw new BadTimeValueException(
                "The month component of the time value shall be between 01 and 12");
      }
      int date = value.get(4);
      if(date != Integer.MIN_VALUE &&
              (date < 1 || date > 31))
      {
        throw new BadTimeValueException("The day component of the time value shall be between 01 and 31");
      }

      int hour = value.get(7);
      if(hour != Integer.MIN_VALUE){
        if(hour < 0  || hour > 24)
        {
          throw new BadTimeValueException("The hour component of the time value shall be between 00 and 24");
        }
      }
      int minute = value.get(8);
      if(minute != Integer.MIN_VALUE)
      {
        if(minute < 0 || minute > 59)
        {
          throw new BadTimeValueException("The minute component of the time value shall be between 00 and 59");
        }
      }
      int second = value.get(9);
      if(second != Integer.MIN_VALUE){
        if(second < 0  || second > 60)
        {
          throw new BadTimeValueException("The second component of the time value shall be between 00 and 60");
        }
      }
    }
    return true;
  }

  protected AbstractData decode(EXerCoder coder, AbstractData ci,
                                TypeInfo typeInfo, EXerReader xcs)
          throws DecoderException,
          IOException
  {
    AbstractISO8601Time value = (AbstractISO8601Time)ci;
    try
    {
      // The text is parsed before it is traced, so a parse failure throws before any trace;
      // validation runs last, on the parsed result.
      String encoding = coder.getString(xcs, 32);
      // The object returned by parseTime, not ci, is what gets validated and returned.
      AbstractISO8601Time nv = (AbstractISO8601Time)parseTime(encoding, value);
      if (coder.tracingEnabled())
      {
        int traceLimit = coder.traceLimit();
        String data = Debug.debugChars(encoding, 0, encoding.length(), traceLimit);
        coder.trace(new EXerTraceContents(data));
      }
      if (coder.constraintsEnabled())
        validateTime(nv);
      return nv;

    }
    catch (BadTimeValueException btve)
    {
      throw new DecoderException(ExceptionDescriptor._bad_time, null,
                                 btve.getMessage());
    }
    catch (BadTimeFormatException btve)
    {
      // Malformed text is reported as an invalid encoding, while well-formed text with
      // out-of-range fields is reported as a bad time.
      throw new DecoderException(ExceptionDescriptor._inval_enc, null,
                                 btve.getMessage());
    }
  }

  /*
   * format the time
   */
  final String formatTime(AbstractISO8601Time value)
    throws BadTimeValueException
  {
    return ISO8601TimeFormat.formatAbstractISO8601Time(value,false);
  }

    /*
     * parse the time according to the builtin tag of the type
     */
    protected ISO8601TimeInterface parseTime(String encoding, AbstractISO8601Time obj)
      throws BadTimeFormatException, DecoderException
    {
      //primitive types should specify their type in the type info
      TypeInfo ti = (obj == null ? null : obj.getBuiltinTypeInfo());
      // Missing built-in type info gives tag 0, which falls to the default branch and raises a
      // tag-mismatch error carrying the text.
      int baseTag = (ti != null ? ti.getTags().getTag(0) : 0);
      ISO8601TimeInterface dti = null;
      // Each of the four tags sends the text to its own ISO8601TimeFormat parser, which also
      // receives obj; any other tag is a tag mismatch.
      switch(baseTag)
      {
        case 34:
          dti = ISO8601TimeFormat.parseISO8601Duration(encoding,obj,false);
          break;
        case 32:
          dti = ISO8601TimeFormat.parseISO8601TimeOfDay(encoding,obj,false);
          break;
        case 33:
          dti = ISO8601TimeFormat.parseISO8601DateTime(encoding,obj,false);
          break;
        case 31:
          dti = ISO8601TimeFormat.parseISO8601Date(encoding,obj,false);
          break;
        default:
          throw new DecoderException(ExceptionDescriptor._tag_mismatch, encoding);
      }

      return dti;
    }

}
