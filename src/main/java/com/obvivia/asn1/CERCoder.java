/*
 * Binds the user-level Coder to the CER engine, with one engine for encoding and another for
 * decoding.
 */
package com.obvivia.asn1;

import com.obvivia.coders.cer.CerCoder;

/**
 * Coder for the CER encoding rules.
 */
public class CERCoder extends Coder {
    protected CERCoder(ASN1Project project) {
        super(project);
    }

    /**
     * Runs inside the Coder constructor, so it may use only its argument.
     */
    protected com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        return new CerCoder(project);
    }

    protected com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        return new CerCoder(project);
    }
}
