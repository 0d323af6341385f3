/*
 * Wires the generic Coder to XerCoder instances set to the basic XER variant.
 */
package com.obvivia.asn1;

import com.obvivia.coders.xer.XerCoder;

/**
 * Coder for the basic XER encoding rules.
 */
public class XERCoder extends Coder
    implements XMLCoder {
    protected XERCoder(ASN1Project project) {
        super(project);
    }

    /**
     * Encoder and decoder are built as two XerCoder objects over the same project, and each gets
     * the cBASIC_XER variant before being returned.
     */
    protected com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        com.obvivia.coders.Coder encoder = new XerCoder(project);
        encoder.setVariant(XerCoder.cBASIC_XER);
        return encoder;
    }

    protected com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        com.obvivia.coders.Coder decoder = new XerCoder(project);
        decoder.setVariant(XerCoder.cBASIC_XER);
        return decoder;
    }
}
