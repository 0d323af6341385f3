/*
 * Parses a decimal number string written as an integer, with a decimal mark ('.' or ','), or with
 * an exponent, recording positions in the text rather than converting it. The constructor runs a
 * state machine that stores the sign, first significant digit, digit count, mark and exponent
 * positions and the scale. The accessors rebuild the value from these as a signed mantissa times
 * ten to a scaled exponent, and compareTo and toString build on them. normalize trims trailing
 * zero digits, changing the digit count and scale that later calls read.
 */
package com.obvivia.util;

public	class	NRxReal {

	/**
	 * Flag bits OR-ed into mContains to record which parts the text had.
	 */
	protected	static	final	int	C_NEG		=  1;
	protected	static	final	int	C_DIGIT		=  2;
	protected	static	final	int	C_MARK		=  4;
	protected	static	final	int	C_EXP		=  8;
	protected	static	final	int	C_EXP_DIG	= 16;
	protected	static	final	int	C_EXP_NEG	= 32;

	protected	static	final	char	SPACE		= ' ';
	protected	static	final	int	MINUS		= '-';
	protected	static	final	int	DOT		= '.';
    protected   static  final   char PLUS       = '+';
    protected   static  final   char COMMA      = ',';

	/**
	 * Equals 19, the digit count of Long.MAX_VALUE; exponent strings shorter than this are handled
	 * as long.
	 */
	protected	static	final	int	MAX_DIGITS	= Long.toString (Long.MAX_VALUE).length ();

	private	String	mValue		= null;
	private	int	mContains	= 0;
	/**
	 * Digits counted from mFirstDigit onward; integer leading zeros before it are skipped, so
	 * "007" counts 1.
	 */
	private	int	mDigits		= 0;
	private	int	mFirstDigit	= -1;
	private	int	mDecimalPos	= -1;
	private	int	mExpStart	= -1;
	private	int	mExpDigits	= 0;
	/**
	 * Digits after the decimal mark, lowered by normalize for each trailing zero it drops; the
	 * value is mantissa times ten to (exponent minus scale).
	 */
	private	int	mScale		= 0;
	private	boolean	mNonZero	= false;
	private	int	mFormat		= 0;

	/**
	 * Format codes from parseReal: integer only, decimal mark, exponent.
	 */
	public	final	static	int	cNR1	= 1;
	public	final	static	int	cNR2	= 2;
	public	final	static	int	cNR3	= 3;

	public	NRxReal (String aValue)
		throws NumberFormatException {

		mValue = aValue;
		mFormat = parseReal (mValue);
	}

	protected	int	parseReal (String aValue)
		throws NumberFormatException {

    	int	state = 0, i, l = aValue.length (), d;
	    char	c;

		// Cases without continue fall through, so a character that ends one state is handled by
		// the next with the same i.
		for (i = 0; i < l; i ++) { 			
			c = aValue.charAt (i);
			switch (state) {
			case	0:
				// skip leading spaces, then take an optional sign
				if (c == SPACE)
					continue;
				if (c == MINUS) {
					mContains |= C_NEG;
					state = 1;
					continue;
				}
				else if (c == PLUS) {
					state = 1;
					continue;
				}
				else {
					state = 1;
				}
            case    1:
				if (Character.isDigit (c) &&
				    (d = (Character.digit (c, 10))) == 0) {
					mContains |= C_DIGIT;
					continue;
				}
				else {
					mFirstDigit = i;
					state = 2;
				}
			case	2:
				// The first digit to arrive here is non-zero, so setting mNonZero is correct.
				if (Character.isDigit (c) &&
				    (d = (Character.digit (c, 10))) >= 0 && d <= 9) {
					mNonZero = true;
					mDigits ++;
					continue;
				}
				else if (c == DOT || c == COMMA) {
				    	mContains |= C_MARK;
					mDecimalPos = i;
					state = 3;
					continue;
				}
			// Also reached from case 2 with state still 2 when there is no mark; then only an
			// exponent letter is accepted and anything else throws.
			case	3:
				if (Character.isDigit (c) &&
				    (d = (Character.digit (c, 10))) >= 0 && d <= 9) {
				    if (d != 0)	mNonZero = true;
					mDigits ++;
				}
				else
					if (c == 'E' || c == 'e') {
						mContains |= C_EXP;
						state = 5;
					} 
					else
						throw new NumberFormatException ();
				break;
			// An optional exponent sign is consumed; after it every character must be an exponent
			// digit.
			case	5:
				state = 6;
				if (c	== MINUS) {
					mContains	|= C_EXP_NEG;
					continue;
				}
                else if (c  == PLUS)
                    continue;
			case	6:
				if (Character.isDigit (c) &&
				    (d = (Character.digit (c, 10))) >= 0 && d <= 9) {
					if (mExpDigits == 0) mExpStart = i;
					mExpDigits ++;
				}
				else
					throw new NumberFormatException ();
			}
		}
	    	if (mDigits > 0)	mContains |= C_DIGIT;
		if (mExpDigits > 0)	mContains |= C_EXP_DIG;
	    	// Scale is the count of digits after the mark: "12.345" has first digit 0, five digits
	    	// and the mark at 2, giving 3.
	    	if (hasDecimalMark () && mDigits > 0) mScale = mFirstDigit + mDigits - mDecimalPos;
		return hasExponent () ? cNR3 : (hasDecimalMark () ? cNR2 : cNR1);
	}

