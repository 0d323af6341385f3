package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**This class provides coding/decoding for the ASN.1 ENUMERATED type.
 * Most users should not need to access these facilities directly
 * via the methods made available in this class.
 * It is common ISO practice that new constants may be added onto the
 * end of an ENUMERATE type definition. This forward compatability must
 * be considered if writing code on the other end of the StreamCoder
 * that decodes your object. This means that if a default decision
 * is made as the results of a case statement over enumeration final
 * values, that this decision be rational even in the face of
 * the addition of new values. To help with this situation the
 * getUnknownEnumerator method of the Enumerated class should be used. 
 */
class BerEnumerated extends BerPrimitive
{
    /** 
     * This field is used to avoid unneeded object creation.
     */
    static BerEnumerated c_primitive = new BerEnumerated();

    /**
     * Default protected constructor since all access should be made using
     * BerEnumerated.c_primitive for maximum performance.
     *
     */
    protected BerEnumerated()
    {
    }
    
    /**
     * Encode the ASN.1 Object enumData and write the resulting bytes onto the
     * given output stream.
     * @param coder The BER coder object being used for this encode.
     * @param enumData The ASN.1 object that the contains the value to be encoded.
     * @param typeInfo Information about the type of the data.  This may be
     *   null.  If not null, information may be used about any tags assigned
     *   to the data.
     * @param ostream The output stream to write bytes onto.
     * @return The number of bytes written to ostream.
     * @throws EncoderException is encoding fails due to a data error
     * @throws IOException on write due to IO errors
     */
    public long encode(BerCoder coder, AbstractData enumData, TypeInfo typeInfo, OutputStream ostream)
            throws EncoderException, IOException {
        long written = 0;
        
        // The value is read before the unknown check. An enumerator that does not map to a
        // declared value is then rejected, so it never gets encoded.
        long encodingValue = ((Enumerated)enumData).longValue();
        
        // if value is not valid complain...
        if (((Enumerated)enumData).isUnknownEnumerator()) {
            throw new EncoderException(ExceptionDescriptor._not_enumerated, null);
        }
        
        // get one byte in number of bytes (including sign bit)
        byte bytes = 1;
        
        // get absolute value (0 => +, -1 => -)
        long sig = encodingValue < 0 ? encodingValue^(-1) : encodingValue;
        // Drop the 7 bits that fit in the first byte, including its sign bit. Negative values are
        // complemented first, so -1 and 0 both need 1 byte. For example, 127 and -128 give 1 byte,
        // while 128 and -129 give 2 bytes.
        sig >>= 7;  // signoficant bits (incl. bit for sign)
        
        // get required number of bytes to make the number
        while (sig != 0) {
            bytes += 1;
            sig >>= 8;  // eight bits in a byte
        }
        
        // The length is written here only when not using definite length. In definite-length mode
        // this method writes no length.
        if (!coder.usingDefiniteLength())
            written += coder.encodeLength(bytes, ostream);
        
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(encodingValue));
        
        // writeInt writes exactly the minimal byte count computed above. The result adds its count
        // to any length bytes already written.
        return written + coder.writeInt(ostream, bytes, encodingValue);
    }
    
    /**
     * Decode an object from the given source.
     * @param  coder The BER coder object to use for the decoding.
     * @param  value The ASN.1 type that represents the enumeration being decoded.
     * @param  typeInfo Information about the type of the data.  This may be
     *    null.  If not null, information may be used about any tags
     *    assigned to the type.
     * @param  istream The input stream to read from.
     * @return The Enumerated object for the decoded number.
     * @throws DecoderException is the decoding fails due to bad data
     * @throws IOException on read due to IO errors
     */
    public AbstractData decode(BerCoder coder, AbstractData value, TypeInfo typeInfo, DecoderInputStream istream)
            throws DecoderException, IOException {
        long intValue = coder.decodeInt(istream);
        
        // see if the given int maps to a declared enumeration value.
        Enumerated result = ((Enumerated)value).lookupValue(intValue);
        // if not, see if the enumeration recognizes the "unknown value"
        if (result == null) {
            // An unrecognized number falls back to the enumeration's unknown enumerator, if it has
            // one. This is the forward-compatibility case described above.
            result = ((Enumerated)value).getUnknownEnumerator();
        }
        
        // if no UnknownEnumerator, throw an exception
        if (result == null) {
            // Fails only when the number is undeclared and no unknown enumerator exists.
            throw new DecoderException(ExceptionDescriptor._not_enumerated, null);
        }
        
        if (coder.tracingEnabled()) {
            // The trace shows the returned enumerator's value. For the unknown enumerator this can
            // differ from the number that was decoded.
            coder.trace(new BerTraceContents(result.longValue()));
        }
        
        return result;
    }      
}
