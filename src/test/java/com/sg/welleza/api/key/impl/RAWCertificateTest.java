/*
 * Builds a RAW certificate from nothing but an RSA public key, and checks that validateUser
 * refuses it with the message id noVid.
 */
package com.sg.welleza.api.key.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;

import org.junit.Test;

import java.security.KeyPairGenerator;

public class RAWCertificateTest {

	/** A bare public key has no VID, so a user's number cannot be checked against it. */
	@Test
	public void validateUserRefusesForWantOfAVid() throws Exception {
		SGAPI.init();
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		// getEncoded on a public key gives its X.509 SubjectPublicKeyInfo bytes, and these bytes
		// are all that the RAW factory receives.
		SGCertificate cert = SGCertificateFactory.getInstance("RAW").generateCertificate(gen.generateKeyPair().getPublic().getEncoded());
		try {
			cert.validateUser("1234567891", new byte[20], null);
			fail("a user passed the VID check of a bare public key");
		} catch (SGCertificateException expected) {
			assertEquals("sg.certificate.noVid", expected.getMessageId());
		}
	}
}
