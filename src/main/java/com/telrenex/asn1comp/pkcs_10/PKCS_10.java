package com.telrenex.asn1comp.pkcs_10;

import com.obvivia.asn1.ASN1Module;

/**
 * Module class for PKCS-10. It only extends ASN1Module and declares nothing of its own.
 */
public abstract class PKCS_10 extends ASN1Module
{
    // No methods for this abstract class
}

// End of file.
