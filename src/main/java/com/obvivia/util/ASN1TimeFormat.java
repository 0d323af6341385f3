package com.obvivia.util;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;

/**
 * This class contains methods to format and parse ASN.1 time types.
 * (GeneralizedTime, UTCTime).
 *
 * @see com.obvivia.asn1.GeneralizedTime
 * @see com.obvivia.asn1.UTCTime
 */
public class ASN1TimeFormat {

  /*
   * Static data needed by the parser
   */

  /*
   * Internal constants used to disambiguate the characters in the format "HHMMSS".
   */

  /**
   * Token indicating a digit.
   */
  static final int T_NUMBER = 0;

  /**
   * Token indicating a sign: '+' or '-'.
   */
  static final int T_SIGN = 1;

  /**
   * Token indicating a terminal decimal 'Z' marked UTC time.
   */
  static final int T_Z = 2;

  /**
   * Token indicating a radix character: '.' or ','.
   */
  static final int T_DOT = 3;

  /**
   * Token indicating end of string.
   */
  static final int T_EOF = 4;

  /**
   * Token indicating un unknown character.
   */
  static final int T_UNKNOWN = 5;


  /*
   * Private formatting methods
   */

  /**
   * Place an integer value into the buffer in decimal format.
   *
   * @param  buf    The buffer in which to place the number.
   * @param  value  The value to write.  It must be >=0.
   * @param  nDigits The number of digits to place in the buffer.  If
   *		   the value can be expressed in fewer than this many
   *		   digits, it will be padded with leading zeros.
   * @return true if the value was written.
   */
  static final boolean appendNumber( StringBuffer buf, int value, int nDigits )
  {
    // Nothing is appended on failure, because both checks run before any append. For example, 7
    // with nDigits 2 gives "07", while 123 with nDigits 2 returns false.
    if( value < 0 ) return false;
    String v = Integer.toString( value );
    int l    = v.length();
    if( l > nDigits ) return false;
    while( l < nDigits ) { buf.append('0'); l++; }
    buf.append( v );
    return true;
  } //appendNumber


  /**
   * Append the fields Month, Day, Hour, Minute, and Second to the buffer.
   *
   * @param  buf The buffer in which to place the fields.
   * @param  in  The AbstractTime source of the fields.
   *
   */
  static final void appendMDHMS( StringBuffer buf, AbstractTime in )
    throws BadTimeValueException
  {
    // Each field must fit in two digits and must not be negative. No range check is made here, so
    // month 13 formats as "13".
    int v = in.getMonth();
    if( !appendNumber( buf, v, 2 ) )
      throw new BadTimeValueException( "Month = " + v );
    v = in.getDay();
    if( !appendNumber( buf, v, 2 ) )
      throw new BadTimeValueException( "Day = " + v );
    v = in.getHour();
    if( !appendNumber( buf, v, 2 ) )
      throw new BadTimeValueException( "Hour = " + v );
    v = in.getMinute();
    if( !appendNumber( buf, v, 2 ) )
      throw new BadTimeValueException( "Minute = " + v );
    v = in.getSecond();
    if( !appendNumber( buf, v, 2 ) )
      throw new BadTimeValueException( "Second = " + v );
  } //appendMDHMS


  /**
   * Append the minute differential to the buffer.
   *
   * @param  buf   The buffer in which to place the differential.
   * @param  mdiff The minute differential value (for local times).
   *
   */
  static final void appendDifferential( StringBuffer buf, int mdiff )
    throws BadTimeValueException
  {
    // Zero appends nothing. For example, -330 gives "-0530" and 90 gives "+0130". An hour part
    // above 99 throws after the sign has already been appended.
    int absDiff = mdiff;
    if( mdiff < 0 )       { buf.append('-'); absDiff = -mdiff; }
    else if( mdiff > 0 ) { buf.append('+');                 }

    if( absDiff > 0 ) {
      int hd = absDiff / 60;
      int md = absDiff % 60;

      if( !appendNumber( buf, hd, 2 ) || !appendNumber( buf, md, 2 ) )
	throw new BadTimeValueException( "Minute differential = " + mdiff );
    }
  } //appendDifferential




