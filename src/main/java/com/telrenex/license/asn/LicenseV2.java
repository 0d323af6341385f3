/*
 * Wraps a version 2 licence file read as PKCS#7 SignedData. The constructor parses the stream, and
 * verify() checks each signer against the licence information certificate, decodes the signed
 * payload as LicenseFormatV2, and then checks its validity period and allowed addresses.
 */
package com.telrenex.license.asn;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.SignatureException;
import java.security.cert.CertificateException;

import com.telrenex.asn1comp.license.LicenseFormatV2;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignedData;

/**
 * 버전 2 라이센스 파일(LicenseFormatV2).
 */
public class LicenseV2 {
	private final SignedData signedData;

	public LicenseV2(FileInputStream in) throws IOException, PKCSException {
		signedData = new SignedData(in);
	}

	/**
	 * Checks the signature, then the validity period and the allowed addresses.
	 */
	public void verify() throws PKCSException, SignatureException, CertificateException, ASN1Exception, IOException {
		// The signature is checked before decoding, so a bad signature throws before any licence
		// field is read.
		LicenseFormatV2 lf = (LicenseFormatV2) LicenseUtil.decode(LicenseUtil.verifiedContent(signedData), new LicenseFormatV2());
		LicenseUtil.checkTerms(lf.getNotBefore(), lf.getNotAfter(), lf.getAllowIPs());
	}
}
