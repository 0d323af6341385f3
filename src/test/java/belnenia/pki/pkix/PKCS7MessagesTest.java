/*
 * Builds a root, CA and two end-entity certificates once, each signed by Bouncy Castle with RSA
 * keys. It stores the CA's CRL, listing serial 4, in an in-memory LDAP directory and installs root
 * and CA as the JeTS trust store. The tests then run PKCS#7 signed, enveloped and
 * signed-and-enveloped messages through the pkix classes. They also validate certificate paths
 * with the JeTS PKIX validator, which reaches the CRL through the user certificates' distribution
 * point. All tests share this static setup, and tearDown puts the provider's own trust store back.
 */
package belnenia.pki.pkix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

import belnenia.crypto.cert.CertificateRevokedException;
import belnenia.crypto.cert.validator.ExtendedPKIXParameters;
import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.crypto.provider.CaPubs;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.util.JetsUtil;

/**
 * PKCS#7 signed, enveloped and signed-and-enveloped messages through the pkix classes, and a
 * three-certificate path checked by the JeTS PKIX validator with the CA's CRL from an LDAP server.
 */
public class PKCS7MessagesTest {
	/**
	 * The CA string is both the certificate name and the LDAP entry DN where the CRL is stored, so
	 * the two must stay equal.
	 */
	private static final String ROOT = "CN=Root,O=Test,C=KR", CA = "CN=CA,O=Test,C=KR";
	private static final String PWD = "a1b2c3d4!";
	/**
	 * The content is plain ASCII, so the platform charset used by getBytes does not change it.
	 */
	private static final byte[] INVOICE = "<TaxInvoice><Amount>1000</Amount></TaxInvoice>".getBytes();
	private static InMemoryDirectoryServer ldap;
	/**
	 * revoked shares user's key pair and differs in subject and serial; serial 4 is the one the
	 * CRL lists.
	 */
	private static X509Certificate root, ca, user, revoked;
	/**
	 * userKey is the user's private key as an encrypted EncPrivateKeyInfo under PWD. Every signing
	 * and opening call is given both.
	 */
	private static byte[] userKey;

