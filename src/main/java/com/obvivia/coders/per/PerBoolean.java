/*
 * Encodes and decodes a BOOLEAN as a single bit. encode writes the value and always returns 1,
 * while decode reads one bit into the passed BOOLEAN and returns it. With tracing on, both record
 * a one-bit primitive followed by TRUE or FALSE.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Encode/decode a value of the BOOLEAN type.
 */
final class PerBoolean extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerBoolean();

    /**
     * Returns a reference to the singleton instance.
     */
    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    @Override
    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream aStream) throws EncoderException
	{
		// The cast and read happen before the try, so a wrong data type raises its exception
		// unwrapped.
		boolean val = ((BOOLEAN)data).booleanValue();
		try {
			if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(1, 0, false, false, false));
            }
			aStream.writeBit(val);
			if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(val ? "TRUE" : "FALSE"));
            }
		}
		catch (Exception e) {
			throw EncoderException.wrapException(e);
		}
		return 1;
	}

    @Override
    AbstractData decode (PerCoder coder, InputBitStream aStream, AbstractData data, TypeInfo type) throws DecoderException
	{
		boolean decoded_boolean;
		try
		{
			if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive( 1, 0, false, false, false));
            }
			decoded_boolean = aStream.readBit();
			if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(decoded_boolean ? "TRUE" : "FALSE"));
            }
		} catch (Exception e) {
			throw DecoderException.wrapException(e);
		}
		((BOOLEAN)data).setValue(decoded_boolean);
		return data;
    }

}//end of class
