package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Base of the PER coders of one built-in type each; every subclass is a stateless singleton
 * reached through its getInstance().
 */
abstract class PerCoderPrimitive {

    /** Encodes data of the given type and returns the number of bits written. */
    abstract int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os)
        throws EncoderException;

    /** Decodes into data (an instance of the type) and returns the decoded value. */
    abstract AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type)
        throws DecoderException;
}