  /*
   * Private parsing methods
   */

  /**
   * Return the next token of the string to be parsed.
   *
   * @param  s         The string that is being parsed.
   * @param  pos       The current position in the string.
   * @param  maxLength The maximum length of the string to parse.
   *
   * @return The next token.
   *
   * @see #T_NUMBER
   * @see #T_SIGN
   * @see #T_Z
   * @see #T_DOT
   * @see #T_EOF
   * @see #T_UNKNOWN
   */
  static final int nextToken(String s, int pos, int maxLength)
  {
    // The bound is checked before charAt, so reading past maxLength yields T_EOF instead of an
    // exception.
    if( pos < maxLength ) {
      char c = s.charAt(pos);
      if     ( '0' <= c && c <= '9' )          return T_NUMBER;
      else if( c == '.' || c == ',' )          return T_DOT;
      else if( c == '+' || c == '-' )          return T_SIGN;
      else if( c == 'Z' )                      return T_Z;
      else                                     return T_UNKNOWN;
    }
    else return T_EOF;
  } //nextToken


  /**
   * Read a number from the string.
   *
   * @param  s         The string that is being parsed.
   * @param  pos       The current position in the string.
   * @param  nDigits   The number of digits to read.
   * @param  maxLength The maximum length of the string to parse.
   *
   * @return The number that has been read.
   *
   * @exception NumberFormatException if a number of nDigits could not be
   *		  read.
   */
  static final int readNumber( String s, int pos, int nDigits, int maxLength )
    throws NumberFormatException
  {
    // Length is checked before any digit is read, so a short string fails with a "need more
    // digits" message instead of an index error.
    if( pos + nDigits > maxLength ) {
      throw new java.lang.NumberFormatException("position "+maxLength
						+": need more digits");
    }

    int value = 0;
    for(int i=0; i < nDigits; i++) {
      char c = s.charAt(pos+i);
      int  d = Character.digit( c, 10 );
      if( d == -1 ) throw new NumberFormatException("position "+(pos+i)+
						    ": unexpected character '"
						    +c+"'");
      // The value is built in decimal. For example, "0830" read with nDigits 4 gives 830.
      value = 10*value + d;
    }

    return value;
  } //readNumber


  /*
   * GeneralizedTime formatting
   */


  /**
   * Format generalized time as a string.
   *
   * @param   in The GeneralizedTime source of the time.
   *
   * @return The time as a string.
   */
  public static final String formatGeneralizedTime( GeneralizedTime in )
    throws BadTimeValueException
  {
    StringBuffer buf = new StringBuffer();

    int v = in.getYear();
    if( !appendNumber( buf, v, 4 ) )
      throw new BadTimeValueException( "Year = " + v );

    appendMDHMS( buf, in );

    // Trailing zeros are stripped to keep the fraction minimal: 500 gives ".5", 120 gives ".12"
    // and 7 gives ".007". A value above 999 cannot fit in the reduced digit count, so it throws.
    v = in.getMillisecond();
    if( v > 0 ) {
      int nDigits = 3;
      buf.append('.');
      while( v%10 == 0 ) { v /= 10; nDigits--; }
      if( ! appendNumber( buf, v, nDigits ) )
	throw new BadTimeValueException( "Millisecond = " + v );
    }
    else if( v < 0 ) {
      throw new BadTimeValueException( "Millisecond = " + v );
    }

    // Without 'Z', a zero differential appends nothing, so the string ends after the time.
    if( in.getIsUTCTime() ) buf.append('Z');
    else                    appendDifferential( buf, in.getMinuteDifferential() );

    return buf.toString();
  } //formatGeneralizedTime




  /*
   * GeneralizedTime parsing
   */


