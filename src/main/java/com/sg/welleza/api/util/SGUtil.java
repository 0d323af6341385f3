/*
 * Static helpers for key and certificate bytes: they tell DER from PEM by the first byte, turn PEM
 * text into DER through SGPEMReader, and decode a DER certificate with an X.509 CertificateFactory
 * from the named provider.
 */
package com.sg.welleza.api.util;

import com.ellazo.security.KICAProvider;
import com.sg.welleza.api.crypto.SGPEMReader;
import com.sg.welleza.api.exception.SGCertificateException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Helpers for key and certificate bytes.
 */
public class SGUtil {

	/**
	 * DER starts with a SEQUENCE tag; PEM text starts with '-'.
	 */
	public static boolean isDerKey(byte[] key) {
		// A null or empty array gives false.
		return key != null && key.length > 0 && key[0] == 0x30;
	}

	public static byte[] pemToDerKey(byte[] pem) {
		try {
			// The bytes become text in the platform's default charset; an IOException is rethrown
			// as IllegalArgumentException carrying only its message.
			return new SGPEMReader(new StringReader(new String(pem))).readBytes();
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Decodes a DER certificate.
	 */
	public static X509Certificate getAsn1Decode(byte[] encoded) throws SGCertificateException {
		try {
			// Any failure, including a missing provider or malformed bytes, becomes an
			// SGCertificateException.
			return (X509Certificate) CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME)
					.generateCertificate(new ByteArrayInputStream(encoded));
		} catch (Exception e) {
			throw new SGCertificateException("sg.certificate.failCertificateDecoding", e);
		}
	}
}
