/*
 * Runs certificate revocation checks end to end against servers on loopback. A class-wide
 * in-memory LDAP directory holds a root certificate and its CRL. Two leaf certificates carry
 * extensions that point back at that entry, and the CRL case validates them through
 * SGCertValidator. The OCSP cases issue certificates from StubCa, mark one as revoked in its
 * static REVOKED table, and check them against the SmbStub responder through SGCertValidator,
 * OCSPCertValidator and OCSPCertValidator2. Another case loads a CryptoConfig that aims the OCSP
 * validator at a local HTTP server and captures its login header, and the last case checks chain
 * building directly.
 */
package com.sg.welleza.api.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.TestCerts;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.impl.CertChainValidator;
import com.sg.welleza.api.crypto.impl.OCSPCertValidator;
import com.sg.welleza.api.crypto.impl.OCSPCertValidator2;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.bouncycastle.x509.extension.AuthorityKeyIdentifierStructure;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import smbstub.SmbStub;
import smbstub.StubCa;

/** CRL validation against an LDAP directory and OCSP against the stand-in CA's responder, both on loopback. */
public class SGCertValidatorTest {

	/**
	 * This DN is the subject and issuer of the self-signed root. It is also the CRL issuer and the
	 * DN of the directory entry that serves the root's certificate and CRL.
	 */
	private static final String ROOT = "CN=Root,O=Test,C=KR";
	/**
	 * The revoked leaf and the single CRL entry share this serial number. The leaf named user has
	 * serial 2, so only the revoked leaf matches the entry.
	 */
	private static final long REVOKED = 3;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * These fields are set once in setUp and shared by every case; the server runs until tearDown.
	 */
	private static InMemoryDirectoryServer ldap;
	private static X509Certificate root;
	/**
	 * Both leaves are signed with the root key and carry the same extensions, so they differ only
	 * in subject and serial.
	 */
	private static SGCertificate user, revoked;

