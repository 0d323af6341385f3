/*
 * Encodes and decodes ISO 8601 time strings for eXer by handing the character work to EXerString
 * and, when the coder has constraints enabled, checking the value before encoding or after
 * decoding. validateTime parses the text into a GenericISO8601Value, then uses its TimeSettings to
 * choose what to check: one instant, both ends of a start/end interval, or the single instant of a
 * start/duration or duration/end interval. validateDateTime picks validateDate, validateTimeValue
 * or both. Each raises BadTimeValueException, which encode and decode turn into coder exceptions
 * with the bad-time descriptor.
 */
package com.obvivia.coders.exer;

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

import java.io.IOException;

/**
 * Handles the processing for ISO8601String type
 * with the eXer encoding rules
 */

public
class EXerISO8601String extends EXerString
{
    /**
     * Marker for an absent component, equal to Integer.MIN_VALUE; the range checks below compare
     * each field with it first, so missing fields are skipped rather than rejected.
     */
    public static final int UNDEFINED = 0x80000000;

    static EXerPrimitive c_primitive = new EXerISO8601String();

    static EXerPrimitive getInstance()
    {
        return c_primitive;
    }

    /**
     * Validation runs before the superclass writes anything, so an out-of-range value is rejected
     * before this call produces output; with constraints off, no check happens at all.
     */
    protected void encode(EXerCoder coder, AbstractData ci,
                          TypeInfo typeInfo, EXerWriter xcs)
        throws EncoderException
    {
        ISO8601String value = (ISO8601String)ci;
        try
        {

          if (coder.constraintsEnabled())
            validateTime(value);
          super.encode(coder, value, typeInfo, xcs);
        }
        catch (BadTimeValueException btve)
        {
          // Only the message of the time error is kept, passed as the argument of an
          // EncoderException with the bad-time descriptor.
          throw new EncoderException(ExceptionDescriptor._bad_time, null,
                                     btve.getMessage());
        }
    }

    /**
     * The superclass reads the text into ci first, and only then is the stored value checked, so
     * validateTime sees the decoded string; value and ci are the same object.
     */
    protected AbstractData decode(EXerCoder coder, AbstractData ci,
                                  TypeInfo typeInfo, EXerReader xcs)
        throws DecoderException,
               IOException
    {
        ISO8601String value = (ISO8601String)ci;
        try
        {
          super.decode(coder, ci, typeInfo, xcs);

          if (coder.constraintsEnabled())
            validateTime(value);
          return value;

        }
        catch (BadTimeValueException btve)
        {
          throw new DecoderException(ExceptionDescriptor._bad_time, null,
                                     btve.getMessage());
        }
    }

    /**
     * Returns true or throws; it never returns false.
     */
    boolean validateTime(ISO8601String tval)
        throws BadTimeValueException
    {
      String value = tval.stringValue();
      // reject a recurrence count starting with zero
      if( value.startsWith("R0") )
        throw new BadTimeValueException(
          "The number identifying the recurrence digits after 'R' must be 1, 2, 3, etc or empty in the time value "+value);

        GenericISO8601Value time;
        try
        {
          // Parse failures are rethrown as BadTimeValueException built from the format exception's
          // toString, so both malformed and out-of-range text reach encode and decode as the same
          // type.
          time = new GenericISO8601Value(value);
        }
        catch (BadTimeFormatException btfe)
        {
          throw new BadTimeValueException(btfe.toString());
        }

        TimeSettings ts = time.getTimeSettings();
        // Anything that is neither a basic interval nor a basic recurrent interval is checked as
        // one point with the outer settings; intervals instead check each end point with that
        // point's own settings.
        if (!ts.isBasicInterval() &&
            !ts.isBasicRecurrentInterval())
        {
          validateDateTime(time.getTime1(), ts);
        }
        else
        {
          ISO8601TimeInterface time1 = time.getTime1();
          ISO8601TimeInterface time2 = time.getTime2();
          if (ts.isIntervalTypeStartEnd())
          {
            // The settings comparison comes before the field checks, so mismatched end points fail
            // even when each would pass on its own.
            if (!time1.getTimeSettings().compareInstantSetting(time2.getTimeSettings()))
              throw new BadTimeValueException("the start and end points of the interval value shall have the same time properties");
            validateDateTime(time1, time1.getTimeSettings());
            validateDateTime(time2, time2.getTimeSettings());
          }
          else if (ts.isIntervalTypeStartDuration())
            validateDateTime(time1, time1.getTimeSettings());
          else if (ts.isIntervalTypeDurationEnd())
            validateDateTime(time2, time2.getTimeSettings());
        }
        return true;
    }

