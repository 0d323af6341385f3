/*
 * Binds the DER rules to a project by handing the base Coder one DerCoder for encoding and a
 * separate one for decoding.
 */
package com.obvivia.asn1;

import com.obvivia.coders.cer.DerCoder;

/**
 * Coder for the DER encoding rules.
 */
public class DERCoder extends Coder {
    protected DERCoder(ASN1Project project) {
        super(project);
    }

    protected com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        return new DerCoder(project);
    }

    /**
     * The decoder is a second instance built from the same project, not the encoder reused.
     */
    protected com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        return new DerCoder(project);
    }
}
