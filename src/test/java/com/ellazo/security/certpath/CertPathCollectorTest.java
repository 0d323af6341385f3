/*
 * Builds a three-level chain (root, CA, user) and serves it from an in-memory LDAP directory, then
 * checks what CertPathCollector downloads. The user certificate points to its CA by LDAP URLs on
 * this run's port. The CA certificate names neither an issuer location nor a URL for its CRL, so
 * the collector must reach the root and its list through the configured address and port. setUp
 * fills the directory before each test and tearDown stops it. The tests cover a full download with
 * CRLs, the same download served from a cache directory after the server is gone, and a path that
 * fails once the CA entry is deleted.
 */
package com.ellazo.security.certpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellazo.security.TestCerts;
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
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.cert.CertPathBuilderException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class CertPathCollectorTest {

	/**
	 * These DNs are both the certificate names and the LDAP entry names the collector looks up.
	 */
	private static final String ROOT = "CN=Root,O=Test,C=KR";
	private static final String CA = "CN=CA,O=Test,C=KR";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private InMemoryDirectoryServer ldap;
	private int port;
	private X509Certificate root, ca, user;

	/**
	 * Makes a CRL from issuer, valid for one hour from now, that revokes the single serial revoked
	 * for key compromise and is signed with key through the KICA provider.
	 */
	private static X509CRL crl(String issuer, PrivateKey key, long revoked) throws Exception {
		X509V2CRLGenerator gen = new X509V2CRLGenerator();
		gen.setIssuerDN(new X500Principal(issuer));
		gen.setThisUpdate(new Date());
		gen.setNextUpdate(new Date(System.currentTimeMillis() + 3600000L));
		gen.addCRLEntry(BigInteger.valueOf(revoked), new Date(), CRLReason.keyCompromise);
		gen.setSignatureAlgorithm("SHA256withRSA");
		return gen.generate(key, "KICA");
	}

	@Before
	public void setUp() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("O=Test,C=KR");
		// A null schema turns off schema checks, so pkiCA entries with binary attributes are
		// accepted without defining them.
		config.setSchema(null);
		// Port 0 makes the listener take a free port; the one chosen is read back once listening
		// starts.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.startListening();
		port = ldap.getListenPort();

		KeyPair rootKeys = TestCerts.rsa(), caKeys = TestCerts.rsa(), userKeys = TestCerts.rsa();
		root = TestCerts.cert(ROOT, ROOT, 1, rootKeys, rootKeys.getPrivate(), null);
		// the CA certificate names no issuer location, and its CRL point only by DN: both come from the configured server
		ca = TestCerts.cert(CA, ROOT, 2, caKeys, rootKeys.getPrivate(), new Object[] { X509Extensions.CRLDistributionPoints,
				new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(new DistributionPointName(
						new GeneralNames(new GeneralName(new X509Name(true, ROOT)))), null, null) }) });
		// The URL is built with this run's port, so the user certificate's issuer and CRL
		// locations reach this server only.
		String caUrl = "ldap://127.0.0.1:" + port + "/" + CA;
		user = TestCerts.cert("CN=user,O=Test,C=KR", CA, 3, userKeys, caKeys.getPrivate(), new Object[] {
				X509Extensions.AuthorityInfoAccess, new AuthorityInformationAccess(AccessDescription.id_ad_caIssuers,
						new GeneralName(GeneralName.uniformResourceIdentifier, caUrl + "?cACertificate;binary")),
				X509Extensions.CRLDistributionPoints, new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(
						new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier,
								caUrl + "?certificateRevocationList;binary"))), null, null) }) });

		// The base entry must exist before the entries beneath it can be added.
		ldap.add(new Entry("O=Test,C=KR", new Attribute("objectClass", "organization"), new Attribute("o", "Test")));
		// The root's authority revocation list revokes serial 99, which no certificate here
		// carries, so it marks nothing in the chain as revoked.
		ldap.add(new Entry(ROOT, new Attribute("objectClass", "pkiCA"),
				new Attribute("cACertificate;binary", root.getEncoded()),
				new Attribute("authorityRevocationList;binary", crl(ROOT, rootKeys.getPrivate(), 99).getEncoded())));
		// The CA's list revokes serial 3, the user certificate's serial.
		ldap.add(new Entry(CA, new Attribute("objectClass", "pkiCA"),
				new Attribute("cACertificate;binary", ca.getEncoded()),
				new Attribute("certificateRevocationList;binary", crl(CA, caKeys.getPrivate(), 3).getEncoded())));
	}

	@After
	public void tearDown() {
		ldap.shutDown(true);
	}

	/**
	 * Points a collector at this server with no cache path.
	 */
	private CertPathCollector collector() throws Exception {
		CollectorParameter param = new CollectorParameter();
		param.setLdapAddress("127.0.0.1");
		param.setLdapPort(port);
		return new CertPathCollector(param);
	}

	@Test
	public void downloadsChainAndCrlsOverLdap() throws Exception {
		CertPathCollector collector = collector();
		// With 0 as the first argument both the chain and the CRLs are returned; with 1, further
		// down, the chain comes back with an empty CRL list.
		List chain = collector.downloadCertPath(0, user);
		// The chain runs from the end entity up to the self-signed root.
		assertEquals(Arrays.asList(new X509Certificate[] { user, ca, root }), chain);
		assertEquals(chain, collector.getCertificateChain());
		// Two lists come back: the CA's, found through the user's distribution point, and the
		// root's.
		assertEquals(2, collector.getCRLs().size());
		boolean userRevoked = false;
		for (Object crl : collector.getCRLs()) {
			// Every list is checked, so the test does not depend on the order the lists come back
			// in.
			userRevoked |= ((X509CRL) crl).isRevoked(user);
		}
		assertTrue(userRevoked);

		assertEquals(3, collector.downloadCertPath(1, user).size());
		assertTrue(collector.getCRLs().isEmpty());
		// The distribution point's LDAP URL is returned exactly as it was written into the user
		// certificate.
		assertEquals(caUrlLocation(), new CRLDistPointUtillities(user).getLdapLocation());
	}

	private String caUrlLocation() {
		return "ldap://127.0.0.1:" + port + "/" + CA + "?certificateRevocationList;binary";
	}

	@Test
	public void cacheServesCertificatesAndCurrentCrlsWhenTheServerIsGone() throws Exception {
		CollectorParameter param = new CollectorParameter();
		param.setLdapAddress("127.0.0.1");
		param.setLdapPort(port);
		param.setCachePath(tmp.getRoot().getPath());
		new CertPathCollector(param).downloadCertPath(0, user);
		// With the server stopped, the second collector can only use what the first one wrote
		// under the cache path.
		ldap.shutDown(true);
		CertPathCollector cached = new CertPathCollector(param);
		assertEquals(3, cached.downloadCertPath(0, user).size());
		// The cached lists are still inside their one-hour validity, so both are returned.
		assertEquals(2, cached.getCRLs().size());
	}

	@Test
	public void missingIssuerFailsThePath() throws Exception {
		// Without the CA entry, the user certificate's issuer URL finds nothing to build the path
		// with.
		ldap.delete(CA);
		try {
			collector().downloadCertPath(1, user);
			fail("path built without the CA certificate");
		} catch (CertPathBuilderException expected) {
		}
		// A collector with no server set, asked for the issuer of the CA certificate (which has no
		// issuer location), is expected to return null rather than throw.
		assertEquals(null, new CertPathCollector().downloadIssuerCert(ca));
	}
}
