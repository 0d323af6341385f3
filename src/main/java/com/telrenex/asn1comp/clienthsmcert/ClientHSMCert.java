/*
 * Abstract base tying the ClientHSMCert ASN.1 module to ASN1Module.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.ASN1Module;

public abstract class ClientHSMCert extends ASN1Module {

	public ClientHSMCert() {
		super();
	}
}