	@BeforeClass
	public static void setUp() throws Exception {
		SGAPI.init();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("O=Test,C=KR");
		// A null schema turns off schema checking, so the pkiCA object class and the ;binary
		// attributes can be stored without definitions.
		config.setSchema(null);
		// Port 0 lets the system pick a free loopback port; getListenPort reads the real port back
		// once listening has started.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.startListening();
		String rootUrl = "ldap://127.0.0.1:" + ldap.getListenPort() + "/" + ROOT;

		KeyPair rootKeys = TestCerts.rsa();
		root = TestCerts.cert(ROOT, ROOT, 1, rootKeys, rootKeys.getPrivate(), null);
		// Extensions are given to TestCerts.cert as alternating OID and value. They are the
		// authority key identifier taken from root, a caIssuers access that points at the root
		// entry's certificate, and a CRL distribution point that points at its CRL attribute.
		Object[] extensions = new Object[] {
				X509Extensions.AuthorityKeyIdentifier, new AuthorityKeyIdentifierStructure(root),
				X509Extensions.AuthorityInfoAccess, new AuthorityInformationAccess(AccessDescription.id_ad_caIssuers,
						new GeneralName(GeneralName.uniformResourceIdentifier, rootUrl + "?cACertificate;binary")),
				X509Extensions.CRLDistributionPoints, new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(
						new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier,
								rootUrl + "?certificateRevocationList;binary"))), null, null) }) };
		user = new NPKICertificate(TestCerts.cert("CN=user,O=Test,C=KR", ROOT, 2, TestCerts.rsa(), rootKeys.getPrivate(), extensions));
		revoked = new NPKICertificate(TestCerts.cert("CN=revoked,O=Test,C=KR", ROOT, REVOKED, TestCerts.rsa(), rootKeys.getPrivate(), extensions));

		X509V2CRLGenerator crl = new X509V2CRLGenerator();
		crl.setIssuerDN(new X500Principal(ROOT));
		// The CRL is valid from one minute ago (60000 ms) to one hour ahead (3600000 ms), so it is
		// current while the cases run.
		crl.setThisUpdate(new Date(System.currentTimeMillis() - 60000L));
		crl.setNextUpdate(new Date(System.currentTimeMillis() + 3600000L));
		// Only serial 3 is listed as revoked, with the reason keyCompromise.
		crl.addCRLEntry(BigInteger.valueOf(REVOKED), new Date(System.currentTimeMillis() - 60000L), CRLReason.keyCompromise);
		crl.setSignatureAlgorithm("SHA256withRSA");
		// The base entry is added first because the directory stores a child only under an
		// existing parent.
		ldap.add(new Entry("O=Test,C=KR", new Attribute("objectClass", "organization"), new Attribute("o", "Test")));
		// The root entry carries both attributes that the URLs in the leaf extensions ask for.
		ldap.add(new Entry(ROOT, new Attribute("objectClass", "pkiCA"), new Attribute("cACertificate;binary", root.getEncoded()),
				new Attribute("certificateRevocationList;binary", crl.generate(rootKeys.getPrivate(), "KICA").getEncoded())));
	}

	@AfterClass
	public static void tearDown() {
		// Passing true also closes any client connections that are still open.
		ldap.shutDown(true);
	}

	/**
	 * A fresh validator is built for each call, so no state carries over between certificates. The
	 * method returns normally when the certificate is accepted and throws when it is refused.
	 */
	private static void validate(short type, ValidateParameter param, SGCertificate cert) throws Exception {
		SGCertValidator validator = new SGCertValidator(type);
		validator.init(param);
		validator.validate(cert);
	}

	/** refused, for the revocation */
	private static void rejected(short type, ValidateParameter param, SGCertificate cert) throws Exception {
		try {
			validate(type, param, cert);
			fail();
		} catch (CertValidatorException expected) {
			// The refusal text is the exception message followed by the messages of the original
			// exception and each of its causes, so the word can come from any level. The check for
			// 'revo' matches both revoked and revocation.
			String why = expected.getMessage();
			for (Throwable t = expected.getOriginalException(); t != null; t = t.getCause())
				why += " " + t.getMessage();
			assertTrue(why, why.contains("revo"));
		}
	}

	@Test
	public void byCrlFromLdap() throws Exception {
		// The parameter gives the directory's host and port and makes the root the only trust
		// anchor.
		CRLValidateParameter param = new CRLValidateParameter();
		param.setAddress("127.0.0.1");
		param.setPort(ldap.getListenPort());
		param.setTrustAnchor(Arrays.asList(new SGCertificate[] { new NPKICertificate(root) }));
		validate(SGCertValidator.TYPE_CRL, param, user);
		rejected(SGCertValidator.TYPE_CRL, param, revoked);
	}

	/** a certificate from the stand-in CA and one it has revoked, in that order */
	private SGCertificate[] issueGoodAndRevoked() throws Exception {
		// Each call issues a new pair into this case's temporary folder. The sign certificate
		// stays good and the key-management certificate becomes the revoked one.
		File dir = tmp.getRoot();
		StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "tester", "1234567891", "pw1234!!");
		SGCertificate good = new NPKICertificate(Files.readAllBytes(new File(dir, "signCert.der").toPath()));
		SGCertificate gone = new NPKICertificate(Files.readAllBytes(new File(dir, "kmCert.der").toPath()));
		// REVOKED is static, so this serial stays marked for the rest of the run; each case issues
		// its own pair.
		StubCa.REVOKED.put(gone.getX509Certificate().getSerialNumber(), CRLReason.keyCompromise);
		return new SGCertificate[] { good, gone };
	}

	@Test
	public void byOcspAtTheResponderTheCertificateNames() throws Exception {
		// The responder is stopped in finally, so its port is released even when an assertion
		// fails.
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		try {
			SGCertificate[] issued = issueGoodAndRevoked();
			SGCertificate good = issued[0], gone = issued[1];
			// The parameter is left empty, so the test gives the validator no responder address.
			validate(SGCertValidator.TYPE_OCSP, new OCSPValidateParameter(), good);
			rejected(SGCertValidator.TYPE_OCSP, new OCSPValidateParameter(), gone);
		} finally {
			stub.stop();
		}
	}

	@Test
	public void oneOcspValidatorAcceptsAGoodCertificateAfterARevokedOne() throws Exception {
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		try {
			SGCertificate[] issued = issueGoodAndRevoked();
			SGCertificate good = issued[0], gone = issued[1];
			// One validator instance checks both certificates, the revoked one first. A refusal
			// must leave nothing behind that would fail the good certificate afterwards.
			OCSPCertValidator validator = new OCSPCertValidator();
			validator.init(new OCSPValidateParameter());
			try {
				validator.validate(gone);
				fail();
			} catch (CertValidatorException expected) {
			}
			validator.validate(good);
		} finally {
			stub.stop();
		}
	}

	@Test
	public void secondOcspValidatorAcceptsAGoodCertificateAndRefusesARevokedOne() throws Exception {
		SmbStub stub = SmbStub.start("stubs/smbstub/data.properties");
		try {
			SGCertificate[] issued = issueGoodAndRevoked();
			SGCertificate good = issued[0], gone = issued[1];
			// The second implementation is checked in the opposite order, and its refusal message
			// itself must contain the word revoked.
			OCSPCertValidator2 validator = new OCSPCertValidator2();
			validator.init(new OCSPValidateParameter());
			validator.validate(good);
			try {
				validator.validate(gone);
				fail();
			} catch (CertValidatorException expected) {
				assertTrue(expected.getMessage(), expected.getMessage().contains("revoked"));
			}
		} finally {
			stub.stop();
		}
	}

	/** password authentication from the configuration sends its account id and password */
	@Test
	public void ocspValidatorLogsInWithTheConfiguredAccount() throws Exception {
		// A one-element array lets the handler lambda, which can only capture effectively final
		// locals, hand the header back to the test.
		String[] authorization = new String[1];
		HttpServer responder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		responder.createContext("/ocsp", ex -> {
			authorization[0] = ex.getRequestHeaders().getFirst("Authorization");
			// Status 500 with length -1 sends no body. Validation fails only after the request,
			// and its header, has arrived and been recorded.
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		responder.start();
		File config = tmp.newFile("crypto-config.xml");
		// This minimal configuration sets an OCSP connection to the local server's /ocsp path with
		// timeout 4000, and password authentication with the account id ocspuser.
		Files.write(config.toPath(), ("<CryptoConfig><Crypto/><Loggers><LogLevel/></Loggers><OCSPValidation>"
				+ "<Connection url=\"http://127.0.0.1:" + responder.getAddress().getPort() + "/ocsp\" timeout=\"4000\"/>"
				+ "<Authentication type=\"password\"><Account id=\"ocspuser\" password=\"secret\"/></Authentication>"
				+ "</OCSPValidation></CryptoConfig>").getBytes("UTF-8"));
		// The configuration is a static singleton held in configInstance; reflection lets the
		// finally block clear it.
		Field instance = CryptoConfig.class.getDeclaredField("configInstance");
		instance.setAccessible(true);
		try {
			// Loads the file into the singleton that the next validator reads.
			CryptoConfig.getInstance(config.getPath());
			// validate is called without init, so the request goes to the configured URL and the
			// 500 answer makes it throw.
			new OCSPCertValidator().validate(user);
			fail();
		} catch (CertValidatorException expected) {
		} finally {
			instance.set(null, null); // the other cases run without a configuration
			responder.stop(0);
		}
		// HTTP Basic sends the word Basic followed by the Base64 of id:password, which here is
		// ocspuser:secret.
		assertEquals("Basic " + SGBase64.encode("ocspuser:secret"), authorization[0]);
	}

	@Test
	public void chainOfALeafAndItsRootIsTrusted() throws Exception {
		// var keeps the anonymous subclass's own type, so its trusts method, which exposes the
		// inherited validator call, can be invoked.
		var chain = new CertChainValidator() {
			boolean trusts(SGCertificate... certs) throws CertValidatorException {
				return validator(certs);
			}
		};
		// A leaf listed together with its root is trusted; the same leaf on its own is not.
		assertTrue(chain.trusts(user, new NPKICertificate(root)));
		assertFalse(chain.trusts(user));
	}
}