  /**
   * Common code used by parseGeneralizedTime and parseCanonicalGeneralizedTime.
   *
   * @param  in        The string to parse.
   * @param  isCanonic If true, parse canonic encodings.
   * @param  out       GeneralizedTime object to hold the result.
   *
   * @return out
   *
   * @exception BadTimeFormatException if the string is not recognized
   *		  as a GeneralizedTime value according to GeneralizedTime
   *		  encoding rules
   */
  private static final GeneralizedTime
  parseGeneralizedTime( String in, boolean isCanonic, GeneralizedTime out )
    throws BadTimeFormatException
  {
    int     hr=0, min=0, sec=0, mdiff=0, ms=0;
    boolean isUTCTime;

    // The output object is written only after the whole string has parsed, so on failure it keeps
    // its earlier fields.
    int length = in.length();

    try {
      int  year  = readNumber(in,  0,  4, length );
      int  month = readNumber(in,  4,  2, length );
      int  day   = readNumber(in,  6,  2, length );
      int  pos   = 8;
      int  tok   = nextToken( in, pos, length );

      //detect HHMMSS presence
      if( tok == T_NUMBER ) {
	hr   = readNumber( in, 8, 2, length );
	pos += 2;
	tok  = nextToken( in, pos, length );

	//detect MMSS presence
	if( tok == T_NUMBER ) {
	  min  = readNumber( in, pos, 2, length );
	  pos += 2;
	  tok  = nextToken( in, pos, length );

	  //detect SS presence
	  if( tok == T_NUMBER ) {
	    sec  = readNumber( in, pos, 2, length );
	    pos += 2;
	    tok  = nextToken( in, pos, length );
	  }
	  else if( isCanonic ) {
	    throw new BadTimeFormatException("position "+pos
		     +": second digits 'SS' must be present in canonical encodings"
					     );
	  }
	}
	else if( isCanonic ) {
	  throw new BadTimeFormatException("position "+pos
		   +": minute digits 'MM' must be present in canonical encodings"
					   );
	}
      }
      else if( isCanonic ) {
	throw new BadTimeFormatException("position "+pos
		 + ": hour digits 'HH' must be present in canonical encodings"
					);
      }


      //detect [.ddd] or [,ddd]
      if( tok == T_DOT ) {
	//keep track of radix character position
	int radixPos = pos + 1;

	// locate end of digit sequence
	//
	for( pos=radixPos; nextToken(in,pos,length) == T_NUMBER; pos++ );

	//Scan digit sequence for surprising turn of events
	if( isCanonic ) {
	  //-- 1) make sure radix is followed by at least one digit
	  //-- 2) make sure canonic sequence doesn't end with a zero
	  //-- 3) make sure the radix character is '.'
	  if( in.charAt(radixPos-1) != '.' ) {
	    throw new BadTimeFormatException
	      ("position "+(radixPos-1)+
	       ": radix character must be '.' in canonical encodings");
	  }
	  if( radixPos==pos || in.charAt(pos-1) == '0' ) {
	    throw new BadTimeFormatException
	      ("position "+radixPos+
	       ": non significant bits cannot be present in the " +
	       "decimal part of canonical encodings");
	  }
	}

	// The digit count is taken before nDigits is capped; pos stays at the end of all digits so the
	// suffix check starts there.
	int nDigits = pos - radixPos;

	//upper bound in milliseconds and digits of precision of the fraction
	int precision;
	int slop;

	// radixPos tells which field the fraction belongs to: 9 after DD is a day, 11 after HH an
	// hour, 13 after MM a minute, and 15 after SS a second. slop is that unit in ms minus 1, and
	// precision is the digit count that maps to whole ms.
	switch( radixPos ) {
	case 11: slop = 3599999; precision = 6; break;
	case 13: slop = 59999;   precision = 4; break;
	case 9:  slop = 86399999;precision = 7; break;
	default: slop = 999;     precision = 3;
	}

	// One digit beyond precision is kept only to round. Longer fractions are cut off, which also
	// keeps the integer arithmetic below overflow.
	if( nDigits > precision + 1 ) nDigits = precision + 1;

	int result  = readNumber( in, radixPos, nDigits, length );

	//Scale result to precision digits
	for(int i=0; i < precision-nDigits; i++) result *= 10;

	//Convert the fraction to milliseconds, rounding off an extra digit
	switch( radixPos ) {
	case 9: // fraction of a day
	  if( nDigits > precision ) {
	    // This multiplies by 0.864 (4/5 + 8/125) with rounding, because 8 digits of a day cover
	    // 10^8 units against 86400000 ms.
	    result = 4*result/5 + 8*result/125 + (25*(4*result%5) + (8*result)%125 + 62)/125;
	  }
	  else {
	    // This multiplies by 8.64, because 10^7 units of a day equal 86400000 ms.
	    result = (16*result+12)/25 + 8*result;
	  }
	  break;

	case 11: // fraction of an hour
	  if( nDigits > precision ) {
	    // This multiplies by 0.36 with rounding (7 digits of an hour).
	    result = (9*result+12)/25;
	  }
	  else {
	    // This multiplies by 3.6 with rounding. For example, ".5" after HH is 500000, which
	    // becomes 1800000 ms, or 30 minutes.
	    result = (18*result+2)/5;
	  }
	  break;

	case 13: // fraction of a minute
	  if( nDigits > precision ) {
	    // This multiplies by 0.6 with rounding (5 digits of a minute).
	    result = (3*result+2)/5;
	  }
	  else {
	    result *= 6;
	  }
	  break;

	default: // fraction of a second
	  if( nDigits > precision ) {
	    // This rounds the fourth digit of a second off to whole ms.
	    result = (result+5)/10;
	  }
	}
	// Rounding can reach a full unit, for example ".99999999" of a day. Clamping keeps it from
	// carrying into the field above, which has already been read.
	if( result > slop ) result = slop;
	ms  = result%1000;

	//Set fraction-carry digits
	//
	if( radixPos <= 13 ) {
	  result  /= 1000;

	  // The fields that receive the carry were never read from the string, so they are still 0
	  // before these additions.
	  sec += result%60;
	}

	if( radixPos <= 11 ) {
	  result /= 60;

	  min += result%60;
	}

	// The remaining value is in minutes here, so dividing by 60 gives hours.
	if( radixPos <= 9 )  hr  += (result/60)%24;

	//Pick up the continuation token
	tok = nextToken( in, pos, length );
      }

      //detect 'Z' or absence of +/- sign (indicates UTC time)
      if( tok == T_Z ) {
	isUTCTime = true;
	pos++;
      }
      else {
	// Without 'Z', the value is local time; a string that ends here keeps mdiff 0.
	isUTCTime = false;

	if( isCanonic ) {
	  throw new BadTimeFormatException
	    ("position "+pos+
	     ": UTC format with 'Z' is required in canonical encodings");
	}
	else if( tok == T_SIGN ) {
	  boolean neg = in.charAt(pos) == '-';
	  pos++;

	  // For example, "+0530" gives 330 and "-0530" gives -330. No range check is applied to the
	  // minutes.
	  mdiff  = 60 * readNumber( in, pos,   2,      length ) +
	              readNumber( in, pos+2,   2,      length );
	  pos   += 4;
	  if( neg ) mdiff = -mdiff;
	}
	else if( tok != T_EOF ) {
	  throw new BadTimeFormatException
	    ("position "+pos+": unexpected character '"+in.charAt(pos)+"'");
	}
      }

      //Must be at the end of string, or there is parse error here...
      if( pos != length ) {
	// This rejects anything left after the suffix, such as a second 'Z'.
	throw new BadTimeFormatException
	  ("position "+length+": unexpected extra characters");
      }

      //..and set the return value
      out.setYear           ( year     );
      out.setMonth          ( month    );
      out.setDay            ( day      );
      out.setHour           ( hr       );
      out.setMinute         ( min      );
      out.setSecond         ( sec      );
      out.setMinuteDifferential( mdiff );
      out.setMillisecond    ( ms       );
      out.setIsUTCTime      ( isUTCTime);
    } //end of try block

    catch( NumberFormatException nfe ) {
      // Digit errors from readNumber are reported as format errors with the same position message.
      throw new BadTimeFormatException
	(nfe.getMessage());
    } //end of catch NumberFormatException
    return out;
  }  //parseGeneralizedTime( String, boolean, GeneralizedTime )


