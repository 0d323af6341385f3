/*
 * Supplies the aligned PER variant to the Coder base. Each factory call creates a new PerCoder for
 * the project and sets that variant on it.
 */
package com.obvivia.asn1;

import com.obvivia.coders.per.PerCoder;

/**
 * Coder for the aligned variant of the PER encoding rules.
 */
public class PERAlignedCoder extends Coder {
    protected PERAlignedCoder(ASN1Project project) {
        super(project);
    }

    protected com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        // Encoder and decoder are separate PerCoder objects. Each must get PER_ALIGNED, since only
        // setVariant selects the variant.
        com.obvivia.coders.Coder encoder = new PerCoder(project);
        encoder.setVariant(PerCoder.PER_ALIGNED);
        return encoder;
    }

    protected com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        com.obvivia.coders.Coder decoder = new PerCoder(project);
        decoder.setVariant(PerCoder.PER_ALIGNED);
        return decoder;
    }
}
