package com.obvivia.asn1;

import com.obvivia.coders.EncoderException;
import com.obvivia.coders.exer.EXerWriter;
import com.obvivia.coders.xer.XerWriter;

/**
 * Implemented by user classes that write their own XER or E-XER encoding. Used when the coder
 * option <code>cXER_CODER_INTERFACE</code> is set.
 */
public interface XERCoderInterface {
    void encode(XerWriter output) throws EncoderException;

    void encode(EXerWriter output) throws EncoderException;
}
