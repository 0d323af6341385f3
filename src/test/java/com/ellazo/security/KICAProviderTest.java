/*
 * Round-trips a PKCS12 key store through the KICA provider. A store holding one self-signed
 * certificate and its key under the password "secret" is written to bytes, then loaded again as
 * the PKCS12-3DES-40RC2 type. The test checks that the entry comes back intact and that a wrong
 * password fails the load with an IOException.
 */
package com.ellazo.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public class KICAProviderTest {

	@Test
	public void loadsPkcs12KeyStoreAsTheCertificateImportDoes() throws Exception {
		// Registers the provider, so the lookups by name below can find it.
		KICAProvider.addProvider();
		KeyPair keys = TestCerts.rsa();
		X509Certificate cert = TestCerts.cert("CN=user,O=Test,C=KR", "CN=user,O=Test,C=KR", 1, keys, keys.getPrivate(), null);
		KeyStore out = KeyStore.getInstance("PKCS12", KICAProvider.PROVIDER_NAME);
		// load(null, null) creates an empty store; setKeyEntry needs an initialized store.
		out.load(null, null);
		out.setKeyEntry("signCert", keys.getPrivate(), "secret".toCharArray(), new Certificate[] { cert });
		ByteArrayOutputStream p12 = new ByteArrayOutputStream();
		out.store(p12, "secret".toCharArray());

		// the store type SGPKCS12 asks for
		KeyStore in = KeyStore.getInstance("PKCS12-3DES-40RC2", "KICA");
		in.load(new ByteArrayInputStream(p12.toByteArray()), "secret".toCharArray());
		assertEquals(cert, in.getCertificate("signCert"));
		assertEquals(keys.getPrivate(), in.getKey("signCert", "secret".toCharArray()));
		try {
			// A fresh instance is used, so the earlier successful load cannot mask the failure.
			KeyStore.getInstance("PKCS12-3DES-40RC2", "KICA").load(new ByteArrayInputStream(p12.toByteArray()), "wrong".toCharArray());
			fail("wrong password accepted");
		} catch (IOException expected) {
		}
	}
}
