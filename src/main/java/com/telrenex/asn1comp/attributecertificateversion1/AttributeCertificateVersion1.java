package com.telrenex.asn1comp.attributecertificateversion1;

/**
 * AttributeCertificateVersion1
 *
 * ASN.1 module defining AttributeCertificateV1 and AttributeCertificateInfoV1.
 */
public abstract class AttributeCertificateVersion1 extends com.obvivia.asn1.ASN1Module  {
}
