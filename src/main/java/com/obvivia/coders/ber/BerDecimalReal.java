package com.obvivia.coders.ber;

import java.math.BigInteger;

/**
 * BER coder for decimal REAL values.
 */

public class BerDecimalReal extends BerReal
{
    /**
     * NR3 form identifier. It is the first content octet, and is written last when contents go out
     * reversed.
     */
    protected static final int cDECIMAL_NR3 = 3;

    public static BerDecimalReal c_primitive = new BerDecimalReal();


    protected BerDecimalReal()
    {
        super();
    }




	//-------------------------------------------------------------------------
    //	****************** PUBLIC INTERFACE METHODS ***************************
	//-------------------------------------------------------------------------


    public long encode(com.obvivia.coders.ber.BerCoder coder, com.obvivia.asn1.AbstractData object,
                       com.obvivia.metadata.TypeInfo info, java.io.OutputStream stream)
	throws com.obvivia.coders.EncoderException, java.io.IOException
    {
        //  Total encoded length we return.
        long returnLength = 0;
        
        //  Get the value of the Real to encode.  Note that we compare
        //  the string values of the special constants.
        final com.obvivia.asn1.AbstractReal realVal = (com.obvivia.asn1.AbstractReal)object;
        final String decimalStr = realVal.decimalValue();
        // Special values are matched by their decimalValue text, not by numeric comparison.
        if (decimalStr.equals(com.obvivia.asn1.DecimalReal.NOT_A_NUMBER.decimalValue()))
        {
            //  Encode not-a-number as a 1-byte identifier
            if (!coder.usingDefiniteLength()) returnLength += coder.encodeLength(1,stream);
            if (coder.tracingEnabled()) coder.trace(new BerTraceContents("NOT-A-NUMBER"));
            // Special values are one content octet. The length octet 1 precedes it only in forward
            // mode; in the other mode only the content octet is written here.
            stream.write(0x42);
            returnLength += 1;
        }
        
        //  Check for minus zero.
        else if (decimalStr.equals("-0.0"))
        {
            //  Encode minus zero as a 1-byte identifier
            if (!coder.usingDefiniteLength()) returnLength += coder.encodeLength(1,stream);
            if (coder.tracingEnabled()) coder.trace(new BerTraceContents("-0.0"));
            stream.write(0x43);
            returnLength += 1;
        }

        //  Check for PLUS_INFINITY.
        else if (decimalStr.equals(com.obvivia.asn1.DecimalReal.PLUS_INFINITY.decimalValue()))
        {
            //  Encode plus infinity as a 1-byte identifier
            if (!coder.usingDefiniteLength()) returnLength += coder.encodeLength(1, stream);
            if (coder.tracingEnabled()) coder.trace(new BerTraceContents("PLUS-INFINITY"));
            stream.write(0x40);
            returnLength += 1;
        }

        //  Check for MINUS_INFINITY.
        else if (decimalStr.equals(com.obvivia.asn1.DecimalReal.MINUS_INFINITY.decimalValue()))
        {
            //  Encode minus infinity as a 1-byte identifier
            if (!coder.usingDefiniteLength()) returnLength += coder.encodeLength(1, stream);
            if (coder.tracingEnabled()) coder.trace(new BerTraceContents("MINUS-INFINITY"));
            stream.write(0x41);
            returnLength += 1;
        }

        //  If we didn't match a predefined value like INFINITY or ZERO,
        //  encode as a decimal number.
        else
        {
            //  Translate string to NR3 form of decimal numbers.
            final String s = toCanonicNR3(decimalStr);
            // null means the text could not be parsed or normalized.
            if(s == null)
                throw new com.obvivia.coders.EncoderException(
                    com.obvivia.util.ExceptionDescriptor._inval_dec_real, null, decimalStr);
            
            // Zero has empty contents: length 0 in forward mode, otherwise nothing is written and
            // 0 is returned.
            if(s.equals("0"))
            {
                //  Detected zero, so encode length as zero.
                if (!coder.usingDefiniteLength())
                    returnLength += coder.encodeLength(0,stream);
                if (coder.tracingEnabled())
                {
                    coder.trace(new BerTraceContents("0.0"));
                }
            }
            else
            {
                // Contents are the identifier octet plus the characters, hence strLength + 1.
                // Example: "15.E-1" has 6 characters, so the length is 7.
                final int strLength = s.length();
                
                //  Encode the length first unless the contents are
                //  written backwards.
                if (!coder.usingDefiniteLength())
                    returnLength += coder.encodeLength(strLength + 1,stream);

                //  If tracing is on, trace the string.
                if (coder.tracingEnabled())
                    coder.trace(new BerTraceContents(s));

                //  Write the string, encoding it backwards if using
                //  definite-length form since we will be encoding the length
                //  after the contents.
                if(!coder.usingDefiniteLength())
                {
                    //  Write the NR3 format identifier, in this case the number 3.
                    stream.write( (byte)cDECIMAL_NR3);
                    returnLength++;

                    // A non-zero result is never empty (it holds at least mantissa plus ".E"), so
                    // the do-while always has a character to write.
                    int i = 0;
                    do
                    {
                        //  Write the character to the stream.
                        stream.write(s.charAt(i));
                        returnLength++;
                        i++;
                    }
                    while(i < strLength);
                }
                else
                {
                    // Reversed order: "15.E-1" goes out as "1-E.51" followed by 0x03. Read back
                    // from the end, 0x03 comes first, then the text in order.
                    int i = 0;
                    do
                    {
                        //  Write the character to the stream.
                        stream.write(s.charAt(strLength - i - 1));
                        returnLength++;
                        i++;
                    }
                    while(i < strLength);

                    //  Write the NR3 format identifier after the
                    //  reversed contents.
                    stream.write( (byte)cDECIMAL_NR3);
                    returnLength++;
                }
            }
	    }
		return returnLength;
        
    } //  encode



