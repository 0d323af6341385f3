package com.sg.welleza.api.crypto;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellazo.security.TestCerts;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.ocsp.BasicOCSPRespGenerator;
import org.bouncycastle.ocsp.CertificateStatus;
import org.bouncycastle.ocsp.OCSPReq;
import org.bouncycastle.ocsp.OCSPRespGenerator;
import org.bouncycastle.ocsp.Req;
import org.bouncycastle.ocsp.RevokedStatus;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.bouncycastle.x509.extension.AuthorityKeyIdentifierStructure;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/** CRL validation against an LDAP directory and OCSP against a responder, both on loopback. */
public class SGCertValidatorTest {

	private static final String ROOT = "CN=Root,O=Test,C=KR";
	private static final long REVOKED = 3;

	private static InMemoryDirectoryServer ldap;
	private static HttpServer responder;
	private static X509Certificate root;
	private static SGCertificate user, revoked;

	@BeforeClass
	public static void setUp() throws Exception {
		SGAPI.init();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("O=Test,C=KR");
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.startListening();
		responder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		String rootUrl = "ldap://127.0.0.1:" + ldap.getListenPort() + "/" + ROOT;
		String ocspUrl = "http://127.0.0.1:" + responder.getAddress().getPort() + "/ocsp";

		final KeyPair rootKeys = TestCerts.rsa(), ocspKeys = TestCerts.rsa();
		root = TestCerts.cert(ROOT, ROOT, 1, rootKeys, rootKeys.getPrivate(), null);
		Object[] extensions = new Object[] {
				X509Extensions.AuthorityKeyIdentifier, new AuthorityKeyIdentifierStructure(root),
				X509Extensions.AuthorityInfoAccess, AuthorityInformationAccess.getInstance(new DERSequence(new ASN1Encodable[] {
						new AccessDescription(AccessDescription.id_ad_ocsp, new GeneralName(GeneralName.uniformResourceIdentifier, ocspUrl)),
						new AccessDescription(AccessDescription.id_ad_caIssuers, new GeneralName(GeneralName.uniformResourceIdentifier,
								rootUrl + "?cACertificate;binary")) })),
				X509Extensions.CRLDistributionPoints, new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(
						new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier,
								rootUrl + "?certificateRevocationList;binary"))), null, null) }),
				X509Extensions.ExtendedKeyUsage, new ExtendedKeyUsage(KeyPurposeId.id_kp_OCSPSigning) };
		Object[] userExtensions = Arrays.copyOf(extensions, 6);
		user = new NPKICertificate(TestCerts.cert("CN=user,O=Test,C=KR", ROOT, 2, TestCerts.rsa(), rootKeys.getPrivate(), userExtensions));
		revoked = new NPKICertificate(TestCerts.cert("CN=revoked,O=Test,C=KR", ROOT, REVOKED, TestCerts.rsa(), rootKeys.getPrivate(), userExtensions));
		final X509Certificate ocspCert = TestCerts.cert("CN=OCSP,O=Test,C=KR", ROOT, 4, ocspKeys, rootKeys.getPrivate(), extensions);

		X509V2CRLGenerator crl = new X509V2CRLGenerator();
		crl.setIssuerDN(new X500Principal(ROOT));
		crl.setThisUpdate(new Date(System.currentTimeMillis() - 60000L));
		crl.setNextUpdate(new Date(System.currentTimeMillis() + 3600000L));
		crl.addCRLEntry(BigInteger.valueOf(REVOKED), new Date(System.currentTimeMillis() - 60000L), CRLReason.keyCompromise);
		crl.setSignatureAlgorithm("SHA256withRSA");
		ldap.add(new Entry("O=Test,C=KR", new Attribute("objectClass", "organization"), new Attribute("o", "Test")));
		ldap.add(new Entry(ROOT, new Attribute("objectClass", "pkiCA"), new Attribute("cACertificate;binary", root.getEncoded()),
				new Attribute("certificateRevocationList;binary", crl.generate(rootKeys.getPrivate(), "KICA").getEncoded())));

		// the stand-in OCSP responder: good for every certificate but the revoked one, nonce echoed
		responder.createContext("/ocsp", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					InputStream in = exchange.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					for (int b; (b = in.read()) >= 0;)
						body.write(b);
					OCSPReq req = new OCSPReq(body.toByteArray());
					BasicOCSPRespGenerator gen = new BasicOCSPRespGenerator(ocspKeys.getPublic());
					for (Req r : req.getRequestList()) {
						gen.addResponse(r.getCertID(), r.getCertID().getSerialNumber().longValue() == REVOKED
								? new RevokedStatus(new Date(), CRLReason.keyCompromise) : CertificateStatus.GOOD);
					}
					gen.setResponseExtensions(req.getRequestExtensions());
					byte[] res = new OCSPRespGenerator().generate(OCSPRespGenerator.SUCCESSFUL, gen.generate("SHA256WITHRSA",
							ocspKeys.getPrivate(), new X509Certificate[] { ocspCert }, new Date(), "KICA")).getEncoded();
					exchange.getResponseHeaders().set("Content-Type", "application/ocsp-response");
					exchange.sendResponseHeaders(200, res.length);
					exchange.getResponseBody().write(res);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					exchange.close();
				}
			}
		});
		responder.start();
	}

	@AfterClass
	public static void tearDown() {
		responder.stop(0);
		ldap.shutDown(true);
	}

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
			String why = expected.getMessage();
			for (Throwable t = expected.getOriginalException(); t != null; t = t.getCause())
				why += " " + t.getMessage();
			assertTrue(why, why.contains("revo"));
		}
	}

	@Test
	public void byCrlFromLdap() throws Exception {
		CRLValidateParameter param = new CRLValidateParameter();
		param.setAddress("127.0.0.1");
		param.setPort(ldap.getListenPort());
		param.setTrustAnchor(Arrays.asList(new SGCertificate[] { new NPKICertificate(root) }));
		validate(SGCertValidator.TYPE_CRL, param, user);
		rejected(SGCertValidator.TYPE_CRL, param, revoked);
	}

	@Test
	public void byOcspAtTheResponderTheCertificateNames() throws Exception {
		validate(SGCertValidator.TYPE_OCSP, new OCSPValidateParameter(), user);
		rejected(SGCertValidator.TYPE_OCSP, new OCSPValidateParameter(), revoked);
	}
}
