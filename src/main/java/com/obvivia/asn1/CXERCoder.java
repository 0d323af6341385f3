/*
 * Binds the user-level Coder to the XER engine in its canonical variant. Separate engines are
 * built for encoding and for decoding.
 */
package com.obvivia.asn1;

import com.obvivia.coders.xer.XerCoder;

/**
 * Coder for the canonical XER encoding rules.
 */
public class CXERCoder extends Coder
    implements XMLCoder {
    protected CXERCoder(ASN1Project project) {
        super(project);
    }

    protected com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        com.obvivia.coders.Coder encoder = new XerCoder(project);
        // Each engine gets the variant on its own, because the encoder and the decoder are
        // distinct objects with separate settings.
        encoder.setVariant(XerCoder.cCANONICAL_XER);
        return encoder;
    }

    protected com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        com.obvivia.coders.Coder decoder = new XerCoder(project);
        decoder.setVariant(XerCoder.cCANONICAL_XER);
        return decoder;
    }
}
