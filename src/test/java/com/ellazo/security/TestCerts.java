/*
 * Makes RSA key pairs and X.509 v3 certificates for the other tests, with keys and signatures
 * coming from the KICA provider. Only rsa registers the provider, and cert signs through it by
 * name, so a test obtains its key pair before asking for a certificate.
 */
package com.ellazo.security;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/** Keys and certificates for the tests, made with Bouncy Castle's generator through the KICA provider. */
public final class TestCerts {

	private TestCerts() {
	}

	public static KeyPair rsa() throws Exception {
		KICAProvider.addProvider();
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", KICAProvider.PROVIDER_NAME);
		gen.initialize(1024);
		return gen.generateKeyPair();
	}

	/** extensions: pairs of (DERObjectIdentifier, ASN1Encodable) */
	public static X509Certificate cert(String subject, String issuer, long serial, KeyPair subjectKeys,
			PrivateKey issuerKey, Object[] extensions) throws Exception {
		X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
		gen.setSerialNumber(BigInteger.valueOf(serial));
		gen.setSubjectDN(new X500Principal(subject));
		gen.setIssuerDN(new X500Principal(issuer));
		// Validity runs from one minute before creation to 86400000 ms (24 hours) after, so a
		// certificate checked right after it is made is already in force.
		gen.setNotBefore(new Date(System.currentTimeMillis() - 60000L));
		gen.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		gen.setPublicKey(subjectKeys.getPublic());
		gen.setSignatureAlgorithm("SHA256withRSA");
		// Extensions come in pairs: an OID at each even index and its value at the next. All are
		// added non-critical, and null adds none.
		for (int i = 0; extensions != null && i < extensions.length; i += 2) {
			gen.addExtension((DERObjectIdentifier) extensions[i], false, (ASN1Encodable) extensions[i + 1]);
		}
		// The certificate is signed with issuerKey, so passing the subject's own private key gives
		// a self-signed certificate. The issuer DN is only the name given and is not checked
		// against the key.
		return gen.generate(issuerKey, KICAProvider.PROVIDER_NAME);
	}
}
