/*
 * Gives the CER coder a primitive whose encode and decode both throw at once, so a value of such a
 * type never reaches the output or a decoded result. One shared instance is kept in c_primitive.
 */
package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerPrimitive;
import com.obvivia.coders.ber.DecoderInputStream;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.OutputStream;

/**
 * Primitive of the types the CER coder does not support (the values kept in storage): encoding
 * and decoding fail.
 */
public class CerUnimplemented extends BerPrimitive {
    public static CerUnimplemented c_primitive = new CerUnimplemented();

    protected CerUnimplemented() {
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo typeInfo, OutputStream out)
            throws EncoderException {
        // The error carries the coder's name from toString, so the message tells which rules
        // refused the type.
        throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, coder.toString());
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo typeInfo, DecoderInputStream in)
            throws DecoderException {
        throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, coder.toString());
    }
}