  /**
   * Parse a  string to find a generalized time value.
   * <pre>
   *          in  ::= YYYY [MM [DD [HH [MM [SS [.f[f[f..]]]]]]]]
   *                  [Z | +HHMM | -HHMM]
   *
   *          Where  |  denotes the alternation symbol,  []  denotes
   *          optional alement, and fff denotes a sequence of digits
   *          representing a fraction of time.
   * </pre>
   *
   * @param   in  The string to parse, which can contain any format,
   *		  even non-canonic.
   * @param  out  GeneralizedTime object to hold the result.
   *
   * @return out
   *
   * @exception BadTimeFormatException if the string is not recognized
   * as a GeneralizedTime value according to GeneralizedTime encoding rules
   */
  public static final GeneralizedTime
  parseGeneralizedTime( String in, GeneralizedTime out )
    throws BadTimeFormatException
  {
    return parseGeneralizedTime( in, false, out );
  } //parseGeneralizedTime


  /**
   * This method parses a string to find a generalized time value,
   * just like parseGeneralizedTime except that it does not accept anything
   * other than the canonic encoding of GeneralizedTime.
   * <pre>
   *         canonic ::= YYYYMMDDHHMMSS.ffZ
   *
   *         Everything but the radix charater '.' and the terminal
   *         character 'Z' are at a fixed position in the above,
   *         and all the fields MM, DD, HH, MM, and SS are mandatory.
   *         The fraction is omitted only if no fractioinal part is
   *         present, and there is never a trailing zero in the
   *         fractional area in canonic encodings.
   * </pre>
   *
   * @param   in The string to parse, which is required to conform
   *		 to the canonic encoding of the GeneralizedTime type.
   * @param  out GeneralizedTime object to hold the result.
   *
   * @return out
   *
   * @exception BadTimeFormatException if the string is not recognized
   * as a GeneralizedTime value according to GeneralizedTime encoding rules
   */
  public static final GeneralizedTime
  parseCanonicalGeneralizedTime( String in, GeneralizedTime out )
    throws BadTimeFormatException
  {
    return parseGeneralizedTime( in, true, out );
  } //parseCanonicalGeneralizedTime




