package com.obvivia.asn1;

import com.obvivia.coders.ber.BerCoder;

/**
 * Coder for the BER encoding rules.
 */
public class BERCoder extends Coder {
    protected BERCoder(ASN1Project project) {
        super(project);
    }

    /**
     * Definite-length BER, the default variant of the engine.
     */
    protected com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        return new BerCoder(project);
    }

    protected com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        return new BerCoder(project);
    }
}
