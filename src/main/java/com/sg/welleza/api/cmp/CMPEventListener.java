package com.sg.welleza.api.cmp;

/**
 * Receives the result of a CMP command once the CA has granted it: a Map holding "caPubs"
 * (byte[]), "signCert" and "kmCert" (SGCertificate) for issuing commands, "status" for revocation.
 */
public interface CMPEventListener {
	void onSuccess(Object result) throws CMPException;
}
