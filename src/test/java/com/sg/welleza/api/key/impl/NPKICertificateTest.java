/*
 * Issues a certificate and private key from StubCa and reads the random value out of the
 * password-protected key. It then checks that validateUser accepts the issued number and rejects a
 * different number with the message id failVerifyHash.
 */
package com.sg.welleza.api.key.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import smbstub.StubCa;

public class NPKICertificateTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The VID of a stand-in CA certificate checks against the number and the signing key's random. */
	@Test
	public void validateUserChecksTheVid() throws Exception {
		SGAPI.init();
		File issued = tmp.getRoot();
		StubCa.load(new File("stubs/smbstub/ca")).issue(issued, "김한빛", "1234567891", "hanbit#33");
		SGCertificate cert = SGCertificateFactory.getInstance().generateCertificate(new File(issued, "signCert.der"));
		// Index 0 with the issue password opens the sign key; the VID is checked against this
		// key's random value.
		byte[] random = new NPKIPrivateKey(new File(issued, "signPri.key").getPath(), 0, "hanbit#33").getRandom();

		cert.validateUser("1234567891", random, "김한빛");
		try {
			// Only the last digit of the number differs, and the name is passed as null.
			cert.validateUser("1234567892", random, null);
			fail("a wrong number passed the VID check");
		} catch (SGCertificateException expected) {
			assertEquals("sg.certificate.failVerifyHash", expected.getMessageId());
		}
	}
}