	/**
	 * Generates 1024-bit RSA keys from the SunRsaSign provider, for all three key pairs in setUp.
	 */
	private static KeyPair rsa() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
		g.initialize(1024);
		return g.generateKeyPair();
	}

	/**
	 * Hashes the whole encoded public key with SHA-1. The same value is written as the CA's
	 * subject key identifier and as the CRL's authority key identifier, so the two match.
	 */
	private static byte[] keyId(KeyPair keys) throws Exception {
		return MessageDigest.getInstance("SHA-1").digest(keys.getPublic().getEncoded());
	}

	/**
	 * Makes a certificate valid from one minute ago to one day ahead and re-parses it into the
	 * library's X509Certificate. CA certificates get keyCertSign and cRLSign, anyPolicy and a
	 * subject key identifier. End entities get signing and key-encipherment usages and their own
	 * policy OID. A CRL distribution point is added only when crlUrl is not null.
	 */
	@SuppressWarnings("deprecation")
	private static X509Certificate cert(String subject, String issuer, long serial, KeyPair keys, PrivateKey signer,
			boolean isCa, String crlUrl) throws Exception {
		X509V3CertificateGenerator g = new X509V3CertificateGenerator();
		g.setSerialNumber(BigInteger.valueOf(serial));
		g.setSubjectDN(new X500Principal(subject));
		g.setIssuerDN(new X500Principal(issuer));
		// 60000 ms back means a validation run right after creation does not find the certificate
		// not yet valid; 86400000 ms is 24 hours.
		g.setNotBefore(new Date(System.currentTimeMillis() - 60000L));
		g.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		g.setPublicKey(keys.getPublic());
		g.setSignatureAlgorithm("SHA256withRSA");
		g.addExtension(X509Extensions.BasicConstraints, true, new BasicConstraints(isCa));
		g.addExtension(X509Extensions.KeyUsage, true, new KeyUsage(isCa ? KeyUsage.keyCertSign | KeyUsage.cRLSign
				: KeyUsage.digitalSignature | KeyUsage.nonRepudiation | KeyUsage.keyEncipherment));
		// Putting anyPolicy on the CA is what lets the user's specific policy pass through it,
		// which explicitPolicyIsRequiredWithAnyPolicyInhibited relies on.
		g.addExtension(X509Extensions.CertificatePolicies, false, new DERSequence(new PolicyInformation(
				new DERObjectIdentifier(isCa ? "2.5.29.32.0" : "1.2.410.200004.5.4.1.2"))));
		if (isCa)
			g.addExtension(X509Extensions.SubjectKeyIdentifier, false, new SubjectKeyIdentifier(keyId(keys)));
		if (crlUrl != null)
			g.addExtension(X509Extensions.CRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] {
					new DistributionPoint(new DistributionPointName(new GeneralNames(new GeneralName(
							GeneralName.uniformResourceIdentifier, crlUrl))), null, null) }));
		return new X509Certificate(g.generate(signer, "BC").getEncoded());
	}

	@BeforeClass
	@SuppressWarnings("deprecation")
	public static void setUp() throws Exception {
		// Bouncy Castle signs the generated certificates and CRL. JeTS is installed for key
		// decryption, messages and validation.
		Security.addProvider(new BouncyCastleProvider());
		JeTS.installProvider();

		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("O=Test,C=KR");
		// With the schema set to null the directory skips schema checking. That lets the pkiCA
		// entry and the ;binary attribute be added without defining them.
		config.setSchema(null);
		// Port 0 takes a free port. The CRL URL is built only after startListening, from the port
		// actually bound.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.startListening();
		// The URL names the CA entry's DN and the attribute that holds the CRL; it is put into
		// user and revoked certificates.
		String crlUrl = "ldap://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + ldap.getListenPort() + "/" + CA
				+ "?certificateRevocationList;binary";

		KeyPair rootKeys = rsa(), caKeys = rsa(), userKeys = rsa();
		root = cert(ROOT, ROOT, 1, rootKeys, rootKeys.getPrivate(), true, null);
		ca = cert(CA, ROOT, 2, caKeys, rootKeys.getPrivate(), true, null);
		user = cert("CN=user,O=Test,C=KR", CA, 3, userKeys, caKeys.getPrivate(), false, crlUrl);
		revoked = cert("CN=revoked,O=Test,C=KR", CA, 4, userKeys, caKeys.getPrivate(), false, crlUrl);
		EncPrivateKeyInfo epki = new EncPrivateKeyInfo(userKeys.getPrivate());
		// The key is encrypted with PBES2 using SEED-CBC under PWD before any test reads userKey.
		epki.encrypt(PWD.toCharArray(), AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());
		userKey = epki.getEncoded();

		X509V2CRLGenerator crl = new X509V2CRLGenerator();
		crl.setIssuerDN(new X500Principal(CA));
		crl.setThisUpdate(new Date(System.currentTimeMillis() - 60000L));
		crl.setNextUpdate(new Date(System.currentTimeMillis() + 3600000L));
		// The only entry is serial 4, the revoked certificate, so the path with user validates and
		// the one with revoked does not.
		crl.addCRLEntry(BigInteger.valueOf(4), new Date(), CRLReason.keyCompromise);
		crl.setSignatureAlgorithm("SHA256withRSA");
		// the CRL names its issuer's key, the issuer's issuer and serial (checked by verifyCRL)
		crl.addExtension(X509Extensions.AuthorityKeyIdentifier, false, new AuthorityKeyIdentifier(keyId(caKeys),
				new GeneralNames(new GeneralName(new X509Name(true, ROOT))), BigInteger.valueOf(2)));
		// The base entry must exist before the CA entry beneath it can be added.
		ldap.add(new Entry("O=Test,C=KR", new Attribute("objectClass", "organization"), new Attribute("o", "Test")));
		ldap.add(new Entry(CA, new Attribute("objectClass", "pkiCA"), new Attribute("certificateRevocationList;binary",
				crl.generate(caKeys.getPrivate(), "BC").getEncoded())));

		// the trust store: the root and the CA under it
		SEQUENCE capubs = new SEQUENCE();
		// Root and CA both go into the trust store, as CaPubs components in that order.
		capubs.addComponent(root.toASN1());
		capubs.addComponent(ca.toASN1());
		// The trust store is handed over as Base64 of the DER SEQUENCE.
		JeTS.setClientCapubs(JetsUtil.toBase64String(new ASN1Info(capubs).toByteArray()));
		JeTS.setInitialPolicy("anyPolicy");
		JeTS.setCRLCacheDir(""); // every CRL comes from the directory

	}

	@AfterClass
	public static void tearDown() throws Exception {
		ldap.shutDown(true);
		// back to the provider's own trust store and settings for the tests that follow
		JeTS.setClientCapubs(CaPubs.real);
		JeTS.reInstallProvider(null);
	}

	@Test
	public void signedInvoiceVerifiesAndAlteredContentFails() throws Exception {
		// as the app signs an invoice before issuing it
		SignedData sd = new SignedData(INVOICE, true);
		sd.setIncludeIssuerCert(true);
		sd.setsignCert(user.getEncoded(), userKey, PWD);
		byte[] signed = sd.sign();

		SignedData received = new SignedData(signed);
		assertArrayEquals(INVOICE, received.getContent());
		assertEquals(3, received.getCertificates().length);
		// verify returns the signer certificates; the first must be the user's certificate.
		assertArrayEquals(user.getEncoded(), received.verify()[0].getEncoded());

		// The content sits in the encoded message as-is. Index 25 of the invoice is the '/' of
		// "</Amount>", 0x2F, and flipping bit 0 makes it '.', 0x2E. The digest no longer matches,
		// so verify must throw SignatureException.
		int at = indexOf(signed, INVOICE);
		signed[at + 25] ^= 1;
		try {
			new SignedData(signed).verify();
			fail("altered content verified");
		} catch (SignatureException expected) {
		}
	}

	/**
	 * Slides a window over hay and compares each slice with needle. For a 10-byte hay and a 3-byte
	 * needle, i runs 0 to 7. It throws AssertionError when nothing matches instead of returning a
	 * sentinel.
	 */
	private static int indexOf(byte[] hay, byte[] needle) {
		for (int i = 0; i + needle.length <= hay.length; i++)
			if (Arrays.equals(Arrays.copyOfRange(hay, i, i + needle.length), needle)) return i;
		throw new AssertionError("content not found");
	}

	@Test
	public void envelopedDataOpensWithTheRecipientKey() throws Exception {
		// The message is built with the pkcs EnvelopedData, SEED-CBC for content and RSA key
		// transport to the user's certificate, and opened with the pkix EnvelopedData of this
		// package.
		belnenia.pki.pkcs.EnvelopedData ed = new belnenia.pki.pkcs.EnvelopedData(INVOICE, AlgorithmID.seed_CBC);
		ed.setRecipientInfos(new RecipientInfo[] { new RecipientInfo(user, AlgorithmID.rsaEncryption) });
		byte[] enveloped = ed.getEncoded();
		// The invoice bytes must not appear anywhere in the encoded envelope.
		assertEquals(-1, indexOfOrMinus(enveloped, INVOICE));

		EnvelopedData opened = new EnvelopedData(enveloped);
		opened.setupCipher(user.getEncoded(), userKey, PWD);
		assertArrayEquals(INVOICE, opened.getContent());
		try {
			// The CA certificate is not among the recipient infos, so setupCipher is expected to
			// throw PKCSException even with the right key and password.
			new EnvelopedData(enveloped).setupCipher(ca.getEncoded(), userKey, PWD);
			fail("opened for a certificate that is no recipient");
		} catch (belnenia.pki.pkcs.PKCSException expected) {
		}
	}

	/**
	 * Turns indexOf's AssertionError into -1 for tests that need the absent case.
	 */
	private static int indexOfOrMinus(byte[] hay, byte[] needle) {
		try {
			return indexOf(hay, needle);
		} catch (AssertionError e) {
			return -1;
		}
	}

	/** INVOICE signed by user with the signing time and enveloped for user; digest null for signNEnvelop()'s own */
	private static byte[] signedAndEnveloped(AlgorithmID digest) throws Exception {
		// setsignCert here takes file paths, so the certificate and key are written to temporary
		// files. The finally block deletes them whether signing succeeds or not.
		File certFile = File.createTempFile("signCert", ".der"), keyFile = File.createTempFile("signPri", ".key");
		try {
			write(certFile, user.getEncoded());
			write(keyFile, userKey);
			SignedAndEnvelopedData sender = new SignedAndEnvelopedData(INVOICE, null);
			// The user is also the recipient, so opened can decrypt with userKey.
			sender.addRecipient(user.getEncoded());
			sender.setsignCert(certFile.getPath(), keyFile.getPath(), PWD);
			sender.setIncludeSigningTime(true);
			// A null digest calls the overload without an algorithm, which the default-digest test
			// checks.
			return (digest == null) ? sender.signNEnvelop() : sender.signNEnvelop(digest);
		} finally {
			certFile.delete();
			keyFile.delete();
		}
	}

	/** opened by user: signed by user, holding INVOICE */
	private static SignedAndEnvelopedData opened(byte[] message) throws Exception {
		// The key must be set before verify or getContent, because both need the decrypted
		// content.
		SignedAndEnvelopedData receiver = new SignedAndEnvelopedData(message);
		receiver.setRecipientKey(userKey, PWD);
		assertArrayEquals(user.getEncoded(), receiver.verify()[0].getEncoded());
		assertArrayEquals(INVOICE, receiver.getContent());
		return receiver;
	}

	@Test
	public void signedAndEnvelopedDataRoundTrips() throws Exception {
		// With the signing time included, exactly one signing-time value is expected back.
		assertEquals(1, opened(signedAndEnveloped(AlgorithmID.sha256)).getSigningTime().size());
	}

	@Test
	public void signedAndEnvelopedDataSignsWithSha256ByDefault() throws Exception {
		byte[] message = signedAndEnveloped(null);
		// The message is parsed again with the pkcs class only to read the first signer's digest
		// algorithm.
		assertEquals(AlgorithmID.sha256,
				new belnenia.pki.pkcs.SignedAndEnvelopedData(message).getSignerInfos()[0].getDigestAlgorithm());
		opened(message);
	}

	private static void write(File f, byte[] b) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
	}

	@Test
	public void pathValidatesAndRevokedCertificateFails() throws Exception {
		CertPathValidator validator = CertPathValidator.getInstance("PKIX", "JeTS");
		// The trust anchors are the root and CA installed in setUp. Revocation comes from the CRL
		// fetched at the user certificates' LDAP distribution point.
		ExtendedPKIXParameters params = new ExtendedPKIXParameters(JeTS.getTAnchorSet());
		validator.validate(new PKIXCertPath(Arrays.asList(user, ca, root)), params);
		try {
			// Serial 4 is on the CA's CRL. The validator wraps the revocation as the cause of
			// CertPathValidatorException.
			validator.validate(new PKIXCertPath(Arrays.asList(revoked, ca, root)), params);
			fail("revoked certificate validated");
		} catch (CertPathValidatorException expected) {
			assertTrue(expected.getCause() instanceof CertificateRevokedException);
		}
	}

	/** A path given out of order is put end entity first, root last. */
	@Test
	public void pathIsOrderedFromAnyOrder() throws Exception {
		// The input is a mutable list given root before CA, and the expected result is end entity,
		// CA, root.
		assertEquals(Arrays.asList(user, ca, root), new PKIXCertPath(new ArrayList(Arrays.asList(user, root, ca))).getCertificates());
	}

	/** A path in PkiPath encoding, as getEncoded writes it, reads back through the JeTS certificate factory. */
	@Test
	public void pkiPathEncodingReadsBack() throws Exception {
		// getEncoded with no argument writes the PkiPath form, and generateCertPath reads it back
		// in the same certificate order.
		byte[] pkiPath = new PKIXCertPath(Arrays.asList(user, ca, root)).getEncoded();
		assertEquals(Arrays.asList(user, ca, root), CertificateFactory.getInstance("X.509", "JeTS")
				.generateCertPath(new ByteArrayInputStream(pkiPath)).getCertificates());
	}

	@Test
	public void explicitPolicyIsRequiredWithAnyPolicyInhibited() throws Exception {
		CertPathValidator validator = CertPathValidator.getInstance("PKIX", "JeTS");
		ExtendedPKIXParameters params = new ExtendedPKIXParameters(JeTS.getTAnchorSet());
		// With an explicit policy required, the path passes because each certificate's policy is
		// accepted: the user's specific OID under the anyPolicy of CA and root.
		params.setExplicitPolicyRequired(true);
		// the user's policy comes under the CA's anyPolicy
		validator.validate(new PKIXCertPath(Arrays.asList(user, ca, root)), params);
		// Inhibiting anyPolicy stops the CA's anyPolicy from standing for the user's OID. No
		// policy is left for the path, and validation must fail.
		params.setAnyPolicyInhibited(true);
		try {
			validator.validate(new PKIXCertPath(Arrays.asList(user, ca, root)), params);
			fail("validated through the CA's anyPolicy with anyPolicy inhibited");
		} catch (CertPathValidatorException expected) {
		}
	}
}