	public void normalize () {
		if (isZero () || mDigits <= 0) return;

		// With a mark inside the span, first digit plus count is the last digit's index; without
		// one it is one past, hence the decrement. Example "12.300": start at index 5, drop two
		// zeros, stop at 3, leaving 3 digits and scale 1.
		int	i = mFirstDigit + mDigits;

	    	if (!hasDecimalMark ()) i --;
		while (mDigits > 0) {
		    	char c = mValue.charAt (i);

	    		if (c == DOT || c == COMMA)
			    i --;
			else if (Character.digit (c, 10) == 0) {
				i --;
				mDigits --;
				mScale --;
			}
			else	return;
		}
	}

	public final boolean hasDigits ()	{ return (mContains & C_DIGIT) != 0; }
	public final boolean hasExpDigits ()	{ return (mContains & C_EXP_DIG) != 0; }
	public final boolean hasExponent ()	{ return (mContains & C_EXP) != 0; }
	public final boolean hasDecimalMark ()	{ return (mContains & C_MARK) != 0; }
	public final boolean isZero ()		{ return !mNonZero; }

	public final String	getMantissa ()	{ return getMantissa (false); }

	private	final String	getMantissa (boolean aPositive) {

		String	retval;

		// Zero keeps its sign, so "-0.0" gives "-0".
		if (mDigits <= 0 || isZero ()) {
		    	retval = (mContains & C_NEG) != 0 ? "-0" : "0";
		}
		else {
		    	int	l = mFirstDigit, d = mDigits, c = -1, m, n = 0;

		    	if (hasDecimalMark ())
	    			if (mFirstDigit == mDecimalPos) {
		    			for (c = l + 1, m = 0; m < mDigits &&
  Character.digit (mValue.charAt (c), 10) == 0; m ++, c ++);
					n = mDigits - m;
					d = 0;
				}
				else {
					// Integer-part length, capped at the digit count when normalize has dropped
					// zeros before the mark; the rest are fraction digits after the mark, so
					// "12.345" gives "12345".
					d = mDecimalPos - mFirstDigit;
					if (d > mDigits) d = mDigits;
					c = mDecimalPos + 1;
					n = mDigits - d;
				}
			StringBuffer	b = new StringBuffer (d + n + 1);

			if (!aPositive && (mContains & C_NEG) != 0)
				b.append ('-');
			if (d > 0)
			    b.append (mValue.substring (l, l + d));
			if (n > 0)
			    b.append (mValue.substring (c, c + n));
			retval = b.toString ();
		}
		return retval;
	}

	public final int getDecimalMarkPosition () { return mDecimalPos; }

	public final String	getExponent () {

		String	retval;
		int	i;

		// Leading zeros are stripped; an absent or all-zero exponent, even a negative one, gives
		// "0".
		if (!hasExponent () || mExpDigits <= 0)	return "0";
		for (i = 0; i < mExpDigits &&
		     Character.digit (mValue.charAt (mExpStart + i), 10) == 0; i ++);
		if (i >= mExpDigits)	return "0";
		else {
			retval = ((mContains & C_EXP_NEG) != 0 ? "-" : "") +
			    mValue.substring (i + mExpStart, mExpStart + mExpDigits);
		}
		return retval;
	}