  /*
   * UTCTime formatting
   */


  /**
   * Format a time as a string.
   *
   * @param   in The UTCTime source of the time.
   *
   * @return The time as a string.
   */
  public static final String formatUTCTime( UTCTime in )
    throws BadTimeValueException
  {
    StringBuffer buf = new StringBuffer();

    int v = in.getYear();
    // Only the last two digits are written: 1999 gives "99". Negative years are rejected.
    if( 0 <= v && appendNumber( buf, v%100, 2 ) ) {
      ;
    }
    else {
      throw new BadTimeValueException( "Year = " + v );
    }

    appendMDHMS( buf, in );

    int mdiff = in.getMinuteDifferential();
    // UTCTime has no separate UTC flag; a zero differential is what produces 'Z'.
    if( mdiff == 0 ) buf.append('Z');
    else             appendDifferential( buf, mdiff );

    return buf.toString();
  } //formatUTCTime



  /*
   * UTCTime parsing
   */

  /**
   * Common code used by parseUTCTime and parseCanonicalUTCTime.
   *
   * @param  in        The string to parse.
   * @param  isCanonic If true, parse canonic encodings.
   * @param  out       UTCTime object to hold the result.
   *
   * @return out
   *
   * @exception BadTimeFormatException if the string is not recognized
   *		  as a UTCTime value according to UTCTime encoding rules
   */
  private static final UTCTime
  parseUTCTime( String in, boolean isCanonic, UTCTime out )
    throws BadTimeFormatException
  {
    int  sec=0, mdiff=0;
    int  length = in.length();
    try {
      int  year  = readNumber( in,  0,  2, length );
      int  month = readNumber( in,  2,  2, length );
      int  day   = readNumber( in,  4,  2, length );
      int  hr    = readNumber( in,  6,  2, length );
      int  min   = readNumber( in,  8,  2, length );
      int  pos   = 10;
      int  tok   = nextToken( in, pos, length );
			    
      //detect SS presence
      //
      if( tok == T_NUMBER ) {
	sec  = readNumber( in, pos, 2, length );
	pos += 2;
	tok  = nextToken( in, pos, length );
      } else if( isCanonic ) {
	throw new BadTimeFormatException("position "+pos
		 + ": second digits 'SS' must be present in canonical encodings"
					);
      }
						
      if( tok == T_Z ) {
	pos++;
      } else if( isCanonic ) {
	throw new BadTimeFormatException
	  ("position "+pos+
	   ": UTC format with 'Z' is required in canonical encodings");
      } else if( tok == T_SIGN ) {
	boolean neg = in.charAt(pos) == '-';
	pos++;
				
	mdiff  = 60 * readNumber( in, pos,   2,      length ) +
	            readNumber( in, pos+2,   2,      length );
	if( neg ) mdiff = -mdiff;
				
	pos += 4;
      } else if( tok == T_EOF ) {
	// Unlike GeneralizedTime, a UTCTime must end in 'Z' or a differential; it cannot end after the
	// time.
	throw new BadTimeFormatException
	  ("position "+pos+": unexpected end of string");
      } else {
	throw new BadTimeFormatException
	  ("position "+pos+": unexpected character '"+in.charAt(pos)+"'");
      }
						
							
      //Must be at the end of string, or there is parse error here...
      if( pos != length ) {
	throw new BadTimeFormatException
	  ("position "+length+": unexpected extra characters");
      }
      //..and set the return value
			
      out.setYear           ( year     );
      out.setMonth          ( month    );
      out.setDay            ( day      );
      out.setHour           ( hr       );
      out.setMinute         ( min      );
      out.setSecond         ( sec      );
      out.setMinuteDifferential( mdiff );
    } //end of try block
				
    catch( NumberFormatException nfe ) {
      throw new BadTimeFormatException
	(nfe.getMessage());
    } //end of catch NumberFormatException
		
    return out;
  }  //parseUTCTime( String, boolean, UTCTime )
	