    /**
     *  This routine converts a wide variety of string-form of a decimal value  to a 
     *  normalized NR3 format.   The result has the form     
     *
     *  <pre>
            s m [.mmmm] E [sign] exp

                where
                    s      = sign of mantissa
                    mmmm   = mantissa (series of digits -- no blanks)
                    sign   = +/- sign of exponent (actual - adjusted for decimal point
                    exp    = exponent digits
     *  </pre>
     */
    String toCanonicNR3(String num)
    {
        String res = null;

        try
        {
            //  Create a NRxReal from the input string.  This takes all
            //  types of decimal input such as NR1 and
            //  normalizes it to our native "real number" representation.
            com.obvivia.util.NRxReal r1 = new com.obvivia.util.NRxReal(num);

            //  Handle zero specially by returning a straight integer 0.
            if (r1.isZero())
            {
                // Zero comes back as the bare string "0"; encode checks for exactly this text.
                res = "0";
            }
            else
            {
                //  Normalize the NRxReal.  This gives the canonical form of mantissa and scale.
                r1.normalize();
            
                String mantissa = String.valueOf(r1.getMantissa());

                // Result shape before the exponent: mantissa 15 gives "15.E".
                res = mantissa + "." + "E";

                int scale     = r1.getScale();
                String exponent = r1.getExponent();

                //  Adjust the exponent only for a non-zero scale.
                if (scale != 0)
                {
                    // Exponents shorter than 9 characters are at most 99,999,999 in size, so a
                    // long holds the difference with an int scale without overflow.
                    long expval = 0;
                    
                    //***  Adjust the exponent based on the scale ***//
                
                    //  We try to avoid using the BigInteger to add
                    //  the scale to the exponent since it's a time
                    //  consuming operation.
                    if (exponent.length() < 9)
                    {
                        //  Since the exponent is less than 9 digits,
                        //  it can't hold a value that's bigger
                        //  than 2 billion.  Use the Java long to
                        //  subtract the scale.
                        expval = Long.parseLong(exponent);

                        //  Subtract the scale from the existing exponent.
                        expval -= scale;

                        //  Fix the exponent.
                        exponent = Long.toString(expval);
                    }
                    else
                    {
                        //  Exponent value has 9 or more digits.  Use
                        //  BigInteger to add the scale.
                        BigInteger expval2 = new BigInteger(exponent);
                        // Adding the negated scale equals the long path's subtraction. Example:
                        // exponent "2" with scale 3 gives "-1".
                        BigInteger scale2 = new BigInteger(Integer.toString(-scale));
                        expval2 = expval2.add(scale2);

                        //  Fix the exponent.
                        exponent = expval2.toString();
                    }
                }
            
                // Exponent zero is written "+0", as in "15.E+0". Other values are appended as they
                // are, and Long.toString or BigInteger.toString put no '+' before positive ones.
                if(exponent.equals("0"))
                    res += ("+0");
                else
                    res += exponent;
            }
        }
        catch(Exception exc_)
        {
            // Any failure becomes null, which encode reports as _inval_dec_real.
            res = null;
        }

        return res;
    } //  toCanonicNR3

 //////////////////////////////////////////////////////////////////////////////

} //  class BerDecimalReal
