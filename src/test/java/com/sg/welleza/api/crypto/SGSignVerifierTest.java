/*
 * Signs data with an RSA key that has been password-encrypted and then reopened, and checks that
 * SGSignVerifier accepts only the exact data, the untouched signature and the signer's own
 * certificate.
 */
package com.sg.welleza.api.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellazo.security.TestCerts;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.sg.welleza.api.key.impl.NPKICertificate;

import org.junit.Test;

import java.security.KeyPair;

public class SGSignVerifierTest {

	/** false, or SGException when the signature does not even decrypt to a digest */
	private static boolean verify(SGCertificate cert, byte[] data, byte[] signature) throws Exception {
		// A new verifier is built for each call, initialised with the certificate's public key and
		// fed all the data before the signature is checked.
		SGSignVerifier verifier = new SGSignVerifier("SHA256withRSA");
		verifier.init(cert);
		verifier.update(data);
		try {
			return verifier.verify(signature);
		} catch (SGException e) {
			return false;
		}
	}

	@Test
	public void verifiesWhatTheSignerSignedAndNothingElse() throws Exception {
		SGAPI.init();
		KeyPair keys = TestCerts.rsa(), other = TestCerts.rsa();
		SGCertificate cert = new NPKICertificate(TestCerts.cert("CN=signer,C=KR", "CN=signer,C=KR", 1, keys, keys.getPrivate(), null));
		SGCertificate otherCert = new NPKICertificate(TestCerts.cert("CN=other,C=KR", "CN=other,C=KR", 2, other, other.getPrivate(), null));
		// the key as the NPKI files hold it: password-encrypted PKCS#8, opened again
		SGPrivateKey key = new SGPrivateKeyGenerator(keys.getPrivate()).generate("pw", new byte[20]);
		// Decoding the encrypted key with the same password gives back the key that the signer
		// uses.
		SGPrivateKey opened = com.sg.welleza.api.key.SGKeyFactory.getInstance().generatePrivate(key.getEncoded(), "pw");

		byte[] data = "tax invoice 2026-0001".getBytes();
		SGSigner signer = new SGSigner("SHA256withRSA");
		signer.init(opened);
		byte[] signature = signer.sign(data);

		assertTrue(verify(cert, data, signature));
		assertFalse(verify(cert, "tax invoice 2026-0002".getBytes(), signature));
		// XOR with 1 flips the lowest bit of the last byte; doing it a second time restores the
		// original signature for the next check.
		signature[signature.length - 1] ^= 1;
		assertFalse(verify(cert, data, signature));
		signature[signature.length - 1] ^= 1;
		// A valid signature checked against the certificate of a different key pair must fail.
		assertFalse(verify(otherCert, data, signature));
	}
}