  /**
   *  Parse a string to find a UTCTime value.
   *  <pre>
   *    in ::= YYMMDDHHMM[SS] [Z | +HHMM | -HHMM]
   *
   *    Where  "|" denotes the alternation symbol and []  denotes the
   *    optional element.
   *  </pre>
   *
   * @param   in  The string to parse, which can contain any format,
   *		  even non-canonic.
   * @param  out  UTCTime object to hold the result.
   *
   * @return out
   *
   * @exception BadTimeFormatException if the string is not recognized
   *		as a UTCTime value according to UTCTime encoding rules
   */
  public static final UTCTime parseUTCTime( String in, UTCTime out )
    throws BadTimeFormatException
  { return parseUTCTime( in, false, out ); }


  /**
   * Parse a string to find a UTCTime value. This method
   * parses a string to find a UTCTime value, just like <code>parseUTCTime</code>
   * except that it does not accept anything other than the canonic encoding of UTCTime.
   * <pre>
   *             canonic ::= YYMMDDHHMMSSZ
   *			    
   *             Everything except the terminal character 'Z' is at a fixed
   * 	          position in the above, and all the fields MM, DD, HH, MM 
   *             ,and SS are mandatory.
   * </pre>
   *
   * @param   in The string to parse, which is required to conform
   *		 to the canonic encoding of the UTCTime type.
   * @param  out UTCTime object to hold the result.
   *
   * @return out
   *
   * @exception BadTimeFormatException if the string is not recognized
   *		as a UTCTime value according to UTCTime encoding rules
   */
  public static final UTCTime parseCanonicalUTCTime( String in, UTCTime out )
    throws BadTimeFormatException
  {
    return parseUTCTime( in, true, out );
  } //parseCanonicalUTCTime
}
