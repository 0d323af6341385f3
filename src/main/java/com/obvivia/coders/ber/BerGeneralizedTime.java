package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

import java.io.IOException;
import java.io.OutputStream;

/**This class provides coding/decoding for the ASN.1 GeneralizedTime type.
 * Most users should not need to access these facilities directly
 * via the methods made available in this class.
 */
public class BerGeneralizedTime extends BerTime
{   
    /** 
     * This field is used to avoid allocating a new object each time an
     * access to a primitive is needed.
     */
    public static BerGeneralizedTime c_primitive = new BerGeneralizedTime();
       
    
    /** 
     * Validates the fields that are common to UTCTime and GeneralizedTime. 
     * Also makes sure that miliseconds are in the range from zero to 999.
     * @param y the time value to validate
     */
    final boolean validateTime(AbstractTime y) throws BadTimeValueException {
        // The value must be a GeneralizedTime; any other AbstractTime fails the cast.
        GeneralizedTime value = (GeneralizedTime)y;
        int milisec = value.getMillisecond();
        // GeneralizedTime adds a millisecond field. It must lie in 0..999 and is checked before
        // the fields shared with UTCTime, so a bad millisecond is reported first.
        if (milisec < 0 || milisec > 999) { 
            throw new BadTimeValueException("Millisecond = " + milisec);
        }
        // The remaining checks, and the result, come from the common BerTime validation.
        return super.validateTime(value);
    }

    /**
     * Format GeneralizedTime
     * @param y the time value to format
     */
    final String formatTime(AbstractTime y) throws BadTimeValueException { 
        // Formatting is delegated entirely to ASN1TimeFormat's GeneralizedTime form.
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime)y); 
    }

    /**
     * Parse GeneralizedTime value
     * @param y the time value to set fields in
     */
    protected AbstractTime parseTime(String str, AbstractTime y) 
                    throws BadTimeFormatException { 
        // Fills the fields of y from str and returns what the parser returns.
        return ASN1TimeFormat.parseGeneralizedTime(str, (GeneralizedTime)y); 
    }
    
    /**
     * Encode the ASN.1 Object value and write the resulting bytes onto the
     * given output stream.
     * @param coder The BER coder object being used for this encoding.
     * @param value The ASN.1 object that the contains the value to be encoded.
     * @param typeInfo Information about the type of the data.  This may be
     *   null.  If not null, information may be used about any tags assigned
     *   to the data.
     * @param ostream The output stream to write bytes onto.
     * @return The number of bytes written to ostream.
     * @throws EncoderException is encoding fails due to a data error
     * @throws IOException on write due to IO errors
     */
    public long encode(BerCoder coder, AbstractData value, TypeInfo typeInfo, OutputStream ostream)
            throws EncoderException, IOException {
        // Encoding adds nothing beyond BerTime. The GeneralizedTime-specific behavior comes from
        // the overridden validate, format and parse hooks.
        return super.encode(coder, value, typeInfo, ostream);
    }    
}