    /**
     * A date-time is accepted only when its date reaches day level (year-week-day, year-month-day
     * or year-day), and then both date and time are checked; a plain date or plain time gets just
     * the matching check, and settings matching none of the three pass unchecked. Returns true or
     * throws.
     */
    boolean validateDateTime(ISO8601TimeInterface time, TimeSettings ts)
      throws BadTimeValueException
    {
      if (ts.isBasicDateTime())
      {
        // time of day component present case
        if (!(ts.isDateYearWeekDay() || ts.isDateYearMonthDay() || ts.isDateYearDay()))
          throw new BadTimeValueException("A time of day component shall be absent because a day is not specified in the date component in the time value");
        validateDate(time);
        validateTimeValue(time);
      }
      else if (ts.isBasicDate())
        validateDate(time);
      else if (ts.isBasicTime())
        validateTimeValue(time);

      return true;
    }

    boolean validateDate(ISO8601TimeInterface time)
      throws BadTimeValueException
    {
      // February is given 29 days because no year is consulted, so 30 February fails but 29
      // February passes in any year.
      int[] days = { 31,29,31,30,31,30,31,31,30,31,30,31 };
      int month;
      // Each field is read by index and checked only when present; the first out-of-range field
      // throws, so later fields are not examined.
      month = time.get(2);
        if(month != UNDEFINED && (month <1 || month>12))
          throw new BadTimeValueException("The month component shall be between 1 and 12");

        int week;
        week = time.get(3);
        if(week != UNDEFINED && (week <1  || week>53))
          throw new BadTimeValueException("The week component shall be between 1 and 53");

        int doy;
        doy = time.get(5);
        if(doy != UNDEFINED && (doy <1 || doy>366))
          throw new BadTimeValueException("The day of year component shall be between 1 and 366");

        int dow;
        dow = time.get(6);
        if(dow != UNDEFINED && (dow <1  || dow>7))
          throw new BadTimeValueException("The day of week component shall be between 1 and 7");

        int dom;

        dom = time.get(4);
        // The month is decremented in place to index the table, and the message adds one back; for
        // example, month 4 reads days[3] = 30, so day 31 fails with "the day of the month 4 shall
        // be between 1 and 30".
        if(dom != UNDEFINED && (dom <1 || dom>days[--month]))
          throw new BadTimeValueException("the day of the month "+ (month +1)+
              " shall be between 1 and "+days[month]);

      return true;
    }

    boolean validateTimeValue(ISO8601TimeInterface time)
      throws BadTimeValueException
    {

      int hour;
      hour = time.get(7);
        // Hour 24 is allowed here; the minute, second and fraction checks below reject it unless
        // each of those is zero, so 24:00:00 passes but 24:30 fails.
        if(hour != UNDEFINED){
          if(hour <0  || hour>24)
            throw new BadTimeValueException("The hour component of the time value shall be between 00 and 24");
        }

        int minute;
        minute = time.get(8);
        if(minute != UNDEFINED)
        {
          if(minute <0  || minute>59)
            throw new BadTimeValueException("The minute component of the time value  shall be between 00 and 59");
          else if (hour == 24 && minute > 0) //for 2400 test
            throw new BadTimeValueException("The minutes in the value representing the end of a calendar day shall contain only zeros");
        }

        int second;
        second = time.get(9);
        if(second != UNDEFINED)
        {
          if(second <0  || second>60)
            throw new BadTimeValueException("The second component of the time value  shall be between 00 and 60");
          else if (hour == 24 && second > 0) //for 2400 test
            throw new BadTimeValueException("The seconds in the value representing the end of a calendar day shall contain only zeros");
        }

        int ms;
        ms = time.get(11);
        // An absent fraction reads as Integer.MIN_VALUE and is never above zero, so this only
        // rejects a positive fraction that follows hour 24.
        if (hour == 24 && ms > 0)  //for 2400 test
          throw new BadTimeValueException("The decimal fraction in the value representing the end of a calendar day shall contain only zeros");

        int tz;
        tz = time.get(12);
        if(tz != UNDEFINED && tz<-900 || tz>900)
          throw new BadTimeValueException("Time differences from UTC in the range -15 to +15 hours are only supported");

      return true;
    }
}
