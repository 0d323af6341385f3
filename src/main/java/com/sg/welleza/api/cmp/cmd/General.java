/*
 * Sends a general message with fresh parameters and takes the CA certificate from the reply;
 * getIssuerCert returns that certificate afterwards and returns null until execute succeeds.
 */
package com.sg.welleza.api.cmp.cmd;

import org.bouncycastle.asn1.cmp.CMPCertificate;
import org.bouncycastle.asn1.cmp.GenRepContent;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.key.SGCertificate;

import java.io.IOException;

/**
 * genm/genp: fetches the CA's certificate.
 */
public class General extends Command {
	private SGCertificate caCert = null;

	public General(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	public void execute() throws CMPException, IOException {
		GenRepContent genp = GenRepContent.getInstance(request(GENM, params()).getBody().getContent());
		// Only the first InfoTypeAndValue is read; its value is decoded as a CMPCertificate, and
		// the X.509 certificate inside it is re-encoded to DER.
		caCert = certificate(CMPCertificate.getInstance(genp.toInfoTypeAndValueArray()[0].getInfoValue()).getX509v3PKCert().getDEREncoded());
	}

	public SGCertificate getIssuerCert() {
		return caCert;
	}
}