	public	final	String	getScaledExponent () {

		int	s = getScale (), l;
		String	r = getExponent ();

		// The value equals mantissa times ten to this result: "1.5E3" has mantissa "15", scale 1
		// and exponent 3, giving 2.
		if (r.equals ("0"))		r = Integer.toString (-s);
		else if (s != 0) {
	    	l = r.length ();
	    	// Switches to BigInteger when the exponent string could exceed a long: 19 or more
	    	// characters, unless it is a negative one of exactly 19.
	    	if (l >= MAX_DIGITS && (r.charAt (0) != MINUS || l > MAX_DIGITS))
				r = new java.math.BigInteger (r).subtract (new java.math.BigInteger (Long.toString (s))).toString ();
			else
				r = Long.toString (Long.parseLong (r) - s);
		}
		return r;
	}

	public final int getScale () { return mScale; }

	public final int getFormat () { return mFormat; }

	public int compareTo (NRxReal aValue) {

		// When both are zero only the signs decide, so -0 sorts below 0 and equal signs compare
		// equal.
		if (isZero () && aValue.isZero ()) {
			int	retval = 0;

			if ((mContains & C_NEG) != 0)
				retval = -1;
			if ((aValue.mContains & C_NEG) != 0)
				retval ++;
			return retval;
		}
		else {
	    		java.math.BigInteger m = new java.math.BigInteger (getMantissa ());
			java.math.BigInteger n = new java.math.BigInteger (aValue.getMantissa ());
		    	int	sm = 0, sn = 0, ds;

			// A positive scaled exponent multiplies the mantissa by that power of ten; otherwise
			// its negation becomes the BigDecimal scale. Integer.parseInt throws when the exponent
			// is outside int range.
			ds = Integer.parseInt (getScaledExponent ());
			if (ds > 0)
				m = m.multiply (java.math.BigInteger.valueOf (10).pow (ds));
			else
				sm = -ds;
			ds = Integer.parseInt (aValue.getScaledExponent ());
			if (ds > 0)
				n = n.multiply (java.math.BigInteger.valueOf (10).pow (ds));
			else
				sn = -ds;
			return new java.math.BigDecimal (m, sm).compareTo
			    (new java.math.BigDecimal (n, sn));
		}
	}

	@Override
	public String	toString () {

		String	retval;

		// NR1 and NR2 text is returned as written, including any leading spaces or plus sign.
		if (mDigits <= 0 || isZero ())
		    	retval = (mContains & C_NEG) != 0 ? "-0" : "0";
		else if (mFormat != cNR3)
			retval = mValue;
		else {
		    	String	 mantissa = getMantissa (true);
		    	int	 l, k, d;
			StringBuffer b;

			// d is the number of digits after the point, negative when zeros must be appended; l
			// is the length of the integer part.
			if ((d = mScale - Integer.parseInt (getExponent ())) == 0)
				retval = (mContains & C_NEG) != 0 ? "-" + mantissa :
				    mantissa;
			else if ((l = mantissa.length () - d) == 0)
				retval = ((mContains & C_NEG) != 0 ? "-0." : "0.") +
				    mantissa;
			else {
	    			// Example "1.5E3": d is -2 and l is 4, so two zeros are appended to give
	    			// "1500" and no point is inserted.
	    			if (l > 0) {
					b = new StringBuffer (mantissa);
					for (k = 0; k < -d; k ++)
						b.append ('0');
					if (mantissa.length () > l)
						b.insert (l, '.');
					if ((mContains & C_NEG) != 0)
						b.insert (0, '-');
				}
				else {
					// l is negative here, so -l zeros follow "0." before the mantissa: "12.5E-4"
					// has mantissa "125" and d 5, so l is -2 and the result is "0.00125".
					b = new StringBuffer (3 - l + mantissa.length ());
					b.append ((mContains & C_NEG) != 0 ? "-0." : "0.");
					for (d = 0; d < -l; d ++)
						b.append ('0');
					b.append (mantissa);
				}
		    		retval = b.toString ();
			}
		}
		return retval;
	}

}
